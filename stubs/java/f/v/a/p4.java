// Stand-in for the storefront mailing address.
package f.v.a;

public class p4 {
    public final String address1, city, country, zip;

    public p4(String address1, String city, String country, String zip) {
        this.address1 = address1;
        this.city = city;
        this.country = country;
        this.zip = zip;
    }
}
