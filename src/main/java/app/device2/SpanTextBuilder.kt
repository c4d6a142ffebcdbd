package app.device2

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.TextView

/**
 * Builds styled text one piece at a time: [append] adds a piece, and [color] and [clickable]
 * style the piece appended last. [build] returns the whole text.
 */
class SpanTextBuilder {

    /** Called when a clickable piece is tapped. */
    interface OnSpanClick {
        fun onClick()
    }

    private val spannable = SpannableStringBuilder()
    private var start = 0

    fun append(piece: CharSequence): SpanTextBuilder {
        start = spannable.length
        spannable.append(piece)
        return this
    }

    /** Colours the last piece. */
    fun color(color: Int): SpanTextBuilder {
        spannable.setSpan(ForegroundColorSpan(color), start, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    /** Scales the last piece's text size by [proportion] (1.1f = 10% larger). */
    fun size(proportion: Float): SpanTextBuilder {
        spannable.setSpan(RelativeSizeSpan(proportion), start, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    /**
     * Makes the last piece tappable in [view] (which gets a link movement method), keeping the
     * piece's own colour and no underline.
     */
    fun clickable(view: TextView, listener: OnSpanClick): SpanTextBuilder {
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener.onClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, start, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.movementMethod = LinkMovementMethod.getInstance()
        view.highlightColor = 0
        return this
    }

    /** The same steps under the names the home tiles use. */
    fun appendText(piece: CharSequence): SpanTextBuilder = append(piece)

    fun text(piece: CharSequence): SpanTextBuilder = append(piece)

    fun setColor(color: Int): SpanTextBuilder = color(color)

    fun setRelativeSize(proportion: Float): SpanTextBuilder = size(proportion)

    fun setSize(proportion: Float): SpanTextBuilder = size(proportion)

    fun build(): SpannableStringBuilder = spannable
}
