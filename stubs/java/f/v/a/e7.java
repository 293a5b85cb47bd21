// Stand-in for the storefront product sort keys.
package f.v.a;

public enum e7 {
    RELEVANCE, BEST_SELLING, CREATED_AT, PRICE, TITLE
}
