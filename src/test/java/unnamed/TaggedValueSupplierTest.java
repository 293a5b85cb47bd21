/*
 * Checks, by identity, that invoke hands back the exact value given to TaggedValueSupplier when
 * its first argument is 0 or 1.
 */
package unnamed;

import static org.junit.Assert.assertSame;

import b.a.a.a.y0.c.m0;
import org.junit.Test;

public class TaggedValueSupplierTest {
    @Test
    public void kindsZeroAndOneHandBackTheValue() {
        m0 value = new m0() {};
        assertSame(value, new TaggedValueSupplier(0, value).invoke());
        assertSame(value, new TaggedValueSupplier(1, value).invoke());
    }
}
