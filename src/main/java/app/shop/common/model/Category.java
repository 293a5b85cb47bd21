/*
 * Collection record; two categories are equal when their ids are equal, so id must be non-null.
 */
package app.shop.common.model;

public class Category {
    String id;
    String handle;
    String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Category && id.equals(((Category) other).id);
    }
}
