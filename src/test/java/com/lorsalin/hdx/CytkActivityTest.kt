/*
 * Tests the idiom quiz screen CytkActivity end to end through its views. Each test starts from a
 * fully set-up activity with the main looper idled, and reads state from the same view model the
 * activity holds. One question is checked for its shown words and options. Then a right answer, a
 * wrong one, a skip and the rules dialog follow in that order, each step resting on the one
 * before. A second test opens the quiz from the ChengyuListFragment entry.
 */
package com.lorsalin.hdx

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.lorsalin.hdx.fragment.ChengyuListFragment
import com.lorsalin.hdx.databinding.SjdtActivityBinding
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.lorsalin.hdx.activity.CytkActivity
import com.lorsalin.hdx.data.viewmodel.CytkActivityViewModel
import com.miroto.mumulibrary.manager.ActivityStackManager
import helper.AnswerStats
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class CytkActivityTest {
    private lateinit var activity: CytkActivity
    private lateinit var vm: CytkActivityViewModel
    /**
     * Indexed by an answer number from 0 to 3, as q.answer.toInt() is used below.
     */
    private val chooseIds = intArrayOf(R.id.choose1, R.id.choose2, R.id.choose3, R.id.choose4)

    @Before
    fun openQuiz() {
        ActivityStackManager.application = RuntimeEnvironment.getApplication()
        activity = Robolectric.buildActivity(CytkActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Asked with the activity as owner, the provider returns the activity's own instance.
        vm = ViewModelProvider(activity)[CytkActivityViewModel::class.java]
    }

    private fun choice(i: Int): View = activity.findViewById(chooseIds[i])

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Taps a view; a view takes one tap per 500 ms. */
    private fun tap(view: View) {
        // The wait is real time, so every tap costs about half a second; the idle then runs what
        // the click posted.
        Thread.sleep(510)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Tells which drawable resource the option's icon was set from.
     */
    private fun icon(i: Int) = shadowOf((choice(i).findViewById<ImageView>(R.id.icon)).drawable).createdFromResId

    @Test
    fun showsQuestionGradesAndCountsAnswersSkipsAndShowsRules() {
        var q = vm.randQuestions[vm.questionIndex]
        val words = intArrayOf(R.id.word1, R.id.word2, R.id.word3, R.id.word4).map { text(it) }
        // The character at question_index is blank: for index 2 the expected list is the first,
        // second, empty and fourth characters.
        assertEquals(q.title.mapIndexed { i, c -> if (i == q.question_index) "" else c.toString() }, words)
        val options = listOf(q.a1, q.a2, q.a3, q.a4)
        for (i in 0..3) {
            assertEquals(options[i], choice(i).findViewById<TextView>(R.id.question_content).text.toString())
            // Empty options take no space (GONE).
            assertEquals(if (options[i].isEmpty()) View.GONE else View.VISIBLE, choice(i).visibility)
        }

        // A right answer: counted, bound to the count text and progress, marked, highlight cleared.
        val right = q.answer.toInt()
        tap(choice(right))
        assertTrue(choice(right).isSelected)
        tap(activity.findViewById(R.id.confirm))
        assertEquals(1, vm.currentRightCount.get())
        // The activity's content root is bound as SjdtActivityBinding, so the binding is read back
        // from it.
        val binding = DataBindingUtil.getBinding<SjdtActivityBinding>(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        assertEquals("当前答对题目数：1", (binding.contentLayout.getChildAt(0) as TextView).text.toString())
        assertEquals(1f, binding.progressBar.progress, 0f)
        assertEquals(R.drawable.answer_right, icon(right))
        assertFalse(choice(right).isSelected)
        assertEquals("下一题", text(R.id.confirm))
        // The right answer is also counted in AnswerStats for today.
        assertEquals(1, AnswerStats.count(Date(), AnswerStats.RIGHT))

        // The next question, then a wrong answer: not counted, both options marked.
        tap(activity.findViewById(R.id.confirm))
        assertEquals(1, vm.questionIndex)
        assertEquals("提交答案", text(R.id.confirm))
        q = vm.randQuestions[1]
        // Adding 1 modulo 3 always gives another option: answer 2 gives 0, answer 3 gives 1.
        val wrong = (q.answer.toInt() + 1) % 3
        tap(choice(wrong))
        tap(activity.findViewById(R.id.confirm))
        assertEquals(1, vm.currentRightCount.get())
        assertEquals(R.drawable.answer_wrong, icon(wrong))
        // The right option is marked alongside the wrong pick.
        assertEquals(R.drawable.answer_right, icon(q.answer.toInt()))
        assertEquals(1, AnswerStats.count(Date(), AnswerStats.WRONG))

        // Skip after an answer moves on to the next question, as the confirm button does.
        tap(activity.findViewById(R.id.skip))
        assertEquals(2, vm.questionIndex)
        assertEquals(vm.randQuestions[2].a1, choice(0).findViewById<TextView>(R.id.question_content).text.toString())

        tap(activity.findViewById(R.id.rv_rule))
        assertEquals("游戏规则", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString())
    }

    @Test
    fun chengyuTabOpensTheQuiz() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow makes the fragment's views exist before the click.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, ChengyuListFragment()).commitNow()
        host.findViewById<View>(R.id.cytk_entry).performClick()
        assertEquals(CytkActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }
}
