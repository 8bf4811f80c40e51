/*
 * Checks that the two statistics fragments turn their data into chart entries and summary texts.
 * show hosts a fragment in a bare activity, drains the main looper so the charts are filled, and
 * returns the data binding of its view as the type the caller declares. The sleep test reads its
 * expected numbers back from the fragment's own view model. The idiom test first records answers
 * through AnswerStats and expects them in today's slot, the last of seven.
 */
package com.lorsalin.hdx

import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.data.PieEntry
import com.lorsalin.hdx.databinding.ChengyuStaticsFragmentBinding
import com.lorsalin.hdx.databinding.SleepStaticsFragmentBinding
import com.lorsalin.hdx.fragment.ChengyuStaticsFragment
import com.lorsalin.hdx.fragment.SleepStaticsFragment
import com.miroto.mumulibrary.manager.ActivityStackManager
import helper.AnswerStats
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StaticsFragmentsTest {
    @Before
    fun setUp() {
        ActivityStackManager.application = RuntimeEnvironment.getApplication()
    }

    /**
     * T is inferred from the declared type at the call site, and a binding of the wrong class
     * fails with a cast error there.
     */
    private fun <T : ViewDataBinding> show(fragment: Fragment): T {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return DataBindingUtil.getBinding(fragment.requireView())!!
    }

    /** The y values of a chart's data set, oldest day first. */
    private fun values(chart: Chart<*>) = chart.data!!.getDataSetByIndex(0)!!.values.map { it.y.toInt() }

    @Test
    fun sleepChartsShowTheViewModelsLastSevenDays() {
        val b: SleepStaticsFragmentBinding = show(SleepStaticsFragment())
        val vm = b.viewModel!!
        // The records run from today back; the charts from six days ago to today.
        val hours = (6 downTo 0).map { vm.myAnswers[it].totalAnswerInDay }
        assertEquals(hours, values(b.lineChat))
        assertEquals((6 downTo 0).map { vm.myRightRate[it].answerRate }, values(b.barChat))
        assertEquals("过去7天总共睡眠：" + hours.sum() + "小时", b.lineBarTopText.text.toString())
        // Integer division: a total of 50 hours shows an average of 7.
        assertEquals("平均睡眠：" + hours.sum() / 7 + "小时", b.lineBarTopText2.text.toString())
    }

    @Test
    fun idiomChartsShowTodaysAnswers() {
        repeat(3) { AnswerStats.record(AnswerStats.RIGHT) }
        AnswerStats.record(AnswerStats.WRONG)
        val b: ChengyuStaticsFragmentBinding = show(ChengyuStaticsFragment())
        // Three right answers and one wrong make 4 answers today; the rate is 3 of 4, which is 75,
        // and the pie splits 75 to 25.
        assertEquals(listOf(0, 0, 0, 0, 0, 0, 4), values(b.lineChat))
        assertEquals(listOf(0, 0, 0, 0, 0, 0, 75), values(b.barChat))
        // Each pie entry is turned into its label followed by its whole-number value, so the order
        // of the slices is checked too.
        val pie = b.pieChart.data!!.getDataSetByIndex(0)!!.values.map { (it as PieEntry).label + it.y.toInt() }
        assertEquals(listOf("答对75", "答错25"), pie)
        assertEquals("过去7天总共答题：4题", b.lineBarTopText.text.toString())
        assertEquals("75%", b.zhuBarTopText.text.toString())
    }
}
