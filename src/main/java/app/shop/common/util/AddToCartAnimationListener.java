/*
 * Hides the add-to-cart button while the animation runs and restores it when the animation ends,
 * also taking the animation view out of the layout. AddToCartClickListener makes the animation
 * visible before it plays.
 */
package app.shop.common.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.belrito.base.view.BelritoTextView;

// The animation takes the add-to-cart button's place while it plays.
public class AddToCartAnimationListener extends AnimatorListenerAdapter {
    private final BelritoTextView button;
    private final LottieAnimationView animation;

    public AddToCartAnimationListener(BelritoTextView button, LottieAnimationView animation) {
        this.button = button;
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // INVISIBLE rather than GONE, so the button keeps its space and nothing around it moves.
        button.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        animation.setVisibility(View.GONE);
        button.setVisibility(View.VISIBLE);
    }
}
