/*
 * Turns the sortOptions array of a filter JSON object into SortOption objects, keeping the array's
 * order.
 */
package shop.filter.sort.util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import f.v.a.e7;
import shop.core.base.model.SortOption;

public class SortOptionParser {
    // The filter service's sort options: {"sortOptions": [{"title": ..., "key": ..., "reverse": ...}]}.
    public static ArrayList<SortOption> parseSortOptions(JSONObject filterJson) {
        ArrayList<SortOption> options = new ArrayList<>();
        JSONArray items = filterJson.optJSONArray("sortOptions");
        // A missing title becomes an empty string and a missing reverse becomes false, as
        // optString and optBoolean return; the key string goes through e7.valueOf.
        for (int i = 0; i < items.length(); i++) {
            SortOption option = new SortOption();
            option.title = items.optJSONObject(i).optString("title");
            option.key = e7.valueOf(items.optJSONObject(i).optString("key"));
            option.reverse = items.optJSONObject(i).optBoolean("reverse");
            options.add(option);
        }
        return options;
    }
}
