// Stand-in for a Kotlin type-model marker.
package b.a.a.a.y0.m.j1;

public interface i_2 {
}
