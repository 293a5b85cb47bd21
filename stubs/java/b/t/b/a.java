// Stand-in for the obfuscated Kotlin function type of no arguments.
package b.t.b;

public interface a<R> {
    R b();
}
