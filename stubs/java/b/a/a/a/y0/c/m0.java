// Stand-in for a Kotlin reflection descriptor subtype.
package b.a.a.a.y0.c;

public interface m0 extends g0 {
}
