/*
 * Opens the guide screen for an ad, either as a web page or as a native guide activity. When the
 * guide show model is "2", the guide's H5 URL gets SDK query parameters and is loaded in
 * SpeechWebViewActivity. Otherwise the concrete proxy type of the data picks which extra the
 * native guide activity receives. Every branch starts the activity for result with request code
 * 0x111, so the caller handles them alike; data of any other type launches nothing.
 */
package app.speech;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.meltara.speech.voicereadsdk.bean.IAdData;
import com.meltara.speech.voicereadsdk.bean.MultipleRewardAdDataProxy;
import com.meltara.speech.voicereadsdk.bean.SingleAdDataProxy;
import com.meltara.speech.voicereadsdk.bean.resp.MultipleRewardAdResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.constant.SDKConstant;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardExperienceGuideActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebViewActivity;

public class GuideLauncher {

    public static void launchGuide(Activity activity, IAdData data, boolean isClickExperience, boolean isAutoEject) {
        if (TextUtils.equals(data.getGuideTip().getGuideShowModel(), "2")) {
            Intent intent = new Intent(activity, SpeechWebViewActivity.class);
            String url = data.getGuideTip().getGuideH5Url();
            // Adds "&" when the URL already has a query, else "?", so a URL ending in "?a=1"
            // continues with "&sdk=1".
            url += (url.contains("?") ? "&" : "?");
            // isFirstShow is read before the flag is cleared below, so the first click-triggered
            // experience reports 1 and later ones report 0.
            url += "sdk=1" + "&versionCode=" + SDKConstant.SDK_VERSION_CODE + "&isClickExperience=" + (isClickExperience ? 1 : 0) + "&isFirstShow=" + (SdkPrefs.isFirstClickExperience() ? 1 : 0) + "&isAutoEjectLayerType=" + (isAutoEject ? 1 : 0);
            if (isClickExperience) {
                // Only a click-triggered opening clears the first-experience flag; automatic
                // ejection leaves it set.
                SdkPrefs.setFirstClickExperience(false);
            }
            intent.putExtra("url", url);
            intent.putExtra("hindDownloadButton", true);
            intent.putExtra("EXTRA_TRANSPARENT", true);
            // The web activity gets the ad as a single-ad detail, whatever the proxy type.
            intent.putExtra("data", data.convertSingleAdDetail());
            activity.startActivityForResult(intent, 0x111);
        } else if (data instanceof MultipleRewardAdDataProxy) {
            MultipleRewardAdResult multipleRewardAdResult = ((MultipleRewardAdDataProxy) data).multipleRewardAdResult;
            Intent intent = new Intent(activity, SpeechVoiceMultipleRewardExperienceGuideActivity.class);
            intent.putExtra("EXTRA_MULTIPLE_REWARD", multipleRewardAdResult);
            intent.putExtra("is_click_experience", isClickExperience);
            intent.putExtra("is_auto_eject_layer_type", isAutoEject);
            activity.startActivityForResult(intent, 0x111);
        } else if (data instanceof SingleAdDataProxy) {
            SingleAdDetailResult adDetailResult = ((SingleAdDataProxy) data).adDetailResult;
            Intent intent = new Intent(activity, SpeechVoiceMultipleRewardExperienceGuideActivity.class);
            // Single-ad data goes under "data" and multiple-reward data under
            // "EXTRA_MULTIPLE_REWARD", so the same guide activity can tell the two apart by key.
            intent.putExtra("data", adDetailResult);
            intent.putExtra("is_click_experience", isClickExperience);
            intent.putExtra("is_auto_eject_layer_type", isAutoEject);
            activity.startActivityForResult(intent, 0x111);
        }
    }

}
