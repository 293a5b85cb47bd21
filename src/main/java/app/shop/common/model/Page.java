/*
 * Page content record; PageQueryCallback fills its fields by name from a pageByHandle answer
 * through Gson.
 */
package app.shop.common.model;

public class Page {
    String handle;
    String title;
    String body;
    String url;

    public String getHandle() {
        return handle;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
