package app.checkout;

import app.model.Customer;
import i.b.l0;

public class AppSettings {
    public static Customer findCustomer(l0 realm, String gid) {
        for (Customer customer : realm.where(Customer.class)) {
            if (customer.getId().equals(gid)) return customer;
        }
        return null;
    }
}
