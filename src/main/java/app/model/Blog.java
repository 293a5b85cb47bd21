/*
 * Plain holder for a blog's name and description, both public and settable.
 */
package app.model;

public class Blog {
    public String name;
    public String description;

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
