/*
 * Writes the products query's arguments into the builder. A null sortKey means RELEVANCE with
 * reverse false. Search text, when present, is added as a quoted JSON string, so its quotes and
 * backslashes are escaped.
 */
package shop.core.base.api;

import org.json.JSONObject;

import f.v.a.e7;
import f.v.a.q7;
import shop.core.base.model.SortOption;

// The products query's arguments: its sort order and search text.
public class SearchQueryArguments implements q7.ProductsArguments {
    private final SortOption sortKey;
    private final String text;

    public SearchQueryArguments(SortOption sortKey, String text) {
        this.sortKey = sortKey;
        this.text = text;
    }

    @Override
    public void a(StringBuilder arguments) {
        arguments.append("sortKey:").append(sortKey == null ? e7.RELEVANCE : sortKey.key).append(",reverse:").append(sortKey != null && sortKey.reverse);
        if (text != null) arguments.append(",query:").append(JSONObject.quote(text));
    }
}
