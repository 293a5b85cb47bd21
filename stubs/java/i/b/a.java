// Stand-in for the Realm base: an in-memory store checks that it is still open.
package i.b;

public class a {
    public boolean closed;

    public void o() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed");
    }
}
