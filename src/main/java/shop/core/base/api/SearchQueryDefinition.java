package shop.core.base.api;

import app.shop.common.api.QueryBuilder;
import f.v.a.c7;
import f.v.a.d7;

// The fields asked for each product of a products query.
public class SearchQueryDefinition implements d7 {
    /**
     * Holds no state, so one shared instance serves every query.
     */
    public static final SearchQueryDefinition INSTANCE = new SearchQueryDefinition();

    @Override
    public void a(c7 query) {
        QueryBuilder.productDefinition().a(query);
    }
}
