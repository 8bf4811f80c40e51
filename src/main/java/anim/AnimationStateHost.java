package anim;

/**
 * Something that runs an animation and tells a listener when it is over.
 */
public interface AnimationStateHost {

    void begin(AnimationStateListener listener);

    interface AnimationStateListener {
        void onAnimationFinished();
    }
}
