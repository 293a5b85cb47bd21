/*
 * Product option whose name can be replaced through setName.
 */
package app.model;

public class ProductOption {
    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
