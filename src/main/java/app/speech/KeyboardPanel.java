/*
 * Switches an input area between the soft keyboard and an emoji panel of the same height, without
 * the layout jumping. The constructor saves each positive keyboard height and hides the emoji
 * panel whenever the keyboard appears. showEmojiPanel pins the content view's height, hides the
 * keyboard, then sizes and shows the panel. contentView, inputEditText and emojiPanel are public
 * fields; they must be set before the panel is shown or the keyboard listener fires.
 */
package app.speech;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.meltara.speech.base.BaseRecyclerAdapter;

import java.util.Arrays;
import java.util.List;

public class KeyboardPanel {

    public Activity activity;
    public View contentView;
    public EditText inputEditText;
    public SharedPreferences preferences;
    public InputMethodManager inputMethodManager;
    public View emojiPanel;

    public BaseRecyclerAdapter<String> emojiCallback;

    public KeyboardPanel(Activity activity) {
        this.activity = activity;
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        preferences = activity.getSharedPreferences("xlx_voice_share_preference_soft_input", Context.MODE_PRIVATE);

        KeyboardUtils.registerKeyboardListener(activity, new KeyboardUtils.KeyboardHeightListener() {
            @Override
            public void onKeyboardHeightChanged(int keyboardHeight) {
                if (keyboardHeight > 0) {
                    // The saved height lets the panel match the keyboard later, even while the
                    // keyboard is closed.
                    preferences.edit().putInt("soft_input_height", keyboardHeight).apply();
                    // Opening the keyboard while the panel is visible closes the panel without
                    // reopening the keyboard, so the two never stack.
                    if (emojiPanel.isShown()) {
                        hideEmojiPanel(false);
                    }
                }
            }
        });
    }

    /**
     * Split on single spaces, so each space-separated token becomes one entry of a fixed-size
     * list.
     */
    public List<String> emojiList = Arrays.asList("\uD83D\uDE00 \uD83D\uDE06 \uD83D\uDE05 \uD83E\uDD23 \uD83D\uDE42 \uD83D\uDE43 \uD83D\uDE07 \uD83E\uDD70 \uD83E\uDD29 \uD83D\uDE17 \uD83D\uDE19 \uD83E\uDD72 \uD83D\uDE0B \uD83D\uDE1B \uD83E\uDD2A \uD83E\uDD11 \uD83E\uDD17 \uD83E\uDD2D \uD83E\uDD2B \uD83E\uDD14 \uD83E\uDD10 \uD83E\uDD28 \uD83D\uDE10 \uD83D\uDE11 \uD83D\uDE36 \uD83D\uDE44 \uD83D\uDE2C \uD83E\uDD25 \uD83E\uDD24 \uD83D\uDE34 \uD83E\uDD12 \uD83E\uDD15 \uD83E\uDD22 \uD83E\uDD2E " +
            "\uD83E\uDD27 \uD83E\uDD75 \uD83E\uDD76 \uD83E\uDD74 \uD83E\uDD2F \uD83E\uDD20 \uD83E\uDD73 \uD83E\uDD78 \uD83D\uDE0E \uD83E\uDD13 \uD83E\uDDD0 \uD83D\uDE15 \uD83D\uDE1F \uD83D\uDE41 \u2639 \uD83D\uDE2E \uD83D\uDE2F \uD83D\uDE32 \uD83E\uDD7A \uD83D\uDE26 \uD83D\uDE27 \uD83D\uDE29 \uD83D\uDE2B \uD83E\uDD71 \uD83D\uDE24 \uD83E\uDD2C \uD83D\uDE08 \u2620 * \uD83E\uDD21 \uD83D\uDC79 \uD83D\uDC7A \uD83E\uDD16 \uD83D\uDE3A " +
            "\uD83D\uDE38 \uD83D\uDE39 \uD83D\uDE3B \uD83D\uDE3C \uD83D\uDE3D \uD83D\uDE40 \uD83D\uDE3F \uD83D\uDE3E \uD83D\uDE48 \uD83D\uDE49 \uD83D\uDE4A \uD83D\uDC8C \uD83D\uDC96 \uD83D\uDC9E \uD83D\uDC95 \u2763 \uD83E\uDDE1 \uD83E\uDD0E \uD83D\uDDA4 \uD83E\uDD0D \uD83D\uDCAF \uD83D\uDCA5 \uD83D\uDCAB \uD83D\uDD73 \uD83D\uDCAC \uD83D\uDC41\u200D\uD83D\uDDE8 \uD83D\uDDE8 \uD83D\uDDEF \uD83D\uDCAD"
            .split(" "));


    public void showEmojiPanel() {
        inputEditText.requestFocus();
        // With the keyboard up, the content view is first frozen at its current height, so hiding
        // the keyboard and showing the panel does not resize it. WeightResetRunnable is then
        // posted after 200 ms.
        if (KeyboardUtils.getKeyboardHeight(activity, activity.getWindow()) > 0) {
            fixContentHeight();
            applyKeyboardHeight();
            if (contentView != null) {
                contentView.postDelayed(new WeightResetRunnable(this), 200);
            }
        } else {
            // With the keyboard already closed nothing shrinks, so no freezing is needed.
            applyKeyboardHeight();
        }
    }

    /**
     * 将View设置为固定高度以放置键盘弹出时造成抖动
     */
    public final void fixContentHeight() {
        if (contentView != null) {
            // The cast needs contentView to sit in a LinearLayout; an explicit height with weight
            // 0 stops the weight from resizing it.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
            layoutParams.height = contentView.getHeight();
            layoutParams.weight = 0;
            contentView.setLayoutParams(layoutParams);
        }
    }

    /**
     * true refocuses the field and posts ShowKeyboardRunnable, for switching back to typing; false
     * only hides the panel.
     */
    public final void hideEmojiPanel(boolean resetKeyboard) {
        if (emojiPanel.isShown()) {
            emojiPanel.setVisibility(View.GONE);
            if (resetKeyboard) {
                inputEditText.requestFocus();
                inputEditText.post(new ShowKeyboardRunnable(this));
            }
        }
    }

    public final void applyKeyboardHeight() {
        int softKeyBoardHeight = KeyboardUtils.getKeyboardHeight(activity, activity.getWindow());
        if (softKeyBoardHeight <= 0) {
            // Falls back to the last saved keyboard height, or a third of the screen height if
            // none was saved; a 2400 px screen gives 800 px.
            softKeyBoardHeight = preferences.getInt("soft_input_height", DeviceInfoUtils.getScreenHeight(activity) / 3);
        }
        // The keyboard is hidden before the panel is shown, so the two do not take space at the
        // same time.
        inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
        ViewGroup.LayoutParams params = emojiPanel.getLayoutParams();
        params.height = softKeyBoardHeight;
        emojiPanel.setLayoutParams(params);
        emojiPanel.setVisibility(View.VISIBLE);
    }

}
