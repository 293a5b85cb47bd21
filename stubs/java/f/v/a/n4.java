// Stand-in for the obfuscated storefront client, with its builder of shop domain and access token.
package f.v.a;

public class n4 {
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
