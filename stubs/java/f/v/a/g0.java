// Stand-in for the obfuscated storefront checkout.
package f.v.a;

public class g0 {
    private final String id;
    private final p4 shippingAddress;

    public g0(String id, p4 shippingAddress) {
        this.id = id;
        this.shippingAddress = shippingAddress;
    }

    public String getId() {
        return id;
    }

    public p4 v() {
        return shippingAddress;
    }
}
