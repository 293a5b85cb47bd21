// Stand-in for the obfuscated Kotlin object reference holder.
package b.t.c;

public class u<T> {
    public T a;
}
