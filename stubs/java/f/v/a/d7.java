// Stand-in for the storefront product query definition.
package f.v.a;

public interface d7 {
    void a(c7 query);
}
