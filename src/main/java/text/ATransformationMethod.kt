/*
 * Works on a copy of spanned text, replacing each URLSpan with a ClickableSpan over the same start
 * and end, so clicks go to the lambda and the source text keeps its original spans.
 */
package text

import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.text.method.TransformationMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

/**
 * 把文本中的 <a href> 链接换成回调：点击时以 href 调用 onLinkClick
 */
class ATransformationMethod(private val onLinkClick: (url: String) -> Unit) : TransformationMethod {

    override fun getTransformation(source: CharSequence?, view: View?): CharSequence? {
        // Plain text carries no spans, so it is returned as it is.
        if (source !is Spannable) return source
        // Changes go into this copy, which leaves the source's spans untouched.
        val text = SpannableString(source)
        for (span in text.getSpans(0, text.length, URLSpan::class.java)) {
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            // The URL is read before the span is removed, and the new span captures it.
            val url = span.url
            text.removeSpan(span)
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = onLinkClick(url)
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }

    override fun onFocusChanged(view: View?, sourceText: CharSequence?, focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {}
}
