/*
 * Shows a sleep screen with the current date, a clock and a greeting, and switches a dog animation
 * and a color scheme between two modes. getRootView inflates the binding and attaches the
 * SleepViewModel, and initView then wires the pull-to-refresh, sets the first mode and starts a
 * one-second Timer. Each tick posts updateTimeDisplay to the UI thread, which rewrites the texts
 * and picks the color mode from the hour. lastDogMode and lastThemeMode remember the applied modes
 * so repeated calls do no work, and onDestroyView cancels the Timer.
 */
package com.lorsalin.hdx.fragment

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.lorsalin.hdx.R
import com.lorsalin.hdx.data.viewmodel.SleepViewModel
import com.lorsalin.hdx.databinding.SleepFragmentBinding
import com.lorsalin.hdx.view.refresh.PullToRefreshLayout
import com.miroto.mumulibrary.base.BaseFragment
import com.miroto.mumulibrary.extentions.runOnUi
import com.miroto.mumulibrary.extentions.bind
import com.miroto.mumulibrary.extentions.postDelayed
import app.util.TimeUtils
import util.ViewHelper
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import pl.droidsonroids.gif.GifDrawable

class SleepFragment : BaseFragment() {
    private val dayValue: Int = 1
    private var theme: Int = 0
    private lateinit var viewModel: SleepViewModel
    private lateinit var mBinding: SleepFragmentBinding
    /**
     * Both caches start at -1, which differs from 0 and 1, so the first setDogImage and applyTheme
     * calls always apply their mode.
     */
    private var lastDogMode: Int = -1
    private var lastThemeMode: Int = -1
    private var timer: Timer? = null

    /**
     * A new GifDrawable is built only when the mode changes. Mode 0 (theme) loads day_dog and any
     * other value, here 1 from dayValue, loads night_dog.
     */
    private fun setDogImage(mode: Int) {
        if (mode != lastDogMode) {
            lastDogMode = mode
            if (mode == theme) {
                mBinding.gifImage.setImageDrawable(
                    GifDrawable(
                        requireContext().resources,
                        R.drawable.day_dog
                    )
                )
            } else {
                mBinding.gifImage.setImageDrawable(
                    GifDrawable(
                        requireContext().resources,
                        R.drawable.night_dog
                    )
                )
            }
        }
    }

    private fun applyTheme(mode: Int) {
        if (mode != lastThemeMode) {
            this.lastThemeMode = mode
            // Mode 0 sets the green text color and the day background and returns early. Every
            // other mode falls through to white text and the night background.
            if (mode == theme) {
                val parseColor: Int = Color.parseColor("#40753B")
                mBinding.footerText.setTextColor(parseColor)
                mBinding.iconImage.setImageResource(R.drawable.day_bg)
                mBinding.hintText.setTextColor(parseColor)
                mBinding.dateText.setTextColor(parseColor)
                mBinding.tipText.setTextColor(parseColor)
                mBinding.statusText.setTextColor(Color.parseColor("#40753B"))
                mBinding.titleText.setTextColor(Color.parseColor("#40753B"))
                return
            }
            val parseColor2: Int = Color.parseColor("#ffffff")
            mBinding.footerText.setTextColor(parseColor2)
            mBinding.iconImage.setImageResource(R.drawable.night_bg)
            mBinding.hintText.setTextColor(parseColor2)
            mBinding.dateText.setTextColor(parseColor2)
            mBinding.tipText.setTextColor(parseColor2)
            mBinding.statusText.setTextColor(parseColor2)
            mBinding.titleText.setTextColor(parseColor2)
        }
    }

    /**
     * Any earlier Timer is cancelled first so two tasks never tick at once. A delay of 0 fills the
     * texts at once, and TimerTask runs on the Timer's own thread, so the view update is posted
     * through runOnUi.
     */
    private fun startTimer() {
        (timer)?.let {
            it.cancel()
            it.purge()
        }
        Timer().also {
            timer = it
            it.schedule(object : TimerTask() {
                override fun run() {
                    runOnUi { updateTimeDisplay() }
                }
            }, 0, 1000)
        }
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        val inflate: SleepFragmentBinding =
            DataBindingUtil.inflate(inflater, layoutId, container, false);
        this.mBinding = inflate
        // The loading animation starts here and is stopped again in initView.
        inflate.loadingView.start()
        mBinding.viewModel =
            ViewModelProvider(
                this,
                ViewModelProvider.NewInstanceFactory()
            )[SleepViewModel::class.java]
        mBinding.lifecycleOwner = this
        val viewModel1: SleepViewModel? = mBinding.viewModel
        // The !! cannot fail because the line above has just set viewModel on the binding.
        this.viewModel = viewModel1!!
        return mBinding.root
    }

    override fun initView(view: View) {
        mBinding.loadingView.stop(true)
        mBinding.refreshLayout.setOnPullRefreshListener(object : PullToRefreshLayout.PullRefreshListener {
            override fun onLoadMore(refreshLayout: PullToRefreshLayout) {
            }

            // No data is reloaded, and the refresh indicator is closed after one second.
            override fun onRefresh(refreshLayout: PullToRefreshLayout) {
                postDelayed(this,1000){
                    mBinding.refreshLayout.finishRefresh(0)
                }
            }

            override fun canRefresh(): Boolean {
             return true
            }

            override fun canLoadMore(): Boolean {
               return false
            }
        })
        mBinding.refreshLayout.setPullUpEnable(false)
        mBinding.refreshLayout.setPullDownEnable(true)
        ViewHelper.applyCardStyle(mBinding.contentLayout, 15, 4000);
        setDogImage(theme)
        applyTheme(theme)
        // Tapping the bottom area toggles between the two dog/theme modes
        bind(mBinding.bottomLayout) {
            // A tap flips to the other mode based on the dog mode currently shown, so two taps
            // return to mode 0.
            if (lastDogMode == theme) {
                setDogImage(dayValue)
                applyTheme(dayValue)
            } else {
               setDogImage(theme)
               applyTheme(theme)
           }
       }
       startTimer()
    }

    /**
     * The hour decides the mode: an hour below 12 and 12 to 18 inclusive both apply mode 0, and 19
     * or later applies mode 1. Because this runs every second, a color mode set by a tap is
     * replaced on the next tick, but the dog image stays as tapped.
     */
    private fun updateTimeDisplay() {
        mBinding.dateText.text = TimeUtils.currentDate()
        mBinding.hintText.text = TimeUtils.format(Date(), "HH:mm")
        mBinding.statusText.text = "用户的睡觉提示"
        val date: Date = Date()
        // Date.hours reads the hour in the device's default time zone, so 14:05 gives 14 and the
        // afternoon branch.
        if (date.hours < 12) {
            mBinding.tipText.text = "上午好"
            applyTheme(theme)
            return
        }
        if (date.hours >= 12 && date.hours <= 18) {
            mBinding.tipText.text = "下午好"
            applyTheme(theme)
            return
        }
        mBinding.tipText.text = "晚上好"
        applyTheme(dayValue)
    }

    override fun onDestroyView() {
        // The Timer is cancelled before super.onDestroyView so that no later tick writes to the
        // binding of a destroyed view.
        timer?.let {
            it.cancel()
            it.purge()
        }
        timer = null
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.sleep_fragment
    }
}
