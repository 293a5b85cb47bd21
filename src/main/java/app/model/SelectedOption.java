/*
 * A chosen option; only its value has accessors, and applyTranslations overwrites it.
 */
package app.model;

public class SelectedOption {
    String name;
    String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
