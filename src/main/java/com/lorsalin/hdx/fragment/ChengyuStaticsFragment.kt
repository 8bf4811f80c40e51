/*
 * Pulls fresh counts through ChengyuStaticsViewModel, turns them into oldest-to-newest chart
 * entries, and writes captions and emoji ratings beside each chart. getRootView must run first: it
 * creates the binding, starts the loading view and takes the view model. initView sets up the axes
 * and loads at once if the tab is already visible. onSupportVisible reloads on each later showing.
 */
package com.lorsalin.hdx.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.lorsalin.hdx.R
import com.lorsalin.hdx.data.model.Analyse
import com.lorsalin.hdx.data.viewmodel.ChengyuStaticsViewModel
import com.lorsalin.hdx.databinding.ChengyuStaticsFragmentBinding
import com.miroto.mumulibrary.base.BaseFragment
import com.miroto.mumulibrary.extentions.getColor
import app.chart.TruncatingDateAxisFormatter
import app.chart.PercentAxisFormatter
import app.chart.RelativeDateAxisFormatter
import java.util.Date

/**
 * Idiom statistics tab: answers per day (line), right rate per day (bar), both over the last seven
 * days with today rightmost, and the share of right and wrong answers (pie), each with a caption
 * and a rating. Reloaded from the quiz's counts whenever the tab is shown.
 */
class ChengyuStaticsFragment : BaseFragment() {
    private lateinit var vm: ChengyuStaticsViewModel
    private lateinit var mBinding: ChengyuStaticsFragmentBinding

    override fun getLayoutId(): Int {
        return R.layout.chengyu_statics_fragment
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        mBinding.loadingView.start()
        // NewInstanceFactory builds the model through its no-argument constructor, scoped to this
        // fragment, so reloads reuse one instance.
        mBinding.viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(ChengyuStaticsViewModel::class.java)
        mBinding.lifecycleOwner = this
        // Taken from the binding so that vm and the binding refer to the same model.
        vm = mBinding.viewModel!!
        return mBinding.root
    }

    override fun initView(view: View) {
        mBinding.lineChat.xAxis.position = XAxis.XAxisPosition.BOTTOM
        mBinding.lineChat.xAxis.valueFormatter = TruncatingDateAxisFormatter(requireActivity(), Date(), 7)
        mBinding.lineChat.axisRight.isEnabled = false
        mBinding.barChat.xAxis.position = XAxis.XAxisPosition.BOTTOM
        mBinding.barChat.xAxis.valueFormatter = RelativeDateAxisFormatter(requireActivity(), Date(), 7)
        mBinding.barChat.axisLeft.valueFormatter = PercentAxisFormatter()
        mBinding.barChat.axisRight.isEnabled = false
        // Loads now only if the tab is already visible. Otherwise the load waits for
        // onSupportVisible.
        if (isSupportVisible) loadData()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        loadData()
    }

    private fun loadData() {
        // Refills the three lists in place. Every line below reads them after this returns.
        vm.fetchStatics()
        // The records run from today back; the charts run from six days ago (x 0) to today (x 6).
        val answers = vm.myAnswers.reversed().mapIndexed { i, a -> Entry(i.toFloat(), a.totalAnswerInDay.toFloat()) }
        val rates = vm.myRightRate.reversed().mapIndexed { i, a -> BarEntry(i.toFloat(), a.answerRate.toFloat()) }

        mBinding.lineChat.data = LineData(LineDataSet(answers, "").apply {
            color = getColor(R.color.line_color)
            valueFormatter = IntegerValueFormatter()
        })
        mBinding.barChat.data = BarData(BarDataSet(rates, "").apply {
            color = getColor(R.color.bar_color)
            valueFormatter = PercentValueFormatter()
        })
        mBinding.pieChart.data = PieData(PieDataSet(vm.myCategories.map { PieEntry(it.percent.toFloat(), it.category_name) }, ""))

        // The y values were whole counts, so converting back to Int loses nothing. For example,
        // daily counts 3, 0, 5, 0, 0, 2, 10 give a total of 20, an average of 20 / 7 = 2 and today
        // 10.
        val total = answers.sumOf { it.y.toInt() }
        mBinding.lineBarTopText.text = "过去7天总共答题：" + total + "题"
        mBinding.lineBarTopText2.text = "平均每天答题：" + total / 7 + "题"
        mBinding.lineBarTopText3.text = "今天答题：" + answers.last().y.toInt() + "题"
        // An average below 10 rates bad, below 50 nice, otherwise good. The example's 2 shows the
        // bad emoji.
        rate(mBinding.lineEmoji, mBinding.linePingjia, total / 7, 10, 50, "多答几题吧~", "状态不错，继续保持", "我是成语达人！")

        // Zero-rate days are left out of the average and the minimum. For example, rates 66, 0 and
        // 100 average (66 + 100) / 2 = 83, with a minimum of 66. A day with answers but none right
        // also has rate 0, so it is left out too.
        val answeredDays = rates.filter { it.y > 0 }
        val aveRate = if (answeredDays.isEmpty()) 0 else answeredDays.sumOf { it.y.toInt() } / answeredDays.size
        mBinding.zhuBarTopText.text = "" + aveRate + "%"
        // The highest includes zero-rate days, so it reads 0 only when every day is 0.
        mBinding.zhuBarTopText2.text = "" + (rates.maxOfOrNull { it.y.toInt() } ?: 0) + "%"
        mBinding.zhuBarTopText3.text = "今天：" + rates.last().y.toInt() + "%"
        mBinding.zhuBarTopText4.text = "最低：" + (answeredDays.minOfOrNull { it.y.toInt() } ?: 0) + "%"
        rate(mBinding.barEmoji, mBinding.barPingjia, aveRate, 20, 60, "感觉身体被掏空~", "元气满满~", "元气满满~")

        // Finds the slice by category rather than by position. With no answers there are no
        // slices, so both share captions and the pie rating fall back to 0.
        val right: Analyse? = vm.myCategories.firstOrNull { it.category == 1 }
        mBinding.pieBarTopText.text = "答对：" + (right?.percent ?: 0) + "%"
        mBinding.pieBarTopText2.text = "答错：" + (vm.myCategories.firstOrNull { it.category == 2 }?.percent ?: 0) + "%"
        mBinding.pieBarTopText3.text = "共答题：" + total + "题"
        rate(mBinding.pieEmoji, mBinding.piePingjia, right?.percent ?: 0, 20, 60, "再接再厉~", "元气满满~", "元气满满~")
        mBinding.loadingView.stop(true)
    }

    /** Rates a value against two bounds: below [low] bad, below [high] nice, else good. */
    private fun rate(emoji: ImageView, text: TextView, value: Int, low: Int, high: Int, bad: String, nice: String, good: String) {
        // Bounds are checked in order, so a value equal to low rates nice and one equal to high
        // rates good. With bounds 20 and 60, a value of 20 gives nice and 60 gives good.
        when {
            value < low -> { emoji.setImageResource(R.drawable.emoji_bad); text.text = bad }
            value < high -> { emoji.setImageResource(R.drawable.emoji_nice); text.text = nice }
            else -> { emoji.setImageResource(R.drawable.emoji_good); text.text = good }
        }
    }
}
