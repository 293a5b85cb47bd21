package unnamed;

import b.a.a.a.y0.c.g0;
import b.a.a.a.y0.c.m0;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplier that returns a stored value chosen by kind; kinds 0 and 1 are the only ones handled.
 */
public final class TaggedValueSupplier extends Lambda<g0> implements Function0<g0> {
    public final int kind;
    public final Object value;

    public TaggedValueSupplier(int kind, Object value) {
        super(0);
        this.kind = kind;
        this.value = value;
    }

    // Only kinds 0 and 1 are valid; both hand back the stored value.
    @Override
    public final g0 invoke() {
        switch (kind) {
            case 0: return (m0)(value);
            case 1: return (m0)(value);
            // Any other kind throws a NullPointerException when invoke() is called.
            default: throw null;
        }
    }
}
