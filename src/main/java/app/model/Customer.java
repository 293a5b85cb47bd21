/*
 * Immutable customer record of id and email; AppSettings.findCustomer matches on the id.
 */
package app.model;

public class Customer {
    private final String id;
    private final String email;

    public Customer(String id, String email) {
        this.id = id;
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }
}
