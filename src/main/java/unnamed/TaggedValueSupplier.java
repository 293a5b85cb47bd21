package unnamed;

import b.a.a.a.y0.c.g0;
import b.a.a.a.y0.c.m0;
import b.t.c.l_2;

/**
 * Supplier that returns a stored value chosen by kind; kinds 0 and 1 are the only ones handled.
 */
public final class TaggedValueSupplier extends l_2 implements b.t.b.a<g0> {
    public final int kind;
    public final Object value;

    public TaggedValueSupplier(int kind, Object value) {
        super(0);
        this.kind = kind;
        this.value = value;
    }

    // Only kinds 0 and 1 are valid; both hand back the stored value.
    @Override
    public final g0 b() {
        switch (kind) {
            case 0: return (m0)(value);
            case 1: return (m0)(value);
            // Any other kind throws a NullPointerException when b() is called.
            default: throw null;
        }
    }
}
