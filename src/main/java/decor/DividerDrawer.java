/*
 * Static helpers that draw a divider drawable along one edge of a laid-out child, just outside
 * that child's margins. Each helper builds the bounds from the child's edges, its margins and the
 * drawable's intrinsic size, then draws on the given canvas. Each call overwrites the drawable's
 * bounds, so a shared drawable keeps whatever edge was drawn last.
 */
package decor;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

public class DividerDrawer {

    /**
     * Horizontal strip under the bottom margin, widened on each side by the intrinsic width so it
     * covers the corners. For example, child left 100, left margin 8 and intrinsic width 2 give
     * left = 90.
     */
    public static void drawBottomOverhang(Canvas canvas, Drawable dividerDrawable, View child, ViewGroup.MarginLayoutParams params) {
        int left = child.getLeft() - params.leftMargin - dividerDrawable.getIntrinsicWidth();
        int right = child.getRight() + params.rightMargin + dividerDrawable.getIntrinsicWidth();
        int top = child.getBottom() + params.bottomMargin;
        int bottom = top + dividerDrawable.getIntrinsicHeight();
        dividerDrawable.setBounds(left, top, right, bottom);
        dividerDrawable.draw(canvas);
    }

    /**
     * Same strip under the bottom margin, but without the side extension: it spans exactly the
     * child plus its left and right margins.
     */
    public static void drawBottomDivider(Canvas canvas, Drawable dividerDrawable, View child, ViewGroup.MarginLayoutParams params) {
        int left = child.getLeft() - params.leftMargin;
        int right = child.getRight() + params.rightMargin;
        int top = child.getBottom() + params.bottomMargin;
        int bottom = top + dividerDrawable.getIntrinsicHeight();
        dividerDrawable.setBounds(left, top, right, bottom);
        dividerDrawable.draw(canvas);
    }

    /**
     * Vertical strip whose right edge sits on the left margin, lengthened at top and bottom by the
     * intrinsic height.
     */
    public static void drawLeftOverhang(Canvas canvas, Drawable dividerDrawable, View child, ViewGroup.MarginLayoutParams params) {
        int top = child.getTop() - params.topMargin - dividerDrawable.getIntrinsicHeight();
        int bottom = child.getBottom() + params.bottomMargin + dividerDrawable.getIntrinsicHeight();
        int left = child.getLeft() - params.leftMargin - dividerDrawable.getIntrinsicWidth();
        int right = left + dividerDrawable.getIntrinsicWidth();
        dividerDrawable.setBounds(left, top, right, bottom);
        dividerDrawable.draw(canvas);
    }

    /**
     * Vertical strip that starts at the right margin edge; like the left overhang, it is
     * lengthened by the intrinsic height at both ends.
     */
    public static void drawRightDivider(Canvas canvas, Drawable dividerDrawable, View child, ViewGroup.MarginLayoutParams params) {
        int top = child.getTop() - params.topMargin - dividerDrawable.getIntrinsicHeight();
        int bottom = child.getBottom() + params.bottomMargin + dividerDrawable.getIntrinsicHeight();
        int left = child.getRight() + params.rightMargin;
        int right = left + dividerDrawable.getIntrinsicWidth();
        dividerDrawable.setBounds(left, top, right, bottom);
        dividerDrawable.draw(canvas);
    }

}
