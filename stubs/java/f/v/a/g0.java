// Stand-in for the storefront checkout.
package f.v.a;

public class g0 {
    private final String id;
    private final String webUrl;
    private final p4 shippingAddress;

    public g0(String id, String webUrl, p4 shippingAddress) {
        this.id = id;
        this.webUrl = webUrl;
        this.shippingAddress = shippingAddress;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getId() {
        return id;
    }

    public p4 v() {
        return shippingAddress;
    }
}
