// Stand-in for the obfuscated animator and its listener (start, repeat, end).
package f.u.a;

import android.animation.Animator;

public class a {
    public final Animator animator;

    public a(Animator animator) {
        this.animator = animator;
    }

    public abstract static class a_2 {
        public abstract void a(a animator);

        public abstract void b(a animator);

        public abstract void c(a animator);
    }
}
