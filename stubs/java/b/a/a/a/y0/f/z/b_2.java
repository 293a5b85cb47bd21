// Stand-in for protobuf metadata flags: a boolean flag at a bit offset.
package b.a.a.a.y0.f.z;

public class b_2 {
    public static class b_3 {
        private final int offset;

        public b_3(int offset) {
            this.offset = offset;
        }

        public Boolean d(int flags) {
            return (flags >> offset & 1) == 1;
        }
    }
}
