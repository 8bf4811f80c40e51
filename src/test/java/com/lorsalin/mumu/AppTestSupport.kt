package com.lorsalin.mumu

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lorsalin.mumu.dialog.DialogPromptManager
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Idles the main looper until cond holds (network answers arrive from worker threads). */
fun idleUntil(timeoutMs: Long = 6000, cond: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (cond()) return true
        Thread.sleep(10)
    }
    return cond()
}

/** Starts MainActivity and waits for its start prompt (update, comment or welcome dialog), which may come after a server answer. */
fun launchSettledMain(): ActivityController<MainActivity> {
    DialogPromptManager.dialogShowing = false
    return Robolectric.buildActivity(MainActivity::class.java).setup().also { check(idleUntil(10_000) { DialogPromptManager.dialogShowing }) }
}

/** The texts of the shown text views under view, in layout order. */
fun shownTexts(view: View): List<String> {
    val out = ArrayList<String>()
    fun walk(v: View) {
        if (!v.isShown) return
        if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString().replace('\n', ' ').trim())
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(view)
    return out
}

/** FileProvider keeps the folder roots of the first test that used it for the whole run; each test has its own folders. */
fun forgetFileProviderRoots() =
    (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
