// Stand-in for the obfuscated Kotlin lambda base class, which keeps its arity.
package b.t.c;

public abstract class l_2 {
    public final int arity;

    public l_2(int arity) {
        this.arity = arity;
    }
}
