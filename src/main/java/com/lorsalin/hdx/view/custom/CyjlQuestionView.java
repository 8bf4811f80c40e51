/*
 * Draws an idiom grid in which each word of each idiom sits at its own x and y cell. The grid is
 * shifted so the combo's minimum column and row start at the origin, and it is centered in the
 * view. A cell with no state shows its background and character. State 0 hides the character,
 * showing a plain cell, or a pulsing select cell for the idiom at questionIndex. States 1 and 2
 * draw the right or wrong background with dark or white text. setChengyuCombo must run first:
 * onDraw draws nothing until its bitmaps exist, and it then re-invalidates every frame so the
 * pulse stays visible.
 */
package com.lorsalin.hdx.view.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.CycleInterpolator;

import com.lorsalin.hdx.R;
import com.miroto.mumulibrary.extentions.ExtensionsKt;

import chengyu.ChengyuData;

public class CyjlQuestionView extends View {
    /**
     * Null until setChengyuCombo. onDraw relies on the bitmaps, which are set in the same call, to
     * detect that state.
     */
    private ChengyuData.Combo chengyuCombo;
    private Bitmap normalBitmap, rightBitmap, wrongBitmap, selectBitmap;
    private Paint bitmapPaint, textPaint, darkTextPaint, whiteTextPaint;
    /**
     * Distance between cell origins. The start value of 100 is replaced by the bitmap width plus
     * padding once a combo is set.
     */
    private int cellSize = 100;
    private final int padding = ExtensionsKt.dpToPx(4.0f);
    private final int textSize = ExtensionsKt.dpToPx(16.0f);
    /**
     * Set in onLayout and used only to center the grid.
     */
    private int width;
    private int height;
    /**
     * Idiom index whose state-0 cells pulse; no bounds check, so an out-of-range value just means
     * nothing pulses.
     */
    int questionIndex;
    /**
     * Written by the animator listener and read by onDraw on each frame.
     */
    private float pulseScale = 1.0f; // 脉冲缩放因子
    private ValueAnimator pulseAnimator;

    /**
     * Every constructor creates the paints and starts the pulse.
     */
    public CyjlQuestionView(Context context) {
        super(context);
        initPaints();
    }

    public CyjlQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CyjlQuestionView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Linear scan of cellStates where the first match wins. null means the cell has no state, and
     * onDraw then draws it as plain with its character shown.
     */
    private ChengyuData.CellState findCell(int i, int j) {
        for (ChengyuData.CellState item : chengyuCombo.cellStates) {
            if (item.idiomIndex == i && item.wordIndex == j) return item;
        }
        return null;
    }

    /**
     * Text is measured with darkTextPaint; textPaint has the same color and size, so the measured
     * width fits both.
     */
    private void initPaints() {
        bitmapPaint = new Paint();

        textPaint = new Paint();
        textPaint.setColor(getResources().getColor(R.color.black_49));
        textPaint.setTextSize(textSize);

        darkTextPaint = new Paint();
        darkTextPaint.setColor(getResources().getColor(R.color.black_49));
        darkTextPaint.setTextSize(textSize);

        whiteTextPaint = new Paint();
        whiteTextPaint.setColor(getResources().getColor(R.color.white));
        whiteTextPaint.setTextSize(textSize);

        // 启动脉冲动画
        startPulseAnimation();
    }

    private void startPulseAnimation() {
        // 使用 ValueAnimator 控制缩放动画
        ValueAnimator animator = ValueAnimator.ofFloat(0.9f, 0.85f);
        animator.setInterpolator(new CycleInterpolator(1)); // 循环插值器，产生脉冲效果
        animator.setRepeatCount(ValueAnimator.INFINITE); // 无限循环
        animator.setDuration(3000); // 动画持续时间
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Only stores the value; the redraw comes from the invalidate at the end of
                // onDraw.
                pulseScale = (float) animation.getAnimatedValue();
            }
        });
        animator.start();
        // Kept so detach can cancel it and attach can restart it.
        pulseAnimator = animator;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Returning here also skips the trailing invalidate, so no redraw loop runs before a combo
        // is set.
        if (normalBitmap == null || rightBitmap == null || wrongBitmap == null || selectBitmap == null || cellSize == 0)
            return;

        // Ranges are inclusive, so columns 2 to 6 give a width of 5 cells.
        int gridWidth = chengyuCombo.columnRange.max - chengyuCombo.columnRange.min + 1;
        int gridHeight = chengyuCombo.rowRange.max - chengyuCombo.rowRange.min + 1;
        // Centers the grid using integer division. For example, width 600 with 5 cells of 112
        // gives (600 − 560) / 2 = 20. The offset goes negative when the grid is wider than the
        // view.
        int xOffset = (width - gridWidth * cellSize) / 2;
        int yOffset = (height - gridHeight * cellSize) / 2;

        for (int i = 0; i < chengyuCombo.idioms.size(); ++i) {
            ChengyuData.Word[] row = chengyuCombo.idioms.get(i).words;
            for (int j = 0; j < row.length; ++j) {
                int left = (row[j].x - chengyuCombo.columnRange.min) * cellSize + xOffset;
                int top = (row[j].y - chengyuCombo.rowRange.min) * cellSize + yOffset;

                // Holds the text width plus padding despite its name. Because cellSize is the
                // bitmap width plus padding, (cellSize − textLeft) / 2 equals (bitmapWidth −
                // textWidth) / 2, which centers the text over the bitmap. For example, a 100 px
                // bitmap, 12 px padding and a 40 px text start the text 30 px in.
                int textLeft = (int) (darkTextPaint.measureText(row[j].text)) + padding; // 减去文本宽度，使其居中
                Paint.FontMetrics fontMetrics = darkTextPaint.getFontMetrics();
                // Sets the baseline so the text's vertical middle sits at cellSize / 2, then
                // raises it by padding / 2 to center it within the bitmap-sized area instead of
                // the padded cell.
                int textTop = (int) ((cellSize) * 0.5f + (fontMetrics.descent - fontMetrics.ascent) * 0.5f - fontMetrics.descent) - padding / 2; // 计算文本垂直居中的位置

                // Scans every state for each word, so each frame costs words × states comparisons.
                ChengyuData.CellState cell = findCell(i, j);
                if (cell == null) {
                    // 绘制未填充的方格
                    canvas.drawBitmap(normalBitmap, left, top, bitmapPaint);
                    canvas.drawText(row[j].text, left + (cellSize - textLeft) / 2, top + textTop, textPaint);
                } else {
                    // State 0 draws no character, leaving the cell blank to be filled.
                    if (cell.state == 0) {
                        // 如果 cell 的状态为 0，绘制选中的方格
                        if (i == questionIndex) {
                            // 绘制缩放效果
                            canvas.save(); // 保存当前画布状态


                            // Moves the origin to the cell center so the scale shrinks the select
                            // bitmap around that center. Drawing at −cellSize / 2 places its
                            // corner at left and top when the scale is 1.
                            canvas.translate(left + cellSize / 2, top + cellSize / 2);
                            canvas.scale(pulseScale, pulseScale); // 应用缩放
                            canvas.drawBitmap(selectBitmap, -cellSize / 2, -cellSize / 2, null); // 绘制图片
                            canvas.translate(left + cellSize / 2, top + cellSize / 2);
                            canvas.restore(); // 恢复画布状态
                        } else {
                            // 绘制普通方格
                            canvas.drawBitmap(normalBitmap, left, top, bitmapPaint);
                        }
                    } else if (cell.state == 1) {
                        // 如果 cell 的状态为 1，绘制“对”的方格
                        canvas.drawBitmap(rightBitmap, left, top, bitmapPaint);
                        // The right background takes the dark text color.
                        canvas.drawText(row[j].text, left + (cellSize - textLeft) / 2, top + textTop, darkTextPaint);
                    } else if (cell.state == 2) {
                        // 如果 cell 的状态为 2，绘制“错”的方格
                        canvas.drawBitmap(wrongBitmap, left, top, bitmapPaint);
                        // The wrong background takes white text.
                        canvas.drawText(row[j].text, left + (cellSize - textLeft) / 2, top + textTop, whiteTextPaint);
                    }
                }
            }
        }
        // Schedules the next frame after every completed draw; without it, pulseScale changes
        // would never appear.
        invalidate();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Keeps the laid-out size for the centering math in onDraw.
        width = right - left;
        height = bottom - top;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After a cancel on detach, isStarted is false, so the pulse resumes when the view is
        // attached again.
        if (pulseAnimator != null && !pulseAnimator.isStarted()) pulseAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the infinitely repeating animator while the view is off-window.
        if (pulseAnimator != null) pulseAnimator.cancel();
        super.onDetachedFromWindow();
    }

    /**
     * The argument must not be null, since idioms.size() is read at once. Exactly 5 idioms selects
     * the small bitmaps; any other count uses the regular ones. Every call decodes four new
     * bitmaps.
     */
    public void setChengyuCombo(ChengyuData.Combo comboResponse) {
        chengyuCombo = comboResponse;

        if (chengyuCombo.idioms.size() == 5) {
            normalBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_normal_item_small);
            rightBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_right_item_small);
            wrongBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_wrong_item_small);
            selectBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_select_item_small);
        } else {
            normalBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_normal_item);
            rightBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_right_item);
            wrongBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_wrong_item);
            selectBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_select_item);
        }

        // For example, a 100 px wide bitmap with 12 px of padding gives a cellSize of 112.
        cellSize = normalBitmap.getWidth() + padding; // 加入一些间距
        invalidate();
    }


    /**
     * Redraws so the pulse moves to the newly chosen idiom's state-0 cells.
     */
    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
        invalidate();
    }
}
