/*
 * Plain holder that pairs a gesture guide view with an imitation toast view so both can be passed
 * around together.
 */
package app.speech;

import com.meltara.speech.voicereadsdk.ui.widget.GestureGuideView;
import com.meltara.speech.voicereadsdk.ui.widget.ImitateToastView;

public class GuideViews {

    public GestureGuideView gestureGuideView;
    public ImitateToastView imitateToastView;

}
