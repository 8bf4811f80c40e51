/*
 * Sets a tip TextView's text, color and motion from a tip type. Success, reading, waiting and
 * verify show white text from the ad detail's configured strings. Reading and verify also call
 * clearAnimation. Every other type, known error or not, turns the text yellow and shakes it
 * horizontally.
 */
package app.speech;

import android.graphics.Color;
import android.view.animation.CycleInterpolator;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

public class TipTextUpdater {

    /**
     * 更新提示文本及样式。
     *
     * @param tipTextView   用于显示提示文本的 TextView
     * @param adDetail      广告详情对象（包含各种状态的文案）
     * @param tipType       当前需要展示的提示类型（如 tip_success、tip_reading 等）
     */
    public static void setTipText(TextView tipTextView,
                                  SingleAdDetailResult adDetail,
                                  String tipType) {
        // 根据 tipType 进行文本、颜色及动画的设置
        switch (tipType) {
            // Switching on a null tipType throws NullPointerException before any case runs.
            case "tip_success":
                // 成功提示：设置为白色文字
                tipTextView.setTextColor(Color.parseColor("#ffffff"));
                // 使用广告详情中配置的“成功”文案
                tipTextView.setText(adDetail.text.success);
                break;

            case "tip_reading":
                // 正在阅读提示：清除任何已有动画
                tipTextView.clearAnimation();
                // 设置为白色文字
                tipTextView.setTextColor(Color.parseColor("#ffffff"));
                // 使用广告详情中配置的“正在阅读”文案
                tipTextView.setText(adDetail.text.reading);
                break;

            // Unlike reading and verify, success and waiting leave any running animation in place.
            case "tip_waiting":
                // 等待提示：设置为白色文字
                tipTextView.setTextColor(Color.parseColor("#FFFFFF"));
                // 使用广告详情中配置的“等待”文案
                tipTextView.setText(adDetail.text.waiting);
                break;

            case "tip_verify":
                // 验证提示：清除已有动画并设置为白色文字
                tipTextView.clearAnimation();
                tipTextView.setTextColor(Color.parseColor("#ffffff"));
                // 使用广告详情中配置的“验证中”文案
                tipTextView.setText(adDetail.text.verify);
                break;

            case "tip_no_voice":
            case "tip_no_short_voice":
            case "tip_failed":
            case "tip_no_net":
            case "tip_voice_repeat":
            // An unknown tip type also lands here. It still turns yellow and shakes, then the
            // inner switch returns without changing the text.
            default:
                // 其余情况：统一设置黄色文字，并启动左右晃动动画
                tipTextView.setTextColor(Color.parseColor("#FFE556"));
                // Every call configures the view's one ViewPropertyAnimator. Toward translationX
                // 10 with CycleInterpolator(2), a view starting at 0 swings between -10 and 10
                // pixels twice over 1000 ms and ends where it started.
                tipTextView.animate().translationX(10);
                tipTextView.animate()
                        .setInterpolator(new CycleInterpolator(2));
                tipTextView.animate().setDuration(1000);
                tipTextView.animate().start();

                // 根据不同的错误类型，从广告详情中获取对应文案
                String displayText;
                // Only the text differs between error types, since the color and shake above are
                // shared.
                switch (tipType) {
                    case "tip_no_voice":
                        displayText = adDetail.text.noVoice;
                        break;
                    case "tip_no_short_voice":
                        displayText = adDetail.text.noShortVoice;
                        break;
                    case "tip_failed":
                        displayText = adDetail.text.failed;
                        break;
                    case "tip_no_net":
                        // 无网络时显示硬编码的提示文本
                        displayText = "未检测到网络，请检查并重新连接网络";
                        break;
                    case "tip_voice_repeat":
                        displayText = adDetail.text.voiceRepeat;
                        break;
                    default:
                        // 未知类型不更新文案
                        return;
                }
                tipTextView.setText(displayText);
                break;
        }
    }
}
