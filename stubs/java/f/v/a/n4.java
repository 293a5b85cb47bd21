// Stand-in for the storefront client of a shop's domain, with its builder of shop domain and access token.
package f.v.a;

import java.util.Map;

import services.StorefrontServer;

public class n4 {
    private final String domain;

    public n4(String domain) {
        this.domain = domain;
    }

    // A checkout of the cart's line items.
    public g0 createCheckout(Map<String, Integer> lineItems) {
        return StorefrontServer.createCheckout(domain, lineItems);
    }

    public l_2 c(q7 query) {
        return new f.v.a.r8.f_2(query.a);
    }

    public static class a {
        public String domain;
        public String accessToken;

        public a b(String domain) {
            this.domain = domain;
            return this;
        }

        public a c(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }
    }
}
