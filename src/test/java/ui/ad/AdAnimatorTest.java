/*
 * Checks the sequence AdAnimator runs from begin(host). The content view is shown at once and the
 * voice image starts turned -90° about the X axis. Within 600 ms the image flips flat, the fade
 * view reaches full opacity and the host's animator list is emptied. A countdown starting at
 * closeWaitSecond seconds is then shown, and the skip view appears only once the countdown reaches
 * zero. The views start bare and hidden so that each visibility change can be traced to the
 * animator.
 */
package ui.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.ui.widget.CountDownTextView;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import animation.AnimationHostImpl;

@RunWith(RobolectricTestRunner.class)
public class AdAnimatorTest {

    @Test
    public void entranceFlipsAndFadesThenCountsDownThenShowsSkip() {
        Context context = RuntimeEnvironment.getApplication();
        View content = new View(context);
        content.setVisibility(View.GONE);
        XlxVoiceCustomVoiceImage image = new XlxVoiceCustomVoiceImage(context);
        View fade = new View(context);
        View skip = new View(context);
        skip.setVisibility(View.GONE);
        CountDownTextView countDown = new CountDownTextView(context);
        countDown.setVisibility(View.GONE);
        SingleAdDetailResult detail = new SingleAdDetailResult();
        detail.readingTips = new SingleAdDetailResult.ReadingTips();
        // Sets the countdown's starting value; 3 shows as "3s".
        detail.readingTips.closeWaitSecond = 3;

        // A finished animation the host still holds; the entrance's end makes it drop it.
        AnimationHostImpl host = new AnimationHostImpl();
        host.animators.add(ValueAnimator.ofFloat(0f, 1f));

        new AdAnimator(content, image, fade, skip, countDown, true, 0, detail).begin(host);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(-90f, image.getVoiceImageLayout().getRotationX(), 0.01f);

        // Advances the main looper clock, which runs the animations and any posted steps due
        // within that time.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, image.getVoiceImageLayout().getVisibility());
        assertEquals(0f, image.getVoiceImageLayout().getRotationX(), 0.01f);
        assertEquals(1f, fade.getAlpha(), 0.01f);
        assertTrue(host.animators.isEmpty());
        assertEquals(View.VISIBLE, countDown.getVisibility());
        assertEquals("3s", countDown.getText().toString());
        assertEquals(View.GONE, skip.getVisibility());

        // Three more seconds take the countdown from 3s to 0s.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("0s", countDown.getText().toString());
        assertEquals(View.VISIBLE, skip.getVisibility());
    }
}
