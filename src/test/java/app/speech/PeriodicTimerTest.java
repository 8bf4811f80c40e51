/*
 * Checks that PeriodicTimer runs its tickAction on the main thread at each interval and that no
 * tick follows stop.
 */
package app.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PeriodicTimerTest {
    /**
     * A field rather than a local, since the lambda increments it.
     */
    private int ticks;

    @Test
    public void ticksOnMainThreadUntilStopped() throws Exception {
        PeriodicTimer timer = new PeriodicTimer();
        timer.tickAction = () -> {
            assertTrue(Looper.getMainLooper().isCurrentThread());
            ticks++;
        };
        timer.start(20);
        // Polls at most 100 times, 10 ms apart, running the main looper so posted ticks execute,
        // and ends once three have run.
        for (int i = 0; i < 100 && ticks < 3; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        timer.stop();
        // Ticks queued before stop are drained first, so the snapshot only guards against ticks
        // posted later.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        int stopped = ticks;
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(stopped >= 3);
        assertEquals(stopped, ticks);
    }
}
