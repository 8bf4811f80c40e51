package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Base of a view animation: shows its content, builds its animator and hears when it ends.
 */
public abstract class BaseAnimationController extends AnimatorListenerAdapter implements AnimationStateHost {
    protected AnimationStateListener listener;
    protected Animator animator;

    public abstract Animator createAnimator();

    public abstract void showContent();
}
