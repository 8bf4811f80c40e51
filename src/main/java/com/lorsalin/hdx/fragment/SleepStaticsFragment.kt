/*
 * Shows a seven-day line chart of daily totals and a seven-day bar chart of daily rates, each with
 * summary texts and an emoji rating. On first visibility, loadData runs once. It fills the view
 * model's lists with generated entries, installs zero-valued datasets and styles both charts. Then
 * refreshChartData swaps in the values matched to each day, and setExamGrowHint derives the texts.
 * refreshChartData fills the shared lists lineYValues and barYValues and hands them to the
 * datasets, and setExamGrowHint reads them back by index. The bar chart animates once, the first
 * time scrolling brings it onto the screen.
 */
package com.lorsalin.hdx.fragment

import android.annotation.SuppressLint
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.lorsalin.hdx.R
import com.lorsalin.hdx.data.model.Analyse
import com.lorsalin.hdx.data.viewmodel.SleepStaticsViewModel
import com.lorsalin.hdx.databinding.SleepStaticsFragmentBinding
import com.miroto.mumulibrary.base.BaseFragment
import com.miroto.mumulibrary.extentions.getColor
import com.miroto.mumulibrary.extentions.getDrawable
import com.miroto.mumulibrary.extentions.screenHeight
import app.chart.TruncatingDateAxisFormatter
import app.chart.PercentAxisFormatter
import app.chart.RelativeDateAxisFormatter
import utils.FloatUtils
import app.util.TimeUtils
import java.util.ArrayList
import java.util.Date

class SleepStaticsFragment : BaseFragment() {

    /**
     * Set before any work in loadData, so whichever of initView or onSupportVisible reaches it
     * second returns at once instead of adding mock entries and drawing again.
     */
    private var dataLoaded: Boolean = false
    private lateinit var vm: SleepStaticsViewModel
    private lateinit var mBinding: SleepStaticsFragmentBinding

    private lateinit var mLineXAxisFormatter: TruncatingDateAxisFormatter
    private lateinit var mBarXAxisFormatter: RelativeDateAxisFormatter

    private lateinit var lineData: LineData
    private lateinit var lineDataSet: LineDataSet
    private lateinit var barData: BarData
    private lateinit var barDataSet: BarDataSet
    /**
     * Cleared by the scroll listener as it starts the bar animation, so that animation plays at
     * most once per fragment instance.
     */
    private var shouldAnimate = true //是否显示动画

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        // The ViewModel is scoped to this fragment, and vm is read back from the binding right
        // after setViewModel, so those two calls must stay in this order.
        mBinding = DataBindingUtil.inflate(
            inflater,
            layoutId, container, false
        )
        (mBinding as SleepStaticsFragmentBinding).run {
            // The loading indicator runs from inflation until loadData finishes and stops it.
            loadingView.start()
            // NewInstanceFactory creates SleepStaticsViewModel through its no-argument
            // constructor.
            setViewModel(ViewModelProvider(this@SleepStaticsFragment, ViewModelProvider.NewInstanceFactory()).get(SleepStaticsViewModel::class.java))
            // Lets LiveData expressions in the layout observe while this fragment's lifecycle is
            // active.
            setLifecycleOwner(this@SleepStaticsFragment)
            this@SleepStaticsFragment.vm = getViewModel()!!
        }
        return mBinding.root
    }

    private val barIntValues = ArrayList<Int>()
    /**
     * Each holds exactly seven entries at x = 0..6, oldest day first. They are refilled in place
     * (clear, then add), so the same lists serve as dataset values and as input to
     * setExamGrowHint.
     */
    private val lineYValues = ArrayList<Entry>()
    private val barYValues = ArrayList<BarEntry>()

    // 填充演示数据
    private fun initMockData() {
        // Generates eight days of line entries, today and the seven days before it, each with a
        // count from 6 to 9 (6 plus a random fraction of 4, truncated).
        val todayDate = Date()
        for (i in 0..7) {
            val analyse = Analyse()
            analyse.create_time = TimeUtils.formatDate(todayDate)
            analyse.totalAnswerInDay = (6 + Math.random() * 4).toInt()
            // One day is 86,400,000 ms, which fits in Int, so this product needs no Long.
            todayDate.time -= 1000 * 60 * 60 * 24
            vm.myAnswers.add(analyse)
        }
        val todayDate0 = Date()
        for (i in 0..7) {
            val analyse = Analyse()
            analyse.create_time = TimeUtils.formatDate(todayDate0)
            // Rates fall in 30..39 by the same truncation.
            analyse.answerRate = (30 + Math.random() * 10).toInt()
            todayDate0.time -= 1000 * 60 * 60 * 24
            vm.myRightRate.add(analyse)
        }
        // The body runs twice, so myCategories receives six entries (three per pass) and
        // categoryTotal ends at 3.
        for (i in 0..1) {
            var analyse = Analyse()
            analyse.category = 1
            analyse.category_name = "体育"
            analyse.percent = 23
            vm.myCategories.add(analyse)

            analyse = Analyse()
            analyse.category = 2
            analyse.percent = 17
            analyse.category_name = "文学"
            vm.myCategories.add(analyse)

            analyse = Analyse()
            analyse.category = 3
            analyse.percent = 60
            analyse.category_name = "历史"
            vm.myCategories.add(analyse)

            vm.categoryTotal = 3
        }
    }

    // 配置折线图与柱状图的样式
    private fun initChartStyle() {
        mLineXAxisFormatter = TruncatingDateAxisFormatter(requireActivity(), java.util.Date(), 7);
        var description = Description()
        description.text = ""
        mBinding.lineChat.description = description
        mBinding.lineChat.setEnabled(false);
        mBinding.lineChat.setTouchEnabled(true);

        // 设置描述
        description.xOffset = 50F;
        description.yOffset = 10F;
        description.text = ""
        mBinding.lineChat.description = null;

        // With scaling off, touches on the line chart cannot zoom it.
        mBinding.lineChat.setScaleEnabled(false);

        val xAxis = mBinding.lineChat.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.textSize = 10f
        xAxis.axisLineColor = getColor(R.color.white)
        xAxis.textColor = getColor(R.color.black)

        val axisLeft = mBinding.lineChat.getAxisLeft();
        val axisRight = mBinding.lineChat.getAxisRight();
        // Only the left axis is used; refreshChartData also passes AxisDependency.LEFT to
        // setVisibleYRange.
        axisRight.isEnabled = false

        //定义 Y 轴方面
        axisLeft.setDrawAxisLine(false)
        axisLeft.gridColor = getColor(R.color.we_black)
        axisLeft.setDrawGridLines(true)
        axisLeft.enableGridDashedLine(10F, 10F, 0F);
        // With force set to false, six is a target for the label count rather than an exact
        // number.
        axisLeft.setLabelCount(6, false);
        axisLeft.textColor = getColor(R.color.black);
        // A zero floor keeps the y range starting at 0, matching the lower bound later given to
        // setVisibleYRange.
        axisLeft.axisMinimum = 0F

        xAxis.axisLineWidth = 1f
        // Forced to seven labels to line up with the seven entries at x = 0..6.
        xAxis.setLabelCount(7, true);

        mBinding.lineChat.getAxisRight().setDrawLabels(false)

        mLineXAxisFormatter = TruncatingDateAxisFormatter(requireActivity(), java.util.Date(), 7);
        val xAxis2: XAxis = mBinding.lineChat.getXAxis()
        // The formatter gets the current date and the count 7, the same seven-slot span the data
        // uses. It replaces the instance created at the top of this method.
        xAxis2.valueFormatter = mLineXAxisFormatter


        mBinding.lineChat.invalidate()


        description = Description();
        description.text = ""
        mBinding.barChat.description = description

        // 表格不可用点触
        mBinding.barChat.setEnabled(false);
        // The bar chart ignores touch entirely; it moves only through the animateY calls.
        mBinding.barChat.setTouchEnabled(false);

        // 设置描述
        description.xOffset = 50F;
        description.yOffset = 10F;
        description.text = ""
        mBinding.barChat.description = null;

        val xAxis3 = mBinding.barChat.getXAxis()
        xAxis3.position = XAxis.XAxisPosition.BOTTOM
        xAxis3.setDrawGridLines(false)
        xAxis3.textSize = 10f
        xAxis3.axisLineColor = getColor(R.color.white)
        xAxis3.textColor = getColor(R.color.black);

        val axisLeft2 = mBinding.barChat.getAxisLeft();
        val axisRight2 = mBinding.barChat.getAxisRight();
        axisRight2.isEnabled = false

        //定义 Y 轴方面
        axisLeft2.valueFormatter = PercentAxisFormatter()
        axisLeft2.setDrawAxisLine(false)
        axisLeft2.gridColor = getColor(R.color.we_black)
        axisLeft2.setDrawGridLines(true)
        axisLeft2.enableGridDashedLine(10F, 10F, 0F);
        axisLeft2.setLabelCount(6, false);
        axisLeft2.textColor = getColor(R.color.black);
        axisLeft2.axisMinimum = 0F

        xAxis3.axisLineWidth = 1f
        xAxis3.setLabelCount(7, true);

        // The bar x axis uses a different formatter class from the line chart, given the same date
        // and count.
        mBarXAxisFormatter = RelativeDateAxisFormatter(requireActivity(), java.util.Date(), 7);
        val xAxis4: XAxis = mBinding.barChat.getXAxis()
        xAxis4.valueFormatter = mBarXAxisFormatter

        mBinding.barChat.invalidate()
    }

    /**
     * Installs a seven-entry, all-zero dataset on each chart so that refreshChartData finds a
     * dataset at index 0 to fill. This must run before refreshChartData.
     */
    private fun initEmptyChartData() {
        // 初始化数据 折线数据
        val dataArr = FloatArray(7)
        var todayDate = Date()
        val colors: MutableList<Int> = ArrayList()
        val nowDate = Date()
        for (i in 6 downTo 0) { //定义了7套数据，然后赋值
            dataArr[6 - i] = 0f
            // i * 86,400,000 peaks at 518,400,000 for i = 6, inside Int range, before it is
            // subtracted from the Long timestamp.
            todayDate.time = nowDate.time - i * 1000 * 60 * 60 * 24

            dataArr[6 - i] = 0f
            // One value-text color per entry, seven in all, matching the seven values.
            colors.add(getColor(R.color.line_color));
        }

        // Y轴数据
        lineYValues.clear()
        for (i in 0 until dataArr.size) { // 7个数据
            val `val` = dataArr[i];
            lineYValues.add(Entry(i.toFloat(), `val`))
        }

        // create a dataset and give it a type
        lineDataSet = LineDataSet(lineYValues, "")

        // begin   线条数据
        lineDataSet.lineWidth = 2f
        lineDataSet.setDrawFilled(true);
        // HORIZONTAL_BEZIER smooths the line between points, while the gradient drawable fills the
        // area under it.
        lineDataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        //渐变填充
        lineDataSet.fillDrawable = getDrawable(R.drawable.line_gradient_bg_shape)

        lineDataSet.color = getColor(R.color.line_color)

        lineDataSet.setForm(Legend.LegendForm.NONE)

        //数据显示
        lineDataSet.valueTextColors = colors
        // Zero values give empty labels, so the all-zero chart shows no value text.
        lineDataSet.valueFormatter = IntegerValueFormatter()
        lineDataSet.circleColor = getColor(R.color.line_color)
        // create a data object with the data sets
        lineData = LineData(lineDataSet)
        lineData.setValueTextSize(8f);

        mBinding.lineChat.data = lineData
        // end 线条数据
        lineData.notifyDataChanged()
        mBinding.lineChat.invalidate();

        // 初始化数据 柱状数据
        val dataArr2 = FloatArray(7)
        var todayDate2 = Date()
        val colors2: MutableList<Int> = ArrayList()
        val nowDate2 = Date()
        for (i in 6 downTo 0) { //定义了7套数据，然后赋值
            dataArr2[6 - i] = 0f
            todayDate2.time = nowDate2.time - i * 1000 * 60 * 60 * 24

            dataArr2[6 - i] = 0f
            colors2.add(getColor(R.color.bar_color));
        }

        // Y轴数据
        barYValues.clear()
        for (i in 0 until dataArr2.size) { // 7个数据
            val `val` = dataArr2[i];
            barYValues.add(BarEntry(i.toFloat(), `val`))
        }

        // create a dataset and give it a type
        barDataSet = BarDataSet(barYValues, "");
        barDataSet.color = getColor(R.color.bar_color)
        barDataSet.setForm(Legend.LegendForm.NONE)
        barDataSet.valueTextColors = colors2
        // Zero bars show no label, and other values show as whole percentages.
        barDataSet.valueFormatter = PercentValueFormatter()

        // create a data object with the data sets
        barData = BarData(barDataSet)
        barData.setValueTextSize(8f);

        mBinding.barChat.data = barData
        barData.notifyDataChanged()
        mBinding.barChat.invalidate();
    }

    override fun getLayoutId(): Int {
        return R.layout.sleep_statics_fragment
    }

    override fun initView(view: View) {
        if (isSupportVisible) {
            loadData()
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        loadData()
    }

    private fun loadData() {
        if (dataLoaded) return
        dataLoaded = true
        // Order matters. Mock entries must be in the view model before refreshChartData reads
        // them, and the datasets from initEmptyChartData must exist before refreshChartData looks
        // them up.
        initMockData()
        //先画空图
        initEmptyChartData()
        initChartStyle()

        refreshChartData(true)
        // The charts are already drawn from the generated entries when fetchStatics is requested.
        vm.fetchStatics()

        // 柱状图滚动进入屏幕时播放一次动画
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            mBinding.scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, _, _, _ ->
                var r = Rect()
                if (shouldAnimate) {
                    mBinding.barChat.getGlobalVisibleRect(r)
                    // Fires once the top edge of the bar chart's visible rectangle is no lower
                    // than the screen height.
                    if (r.top <= screenHeight()) {
                        shouldAnimate = false
                        mBinding.barChat.animateY(1000)
                    }
                }
            })
        }
        mBinding.loadingView.stop(true)
    }

    /**
     * Rebuilds both datasets from the view model. For each of the last seven days it picks the
     * matching entry, then rescales, animates and updates the summary texts. showAll is passed on
     * to setExamGrowHint.
     */
    private fun refreshChartData(showAll: Boolean) {
        //数据 Y
        val dataArr = FloatArray(7)
        var todayDate = Date()
        val colors: MutableList<Int> = ArrayList()
        val nowDate = Date()
        // Slot 6 - i holds the day i days ago: slot 0 is six days back and slot 6 is today. Days
        // with no matching entry stay 0, and when several entries fall on one day, the last one in
        // the list wins.
        for (i in 6 downTo 0) { //定义了7套数据，然后赋值
            dataArr[6 - i] = 0f
            todayDate.time = nowDate.time - i * 1000 * 60 * 60 * 24
            for (ans in vm.myAnswers) {
                if (TimeUtils.isSameDay(TimeUtils.parseDate(ans.create_time, ""), todayDate)) {
                    dataArr[6 - i] = ans.totalAnswerInDay.toFloat()
                }
            }
            colors.add(getColor(R.color.line_color));
        }

        // Y轴数据
        lineYValues.clear()
        var maxV = 0f
        for (i in 0 until dataArr.size) { // 7个数据
            maxV = maxV.coerceAtLeast(dataArr[i])
            lineYValues.add(Entry(i.toFloat(), dataArr[i]))
        }
        //Set Plot
        var maxY2 = if (FloatUtils.isZero(maxV)) 200f else maxV * 1.2f;
        // Null only if no dataset was installed; then neither chart is updated and no hint text is
        // set.
        var set1 = mBinding.lineChat.data.getDataSetByIndex(0)
        if (set1 != null) {
            (set1 as LineDataSet).values = lineYValues

            //定义 Y 轴方面
            mBinding.lineChat.setVisibleYRange(0f, maxY2, YAxis.AxisDependency.LEFT)

            // Recalculates the chart after the values are swapped in, before animateY replays it.
            mBinding.lineChat.notifyDataSetChanged()
            mBinding.lineChat.animateY(1000)

            // 柱状数据
            val data2 = FloatArray(7)
            var todayDate2 = Date()
            val date2 = Date()
            for (i in 6 downTo 0) { //定义了7套数据，然后赋值
                data2[6 - i] = 0f
                todayDate2.time = date2.time - i * 1000 * 60 * 60 * 24
                // Same day matching as the line data, with the last matching entry winning.
                for (ans in vm.myRightRate) {
                    if (TimeUtils.isSameDay(TimeUtils.parseDate(ans.create_time, ""), todayDate2)) {
                        data2[6 - i] = ans.answerRate.toFloat()
                    }
                }
            }

            // Y轴数据
            barYValues.clear()
            var maxV2 = 0f
            for (i in 0 until data2.size) { // 7个数据
                maxV2 = maxV2.coerceAtLeast(data2[i])
                barYValues.add(BarEntry(i.toFloat(), data2[i]))
                barIntValues.add(data2[i].toInt())
            }

            // Same 20% headroom: a peak rate of 39 gives 46.8.
            var maxY22 = if (FloatUtils.isZero(maxV2)) 200f else maxV2 * 1.2f;
            var barSet = mBinding.barChat.data.getDataSetByIndex(0)
            if (barSet != null) {
                (barSet as BarDataSet).values = barYValues
                mBinding.barChat.setVisibleYRange(0f, maxY22, YAxis.AxisDependency.LEFT)

                mBinding.barChat.notifyDataSetChanged()
                mBinding.barChat.animateY(1000)
                // Runs only after both lineYValues and barYValues hold their seven entries, since
                // it indexes into both.
                setExamGrowHint(showAll, 7)
            }
        }
    }

    // 根据图表数据显示统计文字和评价
    @SuppressLint("SetTextI18n")
    private fun setExamGrowHint(showAll: Boolean, lastScore: Int) {
        //设几天
        var days =
            ((Date().time - Date().time) / (24 * 60 * 60 * 1000) + 1).toInt()
                .coerceAtMost(lastScore).coerceAtLeast(1)
        // The span above subtracts two Date() calls made together, so the difference divides to 0
        // and days is 1. Its one call path passes showAll = true, which sets days to 7.
        if (showAll) days = 7

        // Sums truncated y values, so 6.9 counts as 6.
        var totalHours = 0
        for (entry in lineYValues) {
            totalHours += entry.y.toInt()
        }
        // Integer division: 52 hours over 7 days gives 7.
        val avgHours = totalHours / days
        mBinding.lineBarTopText.text = "过去7天总共睡眠：" + totalHours + "小时"
        mBinding.lineBarTopText2.text = "平均睡眠：" + avgHours + "小时"

        var lastdays = 3 ;
        var firstday = 7 ;

        // 最近3天（下标4-6）与之前3天（下标1-3）比较
        var last2days: Float = 0.0f
        // Index 0 falls in neither window.
        for (k in firstday - lastdays until firstday) {
            last2days += lineYValues[k].y

        }
        var last1days: Float = 0.0f
        for (k in 1 until firstday - lastdays) {
            last1days += lineYValues[k].y
        }
        // The change is measured against the larger sum. A recent sum of 24 against an earlier 21
        // gives (24 - 21) / 24 * 100 = +12.50%, and the reverse gives -12.50%. String.format uses
        // the default locale, so the decimal separator follows the device.
        if (FloatUtils.isZero(last2days) && FloatUtils.isZero(last1days)) {
            var firstwin = "0"
            mBinding.lineBarTopText3.setText("近" + lastdays + "天睡眠时间：\u002B$firstwin%")
        }else if (FloatUtils.isZero(last1days)) {
            mBinding.lineBarTopText3.setText("近" + lastdays + "天睡眠时间：\u002B100%")
        }else if (FloatUtils.isZero(last2days)) {
            mBinding.lineBarTopText3.setText("近" + lastdays + "天睡眠时间：\u002D100%")
        }else{
            if (last2days < last1days) {
                var firstwin = String.format("%.2f", ((last1days - last2days) / last1days * 100));
                mBinding.lineBarTopText3.setText("近" + lastdays + "天睡眠时间：\u002D$firstwin%")
            } else {
                var firstwin = String.format("%.2f", ((last2days - last1days) / last2days * 100));
                mBinding.lineBarTopText3.setText("近" + lastdays + "天睡眠时间：\u002B$firstwin%")
            }
        }
        // avgHours below 10, from 10 to 49, and 50 or more each get their own emoji and text.
        if (avgHours < 10) {
            var builder = SpannableStringBuilder("扶我起来，我还能睡！")
            builder.setSpan(StyleSpan(Typeface.BOLD), 0, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            mBinding.lineEmoji.setImageResource( R.drawable.emoji_bad)
            mBinding.linePingjia.text = builder
        }else if (avgHours < 50) {
            var builder = SpannableStringBuilder("状态不错，继续保持")
            builder.setSpan(StyleSpan(Typeface.BOLD), 0, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            mBinding.lineEmoji.setImageResource( R.drawable.emoji_nice)
            mBinding.linePingjia.text = builder

        }else{
            var builder = SpannableStringBuilder("我是睡神！")
            builder.setSpan(StyleSpan(Typeface.BOLD), 0, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            mBinding.lineEmoji.setImageResource( R.drawable.emoji_normal)
            mBinding.linePingjia.text = builder
        }

        // maxRate covers all seven bars, while the average and minimum skip zero bars. Rates 30, 0
        // and 35 give an average of 32 (65 / 2), a minimum of 30 and a maximum of 35. minRate
        // starts at 100, so the first nonzero rate replaces it.
        var maxRate: Int = 0
        var aveRate: Int = 0
        var minRate: Int = 100
        var valueNum = 0
        for (v in barYValues){
            maxRate = maxRate.coerceAtLeast(v.y.toInt())
            if (!FloatUtils.isZero(v.y)){
                aveRate += v.y.toInt()
                valueNum ++
                minRate = minRate.coerceAtMost(v.y.toInt())
            }
        }
        aveRate = aveRate / valueNum
        mBinding.zhuBarTopText.setText("" + aveRate + "%")
        mBinding.zhuBarTopText2.setText("" + maxRate + "%")

        var last2days2: Float = 0.0f
        // Same windows as the line texts: indices 4..6 against 1..3.
        for (k in firstday - lastdays until firstday) {
            last2days2 += barYValues[k].y

        }
        var last1days2: Float = 0.0f
        for (k in 1 until firstday - lastdays) {
            last1days2 += barYValues[k].y

        }
        // There is no separate branch for a zero recent window here. That case reaches the last
        // branch with last2days2 = 0 and shows (last1days2 - 0) / last1days2 * 100 = -100.00%.
        if (FloatUtils.isZero(last2days2) && FloatUtils.isZero(last1days2)) {
            var firstwin2 = "0"
            mBinding.zhuBarTopText3.setText("近" + lastdays + "天：\u002B$firstwin2%")
            // When no day has a value, the minimum shows 0 rather than the starting value of
            // 100.
            if (valueNum == 0) minRate = 0
        }else if (FloatUtils.isZero(last1days2)) {
            mBinding.zhuBarTopText3.setText("近" + lastdays + "天：\u002B100%")
        }else {
            if (last2days2 < last1days2) {
                var firstwin2 = String.format("%.2f", ((last1days2 - last2days2) / last1days2 * 100))
                mBinding.zhuBarTopText3.setText("近" + lastdays + "天：\u002D$firstwin2%")
            } else {
                var firstwin2 = String.format("%.2f", ((last2days2 - last1days2) / last2days2 * 100))
                mBinding.zhuBarTopText3.setText("近" + lastdays + "天：\u002B$firstwin2%")
            }
        }
        mBinding.zhuBarTopText4.setText("最低：" + minRate + "%")
        // aveRate below 20, from 20 to 59, and 60 or more each pick an emoji; the two upper bands
        // share the same text.
        if (aveRate < 20) {
            var builder = SpannableStringBuilder("感觉身体被掏空~")
            builder.setSpan(StyleSpan(Typeface.BOLD), 0, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            mBinding.barEmoji.setImageResource( R.drawable.emoji_bad)
            mBinding.barPingjia.text = builder
        }else if (aveRate < 60) {
            var builder = SpannableStringBuilder("元气满满~")
            builder.setSpan(StyleSpan(Typeface.BOLD), 0, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            mBinding.barEmoji.setImageResource( R.drawable.emoji_nice)
            mBinding.barPingjia.text = builder

        }else{
            var builder = SpannableStringBuilder("元气满满~")
            builder.setSpan(StyleSpan(Typeface.BOLD), 0, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            mBinding.barEmoji.setImageResource( R.drawable.emoji_good)
            mBinding.barPingjia.text = builder
        }
    }
}
