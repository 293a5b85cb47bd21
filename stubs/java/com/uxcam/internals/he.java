// Stand-in for a session-recording SDK's internal pair builder.
package com.uxcam.internals;

public class he {
    private final hd pairs = new hd();

    public he a(int key, String value) {
        pairs.put(key, value);
        return this;
    }

    public hd a() {
        return pairs;
    }
}
