/*
 * Checks how CyjlQuestionView draws an idiom grid: each cell's background bitmap follows its
 * state, and a state-0 cell of the current question is drawn as select, scaled to 0.9. The view
 * comes from the cyjl_activity layout bound to a view model. It is laid out at 600 by 600 and
 * drawn onto a canvas whose shadow lists each bitmap with its position. A second view built in
 * code is checked the same way, and the bound score text is read from the same layout.
 */
package com.lorsalin.hdx

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import chengyu.ChengyuData
import com.lorsalin.hdx.databinding.CyjlActivityBinding
import com.lorsalin.hdx.data.viewmodel.CyjlActivityViewModel
import com.lorsalin.hdx.view.custom.CyjlQuestionView
import com.miroto.mumulibrary.manager.ActivityStackManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CyjlQuestionViewTest {
    /**
     * Places four one-character words on consecutive cells: across they step in x from column,
     * down in y from row, so 足智多谋 down from row 0, column 3 covers (3,0) to (3,3) and shares (3,0)
     * with the last character of 画蛇添足.
     */
    private fun idiom(text: String, row: Int, column: Int, down: Boolean) = ChengyuData.Idiom().apply {
        words = Array(4) { k ->
            ChengyuData.Word().apply { this.text = text.substring(k, k + 1); x = if (down) column else column + k; y = if (down) row + k else row }
        }
    }

    private fun cell(idiom: Int, word: Int, state: Int) = ChengyuData.CellState().apply { idiomIndex = idiom; wordIndex = word; this.state = state }

    @Test
    fun gridDrawsEachCellByStateAndMarksTheCurrentQuestion() {
        ActivityStackManager.application = RuntimeEnvironment.getApplication()
        val context = RuntimeEnvironment.getApplication()
        val binding: CyjlActivityBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.cyjl_activity, null, false)
        // executePendingBindings applies the bound values now, so the score text reads 3分 without
        // running the looper.
        binding.viewModel = CyjlActivityViewModel().apply { currentRightCount.set(3) }
        binding.executePendingBindings()

        // 画蛇添足 across row 0, 足智多谋 down from its last character.
        val combo = ChengyuData.Combo().apply {
            idioms.add(idiom("画蛇添足", 0, 0, false))
            idioms.add(idiom("足智多谋", 0, 3, true))
            cellStates.add(cell(0, 1, 1))
            cellStates.add(cell(0, 2, 2))
            cellStates.add(cell(1, 2, 0))
            rowRange.min = 0; rowRange.max = 3
            columnRange.min = 0; columnRange.max = 3
        }
        val view = binding.questionView
        view.setChengyuCombo(combo)
        view.setQuestionIndex(1)
        // At 600 by 600 with four rows and columns, the expected draws put column k at x = 100 +
        // 100k and row k at y = 100 + 100k; the shared cell is drawn once per idiom, and states 1
        // and 2 give right and wrong.
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 600, 600)
        // The legacy canvas records each bitmap drawn, with its place, in order.
        assertEquals(listOf("normal (100,100)", "right (200,100)", "wrong (300,100)", "normal (400,100)",
            "normal (400,100)", "normal (400,200)", "select (400,300) scaled by (0.9,0.9)"), drawn(view).take(7))
        // With question 0 current, the state-0 cell of idiom 1 is drawn normal.
        view.setQuestionIndex(0)
        assertEquals("normal (400,300)", drawn(view)[6])
        // The bound score text of the layout.
        assertEquals("3分", (binding.titleLayout.getChildAt(2) as TextView).text.toString())
        // Made in code rather than from a layout, it draws the grid just the same.
        val made = CyjlQuestionView(context).apply { setChengyuCombo(combo) }
        made.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        made.layout(0, 0, 600, 600)
        assertEquals(listOf("normal (100,100)", "right (200,100)", "wrong (300,100)"), drawn(made).take(3))
    }

    private fun drawn(view: View): List<String> {
        val canvas = Canvas(Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888))
        view.draw(canvas)
        // The first line is dropped and each entry is cut to the text after mipmap/bg_ with _item
        // at removed, giving for example normal (100,100).
        return shadowOf(canvas).description.lines().drop(1)
            .map { it.substringAfter("mipmap/bg_").replace("_item at", "") }
    }
}
