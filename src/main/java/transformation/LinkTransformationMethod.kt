/*
 * Does the same as ATransformationMethod but with non-null parameters: each URLSpan in a copy of
 * spanned text becomes a ClickableSpan on the same range that hands its URL to onLinkClick.
 */
package transformation

import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.method.TransformationMethod
import android.view.View

/**
 * Shows the text with each link span handing its URL to onLinkClick instead of opening it.
 */
class LinkTransformationMethod(private val onLinkClick: (String) -> Unit) : TransformationMethod {
    /**
     * Input that is not Spannable has no link spans and is returned unchanged; spanned input is
     * copied, so the source keeps its URLSpans.
     */
    override fun getTransformation(source: CharSequence, view: View): CharSequence {
        if (source !is Spannable) return source
        val text = SpannableString(source)
        for (span in text.getSpans(0, text.length, URLSpan::class.java)) {
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            text.removeSpan(span)
            text.setSpan(object : ClickableSpan() {
                // The removed span object is still captured, so its url is read when the user
                // clicks.
                override fun onClick(widget: View) = onLinkClick(span.url)
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }

    override fun onFocusChanged(view: View, sourceText: CharSequence, focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {}
}
