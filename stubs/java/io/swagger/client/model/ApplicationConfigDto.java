// Stand-in for the app backend's generated config model: formats a value for its text form.
package io.swagger.client.model;

public class ApplicationConfigDto {
    public String formatValue(Object value) {
        return value == null ? "null" : value.toString().replace("\n", "\n    ");
    }
}
