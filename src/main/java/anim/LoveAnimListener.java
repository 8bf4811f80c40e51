package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

import android.view.ViewGroup;

/**
 * Takes a floating heart off the live page once its flight ends.
 */
public class LoveAnimListener extends AnimatorListenerAdapter {
    public final ViewGroup layout;
    public final ImageView heartView;

    public LoveAnimListener(ViewGroup layout, ImageView heartView) {
        this.layout = layout;
        this.heartView = heartView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layout.removeView(heartView);
    }
}
