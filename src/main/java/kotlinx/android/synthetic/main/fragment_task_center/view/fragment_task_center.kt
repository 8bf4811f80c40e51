/*
 * RecyclerView accessors on a View receiver, found within that view's subtree on every read.
 */
package kotlinx.android.synthetic.main.fragment_task_center.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.summercome.goldpig.R

/**
 * Works on any inflated root and needs no fragment.
 */
val View.rcl_sign_in get() = findViewById<RecyclerView>(R.id.rcl_sign_in)
val View.rcl_daily_task get() = findViewById<RecyclerView>(R.id.rcl_daily_task)
val View.rcl_more_task get() = findViewById<RecyclerView>(R.id.rcl_more_task)
