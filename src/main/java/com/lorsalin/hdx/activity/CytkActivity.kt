/*
 * Runs a quiz screen in which a four-slot word panel shows a title with one slot left blank, and
 * up to four choice rows offer answers for that blank. initView wires the buttons once. Each round
 * then runs loadNextQuestion and bindQuestion to fill and animate the rows. A submit with a
 * pending choice grades it, and checkAnswer marks the rows, advances viewModel.questionIndex and
 * switches to an answered state in which the same button loads the next question. Correct answers
 * raise the view model's currentRightCount, and tryClaimPrize turns the 5, 10 and 20 marks into
 * reward claims through AdRewardController. The flags selectedIndex, hasSelection and answered,
 * shared by the click handlers, decide what each button press does.
 */
package com.lorsalin.hdx.activity

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.lorsalin.hdx.R
import com.lorsalin.hdx.controller.AdRewardController
import com.lorsalin.hdx.data.model.Question
import com.lorsalin.hdx.data.viewmodel.CytkActivityViewModel
import com.lorsalin.hdx.databinding.SjdtActivityBinding
import com.lorsalin.hdx.dialog.PrizeDialog
import com.lorsalin.hdx.dialog.RuleDialog
import com.miroto.mumulibrary.base.BaseFragmentActivity
import com.miroto.mumulibrary.bus.LiveEventBus
import com.miroto.mumulibrary.extentions.ToastUtils
import com.miroto.mumulibrary.extentions.ViewClickBinder
import com.miroto.mumulibrary.extentions.dp2px
import com.miroto.mumulibrary.extentions.getScreenWidth
import com.miroto.mumulibrary.extentions.postDelayed
import com.miroto.mumulibrary.manager.ActivityStackManager

import helper.AnswerStats
import helper.TextHelper

import app.util.AppUtils

class CytkActivity : BaseFragmentActivity() {
    /**
     * Choice rows in option order, so index i here is the same index that selectOption,
     * selectedIndex and Question.answer use; filled once in initView.
     */
    private val choiceViews: ArrayList<View> = ArrayList()
    /**
     * -1 means no option is picked; set by selectOption and reset to -1 by loadNextQuestion.
     */
    private var selectedIndex: Int = -1;
    private lateinit var viewModel: CytkActivityViewModel
    private lateinit var binding: SjdtActivityBinding
    /**
     * Set only by picking a real option (index 0 to 3) and cleared by grading or rebinding; the
     * submit handler uses it to choose between grading and moving on.
     */
    private var hasSelection: Boolean = false;
    /**
     * Markers for the 5, 10 and 20 tiers, assigned only in initView on days not yet marked as out,
     * so refreshPrizeViews relies on initView having created them.
     */
    private lateinit var prize0View: View
    private lateinit var prize1View: View
    private lateinit var prize2View: View
    /**
     * True between grading and the next bindQuestion; while set, selectOption ignores taps and
     * skip does not advance questionIndex a second time.
     */
    private var answered: Boolean = false;

    companion object{
        /**
         * Starts the screen with a plain intent and no extras.
         */
        fun start(context: Context){
             val intent = Intent(context, CytkActivity::class.java)
             context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.sjdt_activity)
        // NewInstanceFactory builds the view model with its no-argument constructor, scoped to
        // this activity.
        binding.viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(CytkActivityViewModel::class.java)
        binding.lifecycleOwner = this
        viewModel = binding.viewModel!!
        initView()
    }

    private fun initView(){
        viewModel.initPrize()
        // A null count is seeded with 0 so the !! reads in the submit handler and tryClaimPrize
        // find a value.
        if (viewModel.currentRightCount.get() == null){
            viewModel.currentRightCount.set(0)
        }
        val choose1 = binding.choose1
        val choose2 = binding.choose2
        val choose3 = binding.choose3
        val choose4 = binding.choose4
        choiceViews.add(choose1)
        choiceViews.add(choose2)
        choiceViews.add(choose3)
        choiceViews.add(choose4)
        // Each row passes its fixed index; taps after grading are dropped inside selectOption.
        ViewClickBinder.click(choose1) {
            selectOption(0)
        }
        ViewClickBinder.click(choose2) {
            selectOption(1)
        }
        ViewClickBinder.click(choose3) {
            selectOption(2)
        }
        ViewClickBinder.click(choose4) {
            selectOption(3)
        }
        // Submit does double duty: with a pending choice it grades, after grading it loads the
        // next question, and with neither it asks the user to choose.
        ViewClickBinder.click(binding.btnSubmit){
            if (hasSelection) {
                // hasSelection is only set for index >= 0, so this check is a further guard before
                // selectedIndex indexes choiceViews.
                if (selectedIndex < 0) {
                    ToastUtils.showToast("请选择答案")
                    return@click
                }

                val question: Question =
                    viewModel.randQuestions.get(viewModel.questionIndex)
                // answer is a numeric string giving the zero-based correct row, e.g. "2" means
                // choose3.
                val correctIndex = question.answer.toInt()

                if (correctIndex == selectedIndex) {
                    //回答正确
                    viewModel.currentRightCount.set(viewModel.currentRightCount.get()!! + 1)
                    // Once today's prizes are marked out, no claim is tried and the plain
                    // correct-answer toast shows instead.
                    if (AppUtils.hasCountToday("today_cytk_prize_out")) {
                        showResultToast(0)
                    } else {
                        // A successful claim shows the prize dialog in place of the toast; if the
                        // user is not logged in the callback never runs, so no toast appears.
                        tryClaimPrize { success ->
                            if (success) {
                                refreshPrizeViews()
                            } else {
                                showResultToast(0)
                            }
                        }
                    }
                } else {
                    //回答错误
                    showResultToast(1)
                }
                // Grading reads the question at the current questionIndex, and checkAnswer
                // advances the index only after marking the rows.
                checkAnswer()
            } else {
                if (answered) {
                    loadNextQuestion()
                }else{
                    ToastUtils.showToast("请选择答案")
                }
            }
        }
        // Before grading, skipping moves the index past the current question; after grading,
        // checkAnswer has already moved it, so adding one here would jump a question.
        ViewClickBinder.click(binding.btnSkip){
            //跳过
            if (!answered) viewModel.questionIndex++
            loadNextQuestion()
        }
        ViewClickBinder.click(binding.ivBack){
            finish()
        }
        loadNextQuestion()

        // The prize panel is built only on days not yet marked out; otherwise it stays invisible
        // but keeps its space.
        if (AppUtils.hasCountToday("today_cytk_prize_out")) {
            binding.flPrize.visibility = View.INVISIBLE
        } else {
            binding.flPrize.visibility = View.VISIBLE
            // Each call returns a marker plus layout params whose left margin places it at
            // count/20 along the progress bar.
            val p5 = createPrizeView(5)
            prize0View = p5.first
            binding.flPrize.addView(p5.first, p5.second)
            val p10 = createPrizeView(10)
            prize1View = p10.first
            binding.flPrize.addView(p10.first, p10.second)
            val p20 = createPrizeView(20)
            prize2View = p20.first
            binding.flPrize.addView(p20.first, p20.second)
            refreshPrizeViews()
        }
        // Assigning UNDERLINE_TEXT_FLAG replaces all paint flags, so anti-aliasing has to be
        // switched back on afterwards.
        binding.tvRule.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.tvRule.paint.isAntiAlias = true
        ViewClickBinder.click(binding.tvRule) { RuleDialog.show(1) }
        // 监听登录成功事件
        LiveEventBus.Companion.getInstance().register("refresh_login", Boolean::class.java)
            .observe(this) { someData: Boolean? ->
                if (someData == true) {
                    // A "refresh_login" event carrying true retries the claim, so a tier reached
                    // before logging in can still be paid.
                    tryClaimPrize { success ->
                        if (success) refreshPrizeViews()
                    }
                }
            }
    }

    /**
     * Clears the selection and restores the submit button's label and visibility before rebinding;
     * the question shown is whatever viewModel.questionIndex already points to.
     */
    fun loadNextQuestion() {
        selectedIndex = -1
        binding.btnSubmit.visibility = View.VISIBLE
        binding.btnSubmit.text = "提交答案"
        viewModel.fetchQuestions()
        bindQuestion()
    }

    private fun bindQuestion() {

        viewModel.fetchQuestions()
        // Both flags are cleared so the new question accepts taps and the submit button grades
        // again.
        hasSelection = false
        answered = false

        val question: Question = viewModel.randQuestions.get(viewModel.questionIndex)

        // The same four rows in the same order as the choiceViews field.
        val choiceViews: List<View> = listOf(binding.choose1, binding.choose2, binding.choose3, binding.choose4)

        for (view in choiceViews) {
            view.visibility = View.VISIBLE
        }
        // An empty a3 or a4 hides that row, giving two- or three-option questions; every row is
        // first made visible so a row hidden for the previous question returns.
        if (question.a3.isEmpty()) {
            binding.choose3.visibility = View.GONE
        }
        if (question.a4.isEmpty()) {
            binding.choose4.visibility = View.GONE
        }

        // Wipes the previous round's selection, right/wrong background and icon; resource 0 leaves
        // the icon empty.
        for (choice in choiceViews) {
            choice.setSelected(false)
            choice.setBackgroundResource(R.drawable.sjdt_item_background)
            choice.findViewById<ImageView>(R.id.icon).setImageResource(0)
        }

        binding.choose1.findViewById<TextView>(R.id.question_content).text = question.a1
        binding.choose2.findViewById<TextView>(R.id.question_content).text = question.a2
        binding.choose3.findViewById<TextView>(R.id.question_content).text = question.a3
        binding.choose4.findViewById<TextView>(R.id.question_content).text = question.a4

        // Word Panel
        val wordViews: Array<TextView> =
            arrayOf<TextView>(binding.tvWord1, binding.tvWord2, binding.tvWord3, binding.tvWord4)

        // 空缺位置显示为空白
        for (i in wordViews.indices) {
            // question_index names the blank slot, 0 to 3; with question_index 1, slots 0, 2 and 3
            // show TextHelper.wordAt of the title and slot 1 shows an empty box.
            val normal: Boolean = question.question_index != i
            if (normal) {
                wordViews[i].text = TextHelper.wordAt(question.title, i)
                wordViews[i].background =
                    ContextCompat.getDrawable(this, R.drawable.bg_word_normal)
            } else {
                wordViews[i].text = ""
                wordViews[i].background =
                    ContextCompat.getDrawable(this, R.drawable.bg_word_empty)
            }
        }

        // Rows start fully transparent and become visible through the alpha set in animateViewIn.
        for (choice in choiceViews) {
            choice.alpha = 0f
        }

        // 选项依次滑入
        var delay = 0
        // delay counts from 1, so the rows start sliding in at 100, 200, 300 and 400 ms.
        for (view in choiceViews) {
            delay++
            postDelayed(100L * delay) {
                animateViewIn(view)
            }
        }
    }

    /**
     * The correct row always gets the right background and icon; a wrong pick also gets the wrong
     * style on the chosen row. The result goes to AnswerStats before questionIndex is advanced and
     * the answered state is set.
     */
    private fun checkAnswer() {
        binding.btnSubmit.text = "下一题"
        val question = viewModel.randQuestions.get(viewModel.questionIndex)
        val correctIndex = question.answer.toInt()

        if (correctIndex == selectedIndex) {
            // right
            choiceViews.get(correctIndex).setBackgroundResource(R.drawable.sjdt_item_right_background)
            choiceViews.get(correctIndex).findViewById<ImageView>(R.id.icon)
                .setImageResource(R.drawable.answer_right)
            AnswerStats.record(AnswerStats.RIGHT)
        } else {
            // wrong
            choiceViews.get(correctIndex).setBackgroundResource(R.drawable.sjdt_item_right_background)
            choiceViews.get(correctIndex).findViewById<ImageView>(R.id.icon)
                .setImageResource(R.drawable.answer_right)
            choiceViews.get(selectedIndex).setBackgroundResource(R.drawable.sjdt_item_wrong_background)
            choiceViews.get(selectedIndex).findViewById<ImageView>(R.id.icon)
                .setImageResource(R.drawable.answer_wrong)
            AnswerStats.record(AnswerStats.WRONG)
        }
        // From here on questionIndex already points at the next question, which the skip handler
        // accounts for.
        viewModel.questionIndex++
        selectOption(-1)
        answered = true
        hasSelection = false
    }

    /**
     * type 0 shows the correct-answer face and text, 1 the wrong-answer ones; any other value
     * shows the layout without setting either.
     */
    private fun showResultToast(type: Int) {
        // Inflated against the activity on top of ActivityStackManager's stack, with no parent
        // view.
        val topActivity = ActivityStackManager.getTopActivity()
        val toastView =
            LayoutInflater.from(topActivity).inflate(R.layout.toast_msg, null)
        when (type) {
            0 -> {
                (toastView.findViewById<View>(R.id.iv_emoji) as ImageView).setImageResource(R.drawable.emoji_nice)
                (toastView.findViewById<View>(R.id.tv_msg) as TextView).setText("回答正确")
            }

            1 -> {
                (toastView.findViewById<View>(R.id.iv_emoji) as ImageView).setImageResource(R.drawable.emoji_bad)
                (toastView.findViewById<View>(R.id.tv_msg) as TextView).setText("回答错误")
            }
        }
        ToastUtils.showView(toastView, true, 0)
    }

    /**
     * Marks the row at index as selected and all others unselected; -1 clears every row without
     * setting hasSelection.
     */
    private fun selectOption(index: Int) {
        if (answered) return

        selectedIndex = index
        for (i in choiceViews.indices) {
            val selected = i == index
            if (selected) {
                choiceViews[i].setSelected(true)
            } else {
                choiceViews[i].setSelected(false)
            }
        }
        if (index >= 0) {
            hasSelection = true
        }
    }

    /**
     * Slides a row in from 80% of its width to the left over 800 ms, with an overshoot past its
     * resting place.
     */
    private fun animateViewIn(itemView: View) {
        //题目/每行的动画效果
        val startX = -itemView.width * 0.8f
        val endX = 0f

        val animator = ValueAnimator.ofFloat(startX, endX).apply {
            interpolator = OvershootInterpolator(1.5f)
            duration = 800
            addUpdateListener { animation ->
                itemView.translationX = animation.animatedValue as Float
                // Alpha is 1 - value/startX: 0 at the start and 1 at rest; e.g. width 500 gives
                // startX -400, and at -200 alpha is 0.5. While overshooting, the value is positive
                // and this exceeds 1.
                itemView.alpha = (startX - (animation.animatedValue as Float)) / startX

            }
        }
        animator.start()
        animator.addListener(
            object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    itemView.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    itemView.isClickable = true
                }

                override fun onAnimationCancel(animation: Animator) {
                    itemView.isClickable = true
                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            }
        )
    }

    /** 尝试领取当前可领的奖励，领取成功回调 claim(true)，领取失败或无可领奖励时回调 claim(false)，未登录时不回调 */
    private fun tryClaimPrize(claim: (Boolean) -> Unit) {
        // Tiers are checked from the lowest, and each call starts at most one claim and returns.
        // E.g. a count of 10 with nothing claimed claims the 5 tier now and the 10 tier on a later
        // call.
        val totalCount = viewModel.currentRightCount.get()!!
        if (totalCount >= 5 && viewModel.hasPrize0 == false) {
            AdRewardController.loginGate().invoke { isLogin ->
                if (isLogin) {
                    // The callback's status decides the branch: 0 is success, 1 is failure, and
                    // any other value means rewards are out for today. len and amount are passed
                    // on to PrizeDialog.
                    AdRewardController.rewardClaimer().invoke(this, 1, 0) { len, status, amount ->
                        when (status) {
                            0 -> {
                                // The tier flag is set before the dialog opens, so a later call
                                // skips this tier.
                                viewModel.hasPrize0 = true
                                PrizeDialog.show(this, len, 0, amount) { morePrize ->
                                    if (morePrize) loadNextQuestion()
                                }
                                claim(true)
                            }

                            1 -> {
                                ToastUtils.showToast("领奖失败，请稍后重试！")
                                claim(false)
                            }

                            else -> {
                                // Any other status hides the panel and records the day under the
                                // key that initView and the submit handler check, so later correct
                                // answers skip claims.
                                binding.flPrize.visibility = View.INVISIBLE
                                ToastUtils.showToast("今日奖励已发完，请明天再来~")
                                AppUtils.recordTime("today_cytk_prize_out")
                                claim(false)
                            }
                        }
                    }
                } else {
                    // Not logged in: only a toast, and claim is not called; the refresh_login
                    // observer retries after login.
                    ToastUtils.showToast("登录后，才能获取金币")
                }
            }
            return
        }
        if (totalCount >= 10 && viewModel.hasPrize1 == false) {
            AdRewardController.loginGate().invoke { isLogin ->
                if (isLogin) {
                    AdRewardController.rewardClaimer().invoke(this, 1, 1) { len, status, amount ->
                        when (status) {
                            0 -> {
                                viewModel.hasPrize1 = true
                                PrizeDialog.show(this, len, 1, amount) { morePrize ->
                                    if (morePrize) loadNextQuestion()
                                }
                                claim(true)
                            }

                            1 -> {
                                ToastUtils.showToast("领奖失败，请稍后重试！")
                                claim(false)
                            }

                            else -> {
                                binding.flPrize.visibility = View.INVISIBLE
                                ToastUtils.showToast("今日奖励已发完，请明天再来~")
                                AppUtils.recordTime("today_cytk_prize_out")
                                claim(false)
                            }
                        }
                    }
                } else {
                    ToastUtils.showToast("登录后，才能获取金币")
                }
            }
            return
        }
        if (totalCount >= 20 && viewModel.hasPrize2 == false) {
            AdRewardController.loginGate().invoke { isLogin ->
                if (isLogin) {
                    AdRewardController.rewardClaimer().invoke(this, 1, 2) { len, status, amount ->
                        when (status) {
                            0 -> {
                                viewModel.hasPrize2 = true
                                PrizeDialog.show(this, len, 2, amount) { morePrize ->
                                    // 三个奖励都已领取后重新开始计数
                                    if (viewModel.hasPrize0 == true && viewModel.hasPrize1 == true && viewModel.hasPrize2 == true) {
                                        viewModel.hasPrize0 = false
                                        viewModel.hasPrize1 = false
                                        viewModel.hasPrize2 = false
                                        viewModel.currentRightCount.set(0)
                                        refreshPrizeViews()
                                    }
                                    if (morePrize) loadNextQuestion()
                                }
                                claim(true)
                            }

                            1 -> {
                                ToastUtils.showToast("领奖失败，请稍后重试！")
                                claim(false)
                            }

                            else -> {
                                binding.flPrize.visibility = View.INVISIBLE
                                ToastUtils.showToast("今日奖励已发完，请明天再来~")
                                AppUtils.recordTime("today_cytk_prize_out")
                                claim(false)
                            }
                        }
                    }
                } else {
                    ToastUtils.showToast("登录后，才能获取金币")
                }
            }
            return
        }
        // Reached when no tier is reached, or every reached tier is already claimed.
        claim(false)
    }


    @SuppressLint("SetTextI18n")
    private fun refreshPrizeViews() {
        prize0View.findViewById<TextView>(R.id.tv_count).text = "5"
        prize1View.findViewById<TextView>(R.id.tv_count).text = "10"
        prize2View.findViewById<TextView>(R.id.tv_count).text = "20"
        prize0View.visibility = if (viewModel.hasPrize0 == true) View.INVISIBLE else View.VISIBLE
        prize1View.visibility = if (viewModel.hasPrize1 == true) View.INVISIBLE else View.VISIBLE
        prize2View.visibility = if (viewModel.hasPrize2 == true) View.INVISIBLE else View.VISIBLE
    }

    private fun prizeMarginLeft(count: Int): Int {
        // E.g. a 1080 px screen where dp2px(12f) is 36: progressWidth is 1008, segment is 50
        // (integer division), iconSize is 72, and count 5 gives 250 - 36 + 36 = 250 px, while
        // count 20 gives 1000 px.
        val progressWidth = getScreenWidth() - dp2px(12f) * 2
        val segment = progressWidth / 20
        val iconSize = dp2px(24f)
        return segment * count - iconSize / 2 + dp2px(12f)
    }

    private fun createPrizeView(count: Int): Pair<View, FrameLayout.LayoutParams> {
        // Inflated without a parent; the returned params take effect when the caller adds the view
        // to flPrize.
        val view = LayoutInflater.from(this).inflate(R.layout.layout_prize, null)
        view.findViewById<TextView>(R.id.tv_count).text = count.toString()
        val lp = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp.setMargins(prizeMarginLeft(count), 0, 0, 0)
        return view to lp
    }
}
