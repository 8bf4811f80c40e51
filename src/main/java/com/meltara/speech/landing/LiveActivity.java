/*
 * Runs a live-stream ad landing screen: it plays the stream, shows polled chat messages, counts
 * down to a reward and lets the user send comments, emojis and hearts. onCreate wires views,
 * player and listeners, then binds the page result from the intent or fetches it. bindOverPage
 * starts playback, the countdown runnable and the first message request. Each message response
 * goes to MessagePollCallback, which feeds pendingMessages and schedules the next request after
 * pollInterval, while pollMessages drains that queue into CommentAdapter one item at a time and
 * advances the reward countdown. Playback ends either retry with a growing delay or open a shared
 * error dialog, depending on autoRetry and retryCount.
 */
package com.meltara.speech.landing;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.PaintCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.base.BaseActivity;
import com.meltara.speech.base.BaseRecyclerAdapter;
import com.meltara.speech.helper.EmojiAdapter;
import com.meltara.speech.helper.SoftInputCallback;
import com.meltara.speech.popup.CommonWordsPopup;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.HttpResponse;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoDataInfo;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoListener;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoPlayer;
import com.meltara.speech.voicereadsdk.component.media.video.VideoPlayerFactory;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.meltara.speech.voicereadsdk.ui.widget.AspectRatioFrameLayout;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceLoveLayout;

import app.listener.CountdownRunnable;
import app.listener.DialogDismissListener;
import app.listener.DismissDialogCallback;
import app.listener.ExperienceRetryDialogCallback;
import app.listener.LiveLandingCheckCallback;
import app.listener.LiveQuitDialogCallback;
import app.listener.ShowViewRunnable;
import app.listener.ViewFadeAnimatorListener;

import app.speech.ActivityStack;
import app.speech.BackspaceTouchListener;
import app.speech.DebounceHandler;
import app.speech.DebouncedClickListener;
import app.speech.ImageLoaderHelper;
import app.speech.KeyboardItemClickListener;
import app.speech.KeyboardPanel;
import app.speech.KeyboardUtils;
import app.speech.StatusBarUtils;
import app.speech.ToastUtils;
import app.speech.TouchFocusListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import app.http.ApiError;
import app.http.EmptyCallback;
import app.http.ApiCallback;
import network.AdRequestBody;

import dialog.ConfirmDialog;
import dialog.LoadingDialog;

import retrofit2.Call;

import app.analytics.Analytics;
import api.ApiClient;

import anim.LoveAnimListener;

import app.voice.api.VoiceNetApi;

public abstract class LiveActivity extends BaseActivity {
    /**
     * Ad record read from the intent extra "data". Its adId and logId key every request below, so
     * those paths expect it to be set.
     */
    public SingleAdDetailResult adDetail;

    public AspectRatioFrameLayout ratioLayout;
    public TextureView videoView;
    public RecyclerView commentList;
    public ImageView logoView;
    public TextView nameView;
    public TextView watchCountView;
    public View rootView;
    public View commentLayout;
    public View sendLayout;
    public EditText inputEdit;
    public TextView sendButton;
    public TextView commonWordsButton;
    public ViewGroup adInfoLayout;
    public TextView sendHintView;
    public XlxVoiceLoveLayout loveLayout;
    public TextView loveCountView;
    public TextView countDownView;
    public View dividerLine;
    public View closeView;
    public ViewGroup tagLayout;
    public View bufferingLayout;
    public IVideoPlayer player;
    public ViewGroup emojiContainer;
    public KeyboardPanel emojiPanel;
    public CommentAdapter commentAdapter;

    /**
     * Current slide-in set; slideInView checks it so a new slide never starts while one runs.
     */
    public AnimatorSet translateSet;
    /**
     * Single pending hide shared by all targets, so scheduling a hide for one view cancels a
     * pending hide for another.
     */
    public Runnable hideRunnable;

    /**
     * Messages waiting to be shown. bindMessages appends to it and pollMessages removes at most
     * one per call.
     */
    public Queue<LiveVideoDataInfo.ImListDTO> pendingMessages = new LinkedList<>();
    public DebounceHandler delayRunner;

    /**
     * elapsedRealtime in ms of the last time pollMessages passed its rate check, used for the 700
     * ms gap.
     */
    public long lastPollTime;

    public boolean keyboardShown = false;
    /**
     * Set once the reward check is sent. It is saved as STATE_SUFFICE, so a recreated activity
     * keeps the reward state, and it stops pollMessages from calling onPlayProgress.
     */
    public boolean rewardGiven = false;

    /**
     * Playback second after which the reward is claimed, taken from the page result's request time
     * and compared with player position divided by 1000.
     */
    public long rewardTime;

    /**
     * Playback retries made so far. playEnd allows another only below 3, and retryPlay scales its
     * delay by it. This class only ever increments it.
     */
    public int retryCount;

    /**
     * Sent as maxMsgId on each message request; "0" is used until the first non-empty list
     * arrives.
     */
    public String lastMsgId = "0";
    public int loveClickCount = 0;

    /**
     * Main-thread handler that carries every delayed runnable here; onDestroy removes the ones it
     * tracks.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Shared playback error dialog, created lazily by showPlayError and checked by playEnd before
     * retrying.
     */
    public ConfirmDialog playErrorDialog;

    /**
     * Pending 800 ms buffering runnable, kept so playReady and playEnd can cancel it before it
     * fires.
     */
    public Runnable bufferRunnable;

    /**
     * Page result from the intent or from requestOverPage. retryPlay and the common-words button
     * read it.
     */
    public OverPageResult overPageResult;
    /**
     * Next scheduled message request and the call in flight, both kept so onDestroy can stop the
     * polling loop.
     */
    public Runnable pollRunnable;
    public Call<HttpResponse<LiveVideoDataInfo>> messageCall;
    /**
     * When false, any playback end shows the error dialog instead of retrying. MessagePollCallback
     * sets it from each poll outcome.
     */
    public boolean autoRetry = true;
    /**
     * True between playReady and playEnd; retryPlay uses it to choose play() over prepare().
     */
    public boolean prepared;
    /**
     * Pending delayed retry, replaced by each retryPlay and removed in onDestroy.
     */
    public Runnable retryRunnable;

    public static final int DEFAULT_INDEX = 0;

    public void initViews() {
        videoView = findViewById(R.id.xlx_voice_player_view);
        ratioLayout = findViewById(R.id.xlx_voice_ratio_frame);
        commentList = findViewById(R.id.xlx_voice_rv_comment);
        logoView = findViewById(R.id.xlx_voice_iv_live_icon);
        nameView = findViewById(R.id.xlx_voice_tv_live_name);
        watchCountView = findViewById(R.id.xlx_voice_tv_watch_count);
        rootView = findViewById(R.id.root_layout);
        commentLayout = findViewById(R.id.xlx_voice_layout_comment);
        commonWordsButton = findViewById(R.id.xlx_voice_tv_common_words);
        sendLayout = findViewById(R.id.xlx_voice_layout_send_msg);
        inputEdit = findViewById(R.id.xlx_voice_edt_send_msg);
        sendButton = findViewById(R.id.xlx_voice_tv_send);
        adInfoLayout = findViewById(R.id.xlx_voice_layout_ad_info);
        sendHintView = findViewById(R.id.xlx_voice_tv_send_msg_hint);
        loveLayout = findViewById(R.id.xlx_voice_love_view);
        loveCountView = findViewById(R.id.xlx_voice_tv_love_number);
        countDownView = findViewById(R.id.xlx_voice_tv_count_down);
        dividerLine = findViewById(R.id.xlx_voice_divider_line);
        closeView = findViewById(R.id.xlx_voice_iv_close);
        tagLayout = findViewById(R.id.xlx_voice_layout_tag);
        bufferingLayout = findViewById(R.id.xlx_voice_layout_buffing);

        // Spins the buffering icon endlessly around its own centre: type 1 is RELATIVE_TO_SELF, it
        // turns 0 to 359 degrees every 600 ms, and repeat -1 is infinite.
        RotateAnimation animation = new RotateAnimation(0f, 359f, 1, .5f, 1, .5f);
        animation.setDuration(600);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(-1);
        findViewById(R.id.xlx_voice_iv_buffering).startAnimation(animation);

        emojiContainer = findViewById(R.id.xlx_voice_layout_emoji_container);
        // This emoji button also reveals the send bar, because the panel is used together with the
        // input; the second emoji button below only opens the panel.
        findViewById(R.id.xlx_voice_iv_send_emoji).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                sendLayout.setVisibility(View.VISIBLE);
                emojiPanel.showEmojiPanel();
            }
        });

        findViewById(R.id.xlx_voice_iv_emoji).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                emojiPanel.showEmojiPanel();
            }
        });
    }

    /**
     * Creates the player bound to videoView, installs its event handling and assembles the emoji
     * KeyboardPanel by hand. It must run after initViews, because it reads emojiContainer and
     * inputEdit.
     */
    public void initPlayer() {

        player = VideoPlayerFactory.newVideoPlayer(this);
        player.setVideoTextureView(videoView);
        player.attachRatioFrameLayout(ratioLayout);
        player.setVideoListener(new IVideoListener() {
            // Any stop clears prepared, reveals the close controls and drops the buffering
            // indicator before choosing between a retry and the error dialog.
            @Override
            public void playEnd(int errorCode) {
                prepared = false;
                showRewardState();
                if (bufferRunnable != null) {
                    handler.removeCallbacks(bufferRunnable);
                    bufferRunnable = null;
                }
                bufferingLayout.setVisibility(View.GONE);

                if (!autoRetry) {
                    showPlayError(LiveActivity.this);
                    return;
                }

                // Unsupported format or a bad source is never retried. Other errors retry while no
                // error dialog is showing and fewer than 3 retries were made. For example, the
                // next failure with retryCount already 3 shows the dialog.
                if (errorCode == VideoPlayerFactory.ERROR_UNSUPPORTED || errorCode == VideoPlayerFactory.ERROR_SOURCE) {
                    showPlayError(LiveActivity.this);
                } else if ((playErrorDialog == null || !playErrorDialog.isShowing()) && retryCount < 3) {
                    retryPlay();
                } else {
                    showPlayError(LiveActivity.this);
                }
            }

            @Override
            public void onPlayBuffering() {
                //缓冲超过800ms，弹出loading
                if (bufferRunnable != null) {
                    handler.removeCallbacks(bufferRunnable);
                }
                // Replaces any earlier pending runnable, so repeated buffering events restart the
                // 800 ms window instead of stacking.
                bufferRunnable = new ShowViewRunnable(LiveActivity.this);
                handler.postDelayed(bufferRunnable, 800);
            }

            @Override
            public void playReady() {
                prepared = true;
                if (bufferRunnable != null) {
                    handler.removeCallbacks(bufferRunnable);
                    bufferRunnable = null;
                }
                bufferingLayout.setVisibility(View.GONE);
            }
        });

        // 200 ms debouncer. bindOverPage posts the countdown through it and onDestroy cancels its
        // pending work.
        delayRunner = new DebounceHandler(200);

        KeyboardPanel keyboardPanel = new KeyboardPanel(this);
        ViewGroup container = emojiContainer;

        // Emoji grid inflated into emojiContainer. Emoji taps go through KeyboardItemClickListener
        // and touches on the delete icon through BackspaceTouchListener, and both hold the panel.
        View inflate = LayoutInflater.from(keyboardPanel.activity).inflate(R.layout.xlx_voice_popup_emoji, null);
        RecyclerView emojiView = inflate.findViewById(R.id.xlx_voice_rv_emoji);
        // The adapter starts with the panel's current emojiList; bindOverPage later replaces its
        // data with the filtered list.
        keyboardPanel.emojiCallback = new EmojiAdapter(keyboardPanel, R.layout.xlx_voice_item_emoji, keyboardPanel.emojiList);
        keyboardPanel.emojiCallback.childClickViewIds.add(R.id.xlx_voice_tv_emoji);
        keyboardPanel.emojiCallback.onItemChildClickListener = new KeyboardItemClickListener(keyboardPanel);
        emojiView.setAdapter(keyboardPanel.emojiCallback);
        inflate.findViewById(R.id.xlx_voice_iv_delete).setOnTouchListener(new BackspaceTouchListener(keyboardPanel));
        container.addView(inflate);
        keyboardPanel.emojiPanel = container;
        keyboardPanel.inputEditText = inputEdit;
        inputEdit.setOnTouchListener(new TouchFocusListener(keyboardPanel));
        keyboardPanel.contentView = findViewById(R.id.xlx_voice_placeholder);
        emojiPanel = keyboardPanel;
    }

    /**
     * Updates the viewer count and queues new messages. The first element's id is taken before
     * reversing and becomes the next maxMsgId; reversing then puts that element last in the queue.
     * For example, a response [c, b, a] sets lastMsgId to c's id and queues a, b, c.
     */
    public void bindMessages(LiveVideoDataInfo messageInfo) {
        watchCountView.setText(String.format("%d人观看", messageInfo.getNumMap().getUserNum()));

        List<LiveVideoDataInfo.ImListDTO> imList = messageInfo.getImList();

        if (imList != null && !imList.isEmpty()) {

            lastMsgId = imList.get(0).getMsgId();

            Collections.reverse(imList);
            pendingMessages.addAll(imList);
        }
    }

    public final void showRewardState() {
        dividerLine.setVisibility(View.VISIBLE);
        closeView.setVisibility(View.VISIBLE);
    }

    /**
     * One step of the poll loop: requestMessages, then MessagePollCallback, then schedulePoll.
     * Rescheduling stops once the activity is finishing or destroyed. Each call overwrites
     * pollRunnable, so only the latest posting is tracked.
     */
    public final void schedulePoll() {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        pollRunnable = () -> requestMessages();
        handler.postDelayed(pollRunnable, pollInterval);
    }

    public final void requestMessages() {
        ApiClient apiClient = ApiClient.Holder.INSTANCE;
        String adId = adDetail.adId;
        String maxMsgId = lastMsgId;
        HashMap params = new HashMap<>();
        params.put("adId", adId);
        params.put("maxMsgId", maxMsgId);
        // Stores the call so onDestroy can cancel it; success and error both schedule the next
        // poll.
        messageCall = apiClient.service.getLiveVideoData(AdRequestBody.build(params));
        messageCall.enqueue(new MessagePollCallback(this));
    }

    /**
     * isStarted also counts an animator still in its start delay, so a set that is queued but not
     * yet moving counts as busy.
     */
    public boolean isAnimating(Animator animator) {
        if (animator == null) return false;
        return animator.isRunning() || animator.isStarted();
    }

    /**
     * Slides tipView in from one width to the left over 800 ms, holds it 3000 ms, then fades it
     * over 200 ms, 4000 ms in all. The set is returned so callers can check or cancel it.
     */
    public AnimatorSet playTipAnimation(View tipView) {
        // 立即确定初始状态，避免闪现
        tipView.setAlpha(1f);

        AnimatorSet playTogether = new AnimatorSet();
        // 入场
        ObjectAnimator appear = ObjectAnimator.ofFloat(tipView, "translationX", -tipView.getWidth(), 0f);
        appear.setDuration(800);
        // 停留 → 消失
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(tipView, "alpha", 1f, 0f);
        fadeOut.setDuration(200);
        fadeOut.setStartDelay(3000);
        playTogether.playSequentially(appear,fadeOut);
        playTogether.start();
        return playTogether;
    }

    /**
     * If a slide is running or the view is already fully opaque, only the hide timer is reset,
     * which extends the display. Otherwise the view slides in from the left when slideUp is true,
     * or from the right otherwise.
     */
    public void slideInView(View target, boolean slideUp) {
        if (isAnimating(translateSet) || target.getAlpha() == 1f) {
            // 动画中或已显示时，延迟隐藏
            hideViewDelayed(target, slideUp);
            return;
        }

        target.setAlpha(1f);
        translateSet = new AnimatorSet();
        ObjectAnimator translate = ObjectAnimator.ofFloat(target, "translationX", target.getWidth() * (slideUp? -1:1), 0f);
        translate.setDuration(800L);
        translateSet.playSequentially(translate);
        translateSet.addListener(new ViewFadeAnimatorListener(this, target, slideUp));
        translateSet.start();
        return;
    }

    /**
     * Forwards to hideViewDelayed with the same view and direction.
     */
    public void onFadeEnd(View target, boolean up) {
        hideViewDelayed(target, up);
    }

    /**
     * Cancels any pending hide first, so calling again restarts the 3000 ms wait. When it fires,
     * up only fades alpha over 200 ms; otherwise a fade and a slide right by the view's width run
     * together over 400 ms.
     */
    public final void hideViewDelayed(View target, boolean up) {
        if (hideRunnable != null) {
            handler.removeCallbacks(hideRunnable);
        }
        hideRunnable = new Runnable() {
            @Override
            public void run() {
                hideRunnable = null;

                if (up) {
                    target.animate().alpha(0f).setDuration(200).start();
                    return;
                }

                AnimatorSet set = new AnimatorSet();
                ObjectAnimator hide = ObjectAnimator.ofFloat(target, "alpha", 1f, 0f);
                ObjectAnimator goRight = ObjectAnimator.ofFloat(target, "translationX", 0f, target.getWidth());
                set.setDuration(400L);
                set.playTogether(hide, goRight);
                set.start();
            }
        };
        handler.postDelayed(hideRunnable, 3000L);
    }

    /**
     * Rate-limits the chat. One message is shown if more than 3 are queued or 700 ms have passed
     * since the last pass; with 2 queued and 300 ms elapsed, nothing shows. lastPollTime resets
     * even when the queue is empty. Then, until the reward is given, the countdown is updated from
     * the player position in whole seconds.
     */
    public void pollMessages() {
        if (pendingMessages.size() > 3 || SystemClock.elapsedRealtime() - lastPollTime > 700) {
            // Poll a message and show
            LiveVideoDataInfo.ImListDTO messageItem = pendingMessages.poll();
            if (messageItem != null) {
                CommentAdapter adapter = commentAdapter;
                // With fewer than 3 left, a single insert is notified; with a larger backlog it
                // falls back to a full refresh.
                boolean requestLayout = pendingMessages.size() < 3;

                List<Object> adapterData = adapter.data;
                adapterData.add(messageItem);

                if (requestLayout) {
                    adapter.notifyItemInserted(adapterData.size() - 1);
                } else {
                    adapter.notifyDataSetChanged();
                }
                // Keeps the newest message in view after each addition.
                commentList.scrollToPosition(commentAdapter.data.size() - 1);
            }

            lastPollTime = SystemClock.elapsedRealtime();
        }

        if (!rewardGiven) {
            onPlayProgress(player.getCurrentPosition() / 1000L);
        }
    }

    public abstract int getLayoutId();

    public abstract String getPageType();

    /**
     * Message poll delay in ms. It stays 1000 until a page result or a message response sets it.
     */
    public int pollInterval = 1000;

    /**
     * Hook for subclasses, called on heart taps with the running total; it does nothing here.
     */
    public void onLoveCountChanged(int count) {}

    public void initListeners() {
        sendHintView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Makes inputEdit focusable, focuses it and asks for the soft keyboard;
                // SoftInputCallback receives the result of the request.
                View focused = inputEdit;

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    focused.setFocusable(true);
                    focused.setFocusableInTouchMode(true);
                    focused.requestFocus();
                    imm.showSoftInput(focused, 0, new SoftInputCallback(new Handler(), LiveActivity.this));
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
                Analytics.track("live_comment_click");
            }
        });

        rootView.setOnClickListener(this::onRootClick);

        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button's background shows whether there is text to send.
                TextView button = sendButton;
                if (TextUtils.isEmpty(s)) {
                    button.setBackgroundResource(R.drawable.xlx_voice_live_video_send_normal_bg);
                } else {
                    button.setBackgroundResource(R.drawable.xlx_voice_live_video_send_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        sendButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                sendInput();
            }
        });

        commonWordsButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                Analytics.track("live_phrases_click");
                // Uses the cached page result's common words. With no result cached it fetches the
                // page instead, so the popup appears only on a later tap. A null word list clears
                // the adapter's current words.
                if (overPageResult != null) {
                    CommonWordsPopup commonWordsPopup = new CommonWordsPopup(LiveActivity.this);
                    commonWordsPopup.onWordClickListener = content -> {
                        int index = DEFAULT_INDEX;
                        sendComment(content);
                    };
                    List<String> commonWords = overPageResult.getCommonWords();
                    CommonWordsPopup.WordsAdapter wordsAdapter = commonWordsPopup.adapter;
                    if (commonWords == null) {
                        wordsAdapter.words.clear();
                    } else {
                        wordsAdapter.words = commonWords;
                    }
                    wordsAdapter.notifyDataSetChanged();
                    commonWordsPopup.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
                    return;
                }

                requestOverPage();
            }
        });

        // Keyboard height changes drive keyboardShown and send-bar visibility through
        // onKeyboardChanged.
        KeyboardUtils.registerKeyboardListener(this, this::onKeyboardChanged);

        closeView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Analytics.track("live_quit_click");
                // Quitting closes every activity tracked by ActivityStack, not only this one.
                ActivityStack.Holder.INSTANCE.closeAll();
            }
        });

        //软件盘“发送”
        inputEdit.setOnEditorActionListener(LiveActivity.this::onEditorAction);
    }

    /**
     * Fetches the page result for adDetail.logId behind a loading dialog. On success it caches the
     * result and poll interval even if the activity is finishing, but binds only while the
     * activity is alive. On failure it shows a toast and a reload/exit dialog whose listeners
     * receive this activity and the dialog.
     */
    public final void requestOverPage() {
        // Show loading before ad info available
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(LiveActivity.this);
        }
        loadingDialog.show();

        new VoiceNetApi().fetchOverPage(adDetail.logId, new ApiCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        OverPageResult result = (OverPageResult) o;

                        dismissLoading();

                        overPageResult = result;
                        pollInterval = result.getImPollMilliseconds();

                        if (isFinishing() || isDestroyed()) {
                            return;
                        }

                        bindOverPage(result);
                    }

                    @Override
                    public void onError(ApiError error) {
                        dismissLoading();

                        ToastUtils.showToast(error.message, false);
                        ConfirmDialog errorDialog = new ConfirmDialog(LiveActivity.this);
                        if (errorDialog.titleView != null) {
                            errorDialog.titleView.setText("加载失败");
                        }
                        if (errorDialog.messageView != null) {
                            errorDialog.messageView.setText("直播间数据加载失败，请检查网络连接状态");
                        }
                        if (errorDialog.cancelView != null) {
                            errorDialog.cancelView.setText("退出");
                        }
                        errorDialog.cancelListener = new DialogDismissListener(LiveActivity.this, errorDialog);
                        if (errorDialog.confirmView != null) {
                            errorDialog.confirmView.setText("重新加载");
                        }
                        errorDialog.confirmListener = new DismissDialogCallback(LiveActivity.this, errorDialog);
                        errorDialog.show();
                    }
                }
        );
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: window flags come before super, views before the player, and
        // CommentAdapter is attached before any binding that requests messages.
        StatusBarUtils.setTransparentStatusBar(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        adDetail = getIntent().getParcelableExtra("data");
        setContentView(getLayoutId());
        initViews();
        initPlayer();
        initListeners();
        commentList.setAdapter(commentAdapter = new CommentAdapter());
        overPageResult = getIntent().getParcelableExtra("EXTRA_OVER_PAGE");

        if (savedInstanceState != null
                && (rewardGiven = savedInstanceState.getBoolean("STATE_SUFFICE", false))) {
            showRewardState();
            countDownView.setText("已获得奖励");
        }

        if (adDetail != null) {
            Map<String, Object> pageParams = new HashMap<>();
            pageParams.put("advertType", adDetail.advertType + "");
            pageParams.put("taskType", adDetail.taskType + "");
            Analytics.trackWithParams("ad_page", pageParams);
        }

        Map<String, Object> props = new HashMap<>();
        props.put("type", "11");
        props.put("landing_type", 0);
        props.put("page_type", getPageType());
        Analytics.trackWithParams("landing_page_view", props);

        // Page data passed in the intent skips the network fetch.
        if (overPageResult != null) {
            bindOverPage(overPageResult);
        } else {
            requestOverPage();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("STATE_SUFFICE", rewardGiven);
    }

    /**
     * Starts the live session from a page result: the reward threshold, stream playback, the ad
     * header, the debounced countdown runnable and the first message request, which begins the
     * poll loop.
     */
    public void bindOverPage(OverPageResult result) {
        rewardTime = result.getRequestTime();

        player.setMediaUrl(result.getLiveStream());
        player.play();
        bindAdInfo(result);
        delayRunner.postDebounced(new CountdownRunnable(this));
        requestMessages();

        // When showClose is not 1, the close controls appear after closeShowTime seconds; 15
        // becomes 15000 ms. playEnd or the reward can reveal them earlier.
        if (result.getShowClose() != 1) {
            handler.postDelayed(this::showRewardState, result.getCloseShowTime() * 1000L);
        }

        KeyboardPanel keyboardPanel = emojiPanel;
        // The emoji string is split on single spaces. Arrays.asList returns a fixed-size list that
        // is not java.util.ArrayList, so the check copies it and iterator.remove below can
        // succeed.
        List emojis = Arrays.asList(result.getEmojiList().split(" "));
        if (!(emojis instanceof ArrayList)) {
            emojis = new ArrayList<>(emojis);
        }
        // 去掉当前设备无法显示的表情
        Iterator iterator = emojis.iterator();
        Paint paint = new Paint();
        while (iterator.hasNext()) {
            if (!PaintCompat.hasGlyph(paint, (String) iterator.next())) {
                iterator.remove();
            }
        }
        // The panel gets its own copy, while the adapter holds the filtered list itself.
        keyboardPanel.emojiList = new ArrayList<>(emojis);
        BaseRecyclerAdapter emojiAdapter = keyboardPanel.emojiCallback;
        if (emojiAdapter != null) {
            emojiAdapter.data = emojis;
            emojiAdapter.notifyDataSetChanged();
        }
    }

    public void pulseView(View target, float scale) {
        // Runs only for ads whose downloadAction equals "1". It scales the view to scale around
        // its centre over 500 ms and back, forever.
        if (adDetail == null || !adDetail.downloadAction.equals("1")) {
            return;
        }
        ScaleAnimation animation = new ScaleAnimation(
                1f, scale, 1f, scale,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        target.startAnimation(animation);
    }

    /**
     * Fills the header from the page result and appends one inflated tag view per ad tag to
     * tagLayout.
     */
    public void bindAdInfo(OverPageResult result) {
        String logoUrl = result.getSponsorLogo();
        ImageLoaderHelper.getImageLoader().loadImage(this, logoUrl, logoView);

        nameView.setText(result.getAdName());
        sendHintView.setText(result.getChetTip());

        for (OverPageResult.AdTagDTO item : result.getAdTags()) {
            View tagView = getLayoutInflater().inflate(R.layout.xlx_voice_layout_live_video_tag, tagLayout, false);
            String icon = item.getIcon();
            ImageView iconView = tagView.findViewById(R.id.xlx_voice_iv_tag_icon);
            ImageLoaderHelper.getImageLoader().loadImage(this, icon, iconView);
            ((TextView) tagView.findViewById(R.id.xlx_voice_tv_tag)).setText(item.getText());
            tagLayout.addView(tagView);
        }
    }

    /**
     * Playback follows visibility: it restarts on start and pauses on stop.
     */
    @Override
    public void onStart() {
        super.onStart();
        player.restart();
    }

    @Override
    public void onStop() {
        super.onStop();
        player.pause();
    }

    /**
     * Back only closes an open emoji panel and hides the send bar. super.onBackPressed is not
     * called, so this override handles back entirely.
     */
    @Override
    public void onBackPressed() {
        KeyboardPanel keyboardPanel = emojiPanel;
        boolean dismissed = false;
        if (keyboardPanel.emojiPanel.isShown()) {
            keyboardPanel.hideEmojiPanel(false);
            dismissed = true;
        }
        if (dismissed) {
            sendLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Stops the poll loop, cancels the in-flight message call and the pending retry and hide,
     * releases the player and drops debounced work.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pollRunnable != null) {
            handler.removeCallbacks(pollRunnable);
            pollRunnable = null;
        }
        if (messageCall != null) {
            messageCall.cancel();
            messageCall = null;
        }
        if (retryRunnable != null) {
            handler.removeCallbacks(retryRunnable);
        }
        player.release();
        delayRunner.cancelPending();
        if (hideRunnable != null) {
            handler.removeCallbacks(hideRunnable);
        }
    }

    /**
     * Tap priority: an open keyboard is dismissed first, otherwise an open emoji panel is closed,
     * otherwise a heart is launched.
     */
    private void onRootClick(View view) {
        if (keyboardShown) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
            }

        } else if (emojiPanel.emojiPanel.isShown()) {
            emojiPanel.hideEmojiPanel(false);
            sendLayout.setVisibility(View.GONE);

        } else if (loveLayout != null) {
              XlxVoiceLoveLayout layout = loveLayout;
              ImageView heartView = new ImageView(layout.getContext());
              try {
                  int[] drawables = layout.loveDrawables;
                  // Picks a random heart image; if picking throws, the first drawable is used.
                  heartView.setImageResource(drawables[layout.random.nextInt(drawables.length)]);
              } catch (Throwable e) {
                  heartView.setImageResource(layout.loveDrawables[0]);
              }
              RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                      RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
              params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
              params.addRule(RelativeLayout.CENTER_HORIZONTAL);
              heartView.setLayoutParams(params);
              layout.addView(heartView);
              AnimatorSet set = new AnimatorSet();
              // 先淡入放大，再播放飘动动画
              AnimatorSet enterSet = new AnimatorSet();
              enterSet.playTogether(ObjectAnimator.ofFloat(heartView, "alpha", 0.3f, 1f),
                      ObjectAnimator.ofFloat(heartView, "scaleX", 0.3f, 1f),
                      ObjectAnimator.ofFloat(heartView, "scaleY", 0.3f, 1f));
              enterSet.setDuration(350);
              // The heart fades in and grows from 0.3 over 350 ms, then runs the layout's float
              // animation; LoveAnimListener holds the layout and the heart.
              set.playSequentially(enterSet, layout.createFloatAnimator(heartView));
              set.addListener(new LoveAnimListener(layout, heartView));
              set.start();
              // The count rises for every heart, but the hook fires only when loveCountView
              // exists.
              loveClickCount += 1;
              if (loveCountView != null) {
                  onLoveCountChanged(loveClickCount);
              }
        }
    }

    /**
     * A height above zero means the keyboard is up, and the send bar shows. When the keyboard goes
     * down, the bar stays if the emoji panel is shown; otherwise it turns INVISIBLE, which, unlike
     * GONE, keeps its layout space.
     */
    private void onKeyboardChanged(int height) {
        keyboardShown = height > 0;

        if (keyboardShown) {
            sendLayout.setVisibility(View.VISIBLE);
            return;
        }

        if (emojiPanel.emojiPanel.isShown()) {
            return;
        }

        sendLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * 点击软盘的”发送“
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME send action is consumed; other actions return false so default handling
        // continues.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendInput();
            return true;
        }
        return false;
    }

    /**
     * Empty input is ignored. Otherwise the text is tracked and sent, and the field is cleared,
     * which also resets the send button background through the text watcher.
     */
    public final void sendInput() {
        String text = inputEdit.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }

        Analytics.trackWithParams("live_published_click", Collections.singletonMap("content", text));

        sendComment(inputEdit.getText().toString());
        inputEdit.setText("");
    }

    /**
     * currentTime is in seconds. Once it is strictly past rewardTime, the reward check is
     * requested and pollMessages stops calling here. Before that the remaining seconds are shown:
     * rewardTime 30 at position 12 shows 18, and exactly 30 shows 0.
     */
    public void onPlayProgress(long currentTime) {
        if (currentTime > rewardTime) {

            //领奖
            ApiClient apiClient = ApiClient.Holder.INSTANCE;
            String logId = adDetail.logId;
            apiClient.service.checkLiveReward(AdRequestBody.build(Collections.singletonMap("logId", logId)))
                    .enqueue(new LiveLandingCheckCallback(this));
            rewardGiven = true;
            showRewardState();
            countDownView.setText("已获得奖励");
            return;
        }
        countDownView.setText(String.format("%ss后领奖", rewardTime - currentTime));
    }

    /**
     * Posts the message, ignores the response, and does not add it to commentAdapter. The nickname
     * is empty when the SDK has no ad slot. Afterwards the emoji panel closes, the send bar hides
     * and the keyboard is dismissed.
     */
    public final void sendComment(String content) {
        ApiClient apiClient = ApiClient.Holder.INSTANCE;
        String adId = adDetail.adId;
        AdSlot adSlot = SpeechVoiceSdk.getAdManger().getAdSlot();
        String nickname = adSlot != null ? adSlot.getNickname() : "";
        HashMap params = new HashMap<>();
        params.put("adId", adId);
        params.put("msg", content);
        params.put("nickname", nickname);
        apiClient.service.sendLiveMessage(AdRequestBody.build(params)).enqueue(new EmptyCallback<>());
        emojiPanel.hideEmojiPanel(false);
        sendLayout.setVisibility(View.GONE);
        View focused = inputEdit;
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    /**
     * One dialog per activity is created lazily and reused, so repeated errors re-show it instead
     * of stacking. Its retry and quit listeners receive the activity.
     */
    public static void showPlayError(LiveActivity activity) {
        ConfirmDialog confirmDialog = activity.playErrorDialog;
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(activity);
        }
        activity.playErrorDialog = confirmDialog;
        if (confirmDialog.titleView != null) {
            confirmDialog.titleView.setText("播放失败");
        }
        if (confirmDialog.messageView != null) {
            confirmDialog.messageView.setText("直播加载失败，请检查网络连接状态");
        }
        if (confirmDialog.cancelView != null) {
            confirmDialog.cancelView.setText("退出");
        }
        confirmDialog.cancelListener = new LiveQuitDialogCallback(activity);
        if (confirmDialog.confirmView != null) {
            confirmDialog.confirmView.setText("重试");
        }
        confirmDialog.confirmListener = new ExperienceRetryDialogCallback(activity);
        confirmDialog.show();
    }

    /**
     * Static setter that returns the value it set; MessagePollCallback calls it after each poll.
     */
    public static boolean setAutoRetry(LiveActivity activity, boolean autoRetry) {
        activity.autoRetry = autoRetry;
        return autoRetry;
    }

    /**
     * Each retry replaces any pending one and waits 100 ms times the new count: 100, then 200,
     * then 300 ms. The stream URL is set again from overPageResult before playing.
     */
    public void retryPlay() {
        retryCount++;

        if (retryRunnable != null) {
            handler.removeCallbacks(retryRunnable);
        }
        retryRunnable = new Runnable() {
            @Override
            public void run() {
                player.setMediaUrl(overPageResult.getLiveStream());
                if (prepared) {
                    //已准备好则立即播放
                    player.play();
                } else {
                    //未准备好就准备
                    player.prepare();
                }
            }
        };
        handler.postDelayed(retryRunnable, 100L * retryCount);
    }

    /**
     * Renders the ImListDTO items in adapter.data, each as one styled line: a nickname prefix,
     * then the message text.
     */
    public class CommentAdapter extends BaseRecyclerAdapter {
        public CommentAdapter() {
            super(R.layout.xlx_voice_layout_live_video_comment);
        }

        public LiveActivity activity() {
            return LiveActivity.this;
        }

        @Override
        public void convert(BaseRecyclerAdapter.ViewHolder viewHolder, Object o) {
            LiveVideoDataInfo.ImListDTO message = (LiveVideoDataInfo.ImListDTO) o;
            SpannableStringBuilder builder = new SpannableStringBuilder();

            // Type 1 shows the nickname in teal followed by a full-width colon. Other types pad
            // the nickname with spaces: "Ann" becomes " Ann " (length 5). The gradient tag and
            // 10dp size cover the first 4 characters, " Ann", leaving the trailing space unstyled,
            // and two more spaces separate the tag from the text.
            if (message.getMsgType() == 1) {
                String nickname = message.getNickname() + "：";
                SpannableString span = new SpannableString(nickname);
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#74CDCF")), 0, nickname.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(span);

            } else {
                String nickname = String.format(" %s ", message.getNickname());
                GradientTagSpan gradientTagSpan = new GradientTagSpan(this, nickname);
                SpannableString span = new SpannableString(nickname);
                span.setSpan(gradientTagSpan, 0, nickname.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_10)),
                        0, nickname.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(span);
                builder.append("  ");
            }
            builder.append(message.getMsg());
            viewHolder.setText(R.id.xlx_voice_tv_comment, builder);

        }
    }
}
