// Stand-in for the storefront shipment tracking info.
package f.v.a;

public class v5 {
    public final String company, number;

    public v5(String company, String number) {
        this.company = company;
        this.number = number;
    }
}
