package com.meltara.speech.voicereadsdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.meltara.speech.voicereadsdk.bean.VoiceConfig;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceUploadPictureActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Host pages whose jobs need no server. */
@RunWith(RobolectricTestRunner.class)
public class LocalHostPagesTest {
    @Before
    public void setUp() {
        SpeechVoiceSdk.init(RuntimeEnvironment.getApplication(), new VoiceConfig(false));
    }

    @Test
    public void uploadPageShowsStepTwoAfterStepOneVoice() {
        String pageData = "{\"stepOneText\":\"第一步：打开应用\",\"stepOneAudio\":\"http://127.0.0.1:1/step1.mp3\","
                + "\"screenshotMantleGuide\":{\"stepTwoText\":\"第二步：上传截图\",\"stepTwoAudio\":\"http://127.0.0.1:1/step2.mp3\"}}";
        for (String voice : new String[]{"http://127.0.0.1:1/step1.mp3", "http://127.0.0.1:1/step2.mp3"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpeechVoiceUploadPictureActivity.class).putExtra("page_data", pageData);
        SpeechVoiceUploadPictureActivity page = Robolectric.buildActivity(SpeechVoiceUploadPictureActivity.class, intent).setup().get();
        assertEquals(View.INVISIBLE, page.nextView.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("第二步：上传截图", page.stepTextView.getText().toString());
        assertEquals(View.VISIBLE, page.nextView.getVisibility());
        assertEquals(View.INVISIBLE, page.stepOneView.getVisibility());
        assertEquals("http://127.0.0.1:1/step2.mp3", page.audioPlayer.getCurrentPlayUrl());
        assertTrue(!page.audioEnded);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(page.audioEnded);
    }
}
