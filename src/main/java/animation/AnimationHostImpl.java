package animation;

import android.animation.Animator;

import anim.AnimationStateHost;

import com.meltara.speech.voicereadsdk.bean.resp.PageConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds a voice page's config and its running animations, which follow the page's pause, resume and destroy.
 */
public class AnimationHostImpl implements AnimationStateHost.AnimationStateListener {
    public final ConfigHolder configHolder = new ConfigHolder();
    public final List<Animator> animators = new ArrayList<>();

    public void pause() {
        for (Animator animator : animators) {
            animator.pause();
        }
    }

    public void resume() {
        for (Animator animator : animators) {
            animator.resume();
        }
    }

    /**
     * Drops the animations that have ended, so pause, resume and destroy touch only live ones.
     */
    @Override
    public void onAnimationFinished() {
        Iterator<Animator> it = animators.iterator();
        while (it.hasNext()) {
            if (!it.next().isRunning()) {
                it.remove();
            }
        }
    }

    public void destroy() {
        for (Animator animator : animators) {
            animator.cancel();
        }
        animators.clear();
    }

    public static class ConfigHolder {
        public PageConfig pageConfig;
    }
}
