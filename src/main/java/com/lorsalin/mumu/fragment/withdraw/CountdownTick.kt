/*
 * One countdown step decrements the fragment's shared remainingSeconds. At zero or below, it
 * cancels and purges the fragment's timer and lets updateCounter redraw. Otherwise it hides the
 * withdraw row, shows the waiting row and writes the formatted remaining time, doing nothing if
 * the view is gone.
 */
package com.lorsalin.mumu.fragment.withdraw

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.summercome.goldpig.R

internal class CountdownTick(val fm: WithdrawJfqFragment) :()->Unit{
    override fun invoke() {
        fm.remainingSeconds--
        if (fm.remainingSeconds <= 0) {
            fm.timer?.cancel()
            fm.timer?.purge()
            fm.updateCounter()
        } else {
            fm.view?.findViewById<LinearLayout>(R.id.ll_withdraw)?.visibility= View.GONE
            fm.view?.findViewById<LinearLayout>(R.id.ll_un_play)?.visibility= View.VISIBLE
            fm.view?.findViewById<TextView>(R.id.time)?.text =  fm.formatTime(fm.remainingSeconds)
        }
    }
}
