// Stand-in for a protobuf message: its fields by name, and a builder that merges messages.
package b.a.a.a.y0.f;

import java.util.HashMap;
import java.util.Map;

public class q {
    public final Map<String, Object> fields;

    public q(Map<String, Object> fields) {
        this.fields = new HashMap<>(fields);
    }

    public static c z(q prototype) {
        return new c().m(prototype);
    }

    public static class c {
        private final Map<String, Object> fields = new HashMap<>();

        public c m(q other) {
            fields.putAll(other.fields);
            return this;
        }

        public q l() {
            return new q(fields);
        }
    }
}
