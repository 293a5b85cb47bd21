/*
 * Copies address1, city, country and zip from a p4 into fields of the same names.
 */
package app.model.events;

import f.v.a.p4;

public class AddressProperties {
    final String address1, city, country, zip;

    public AddressProperties(p4 address) {
        address1 = address.address1;
        city = address.city;
        country = address.country;
        zip = address.zip;
    }
}
