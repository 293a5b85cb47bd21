/*
 * Event carrying where the sort list was asked for and the filter options JSON.
 */
package shop.core.base.model.event;

import org.json.JSONObject;

public class ShowSortListEvent {
    public final String source;
    public final JSONObject filterJson;

    public ShowSortListEvent(String source, JSONObject filterJson) {
        this.source = source;
        this.filterJson = filterJson;
    }
}
