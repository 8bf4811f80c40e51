/*
 * Launcher activity accessors; each read calls findViewById again.
 */
package kotlinx.android.synthetic.main.activity_launcher

import android.app.Activity
import android.widget.FrameLayout
import com.summercome.goldpig.R

/**
 * Declared non-null, so a missing view throws on read, while fr_skip yields null.
 */
val Activity.ad_display_frame: FrameLayout get() = findViewById(R.id.ad_display_frame)
val Activity.fr_skip: FrameLayout? get() = findViewById(R.id.fr_skip)
