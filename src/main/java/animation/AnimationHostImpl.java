package animation;

import android.animation.Animator;

import com.meltara.speech.voicereadsdk.bean.resp.PageConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a voice page's config and its running animations, which follow the page's pause, resume and destroy.
 */
public class AnimationHostImpl {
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
