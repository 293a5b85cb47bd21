// Stand-in for a Kotlin reflection descriptor type.
package b.a.a.a.y0.c;

public interface g0 {
}
