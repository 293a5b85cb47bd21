// Stand-in for the obfuscated view animation entry: hands on to AndroidViewAnimations' YoYo.
package f.i.a.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;
import java.util.List;

public class c {
    public static b_2 a(f.i.a.a.b_2 technique) {
        return new b_2(technique);
    }

    public static class b_2 {
        private final f.i.a.a.b_2 technique;
        public long c = 1000;
        public final List<f.u.a.a.a_2> a_4 = new ArrayList<>();

        b_2(f.i.a.a.b_2 technique) {
            this.technique = technique;
        }

        public void a(View view) {
            YoYo.with(Techniques.valueOf(technique.name())).duration(c).withListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animator) {
                    for (f.u.a.a.a_2 listener : a_4) listener.a(new f.u.a.a(animator));
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                    for (f.u.a.a.a_2 listener : a_4) listener.b(new f.u.a.a(animator));
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    for (f.u.a.a.a_2 listener : a_4) listener.c(new f.u.a.a(animator));
                }
            }).playOn(view);
        }
    }
}
