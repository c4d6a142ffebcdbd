package com.applovin.impl.sdk.c

import android.widget.TextView
import androidx.databinding.a_2
import java.util.Locale

/**
 * The app's "label, value" debug-log helper (an outlined string concatenation in the compiled
 * app): writes the label followed by the value through the app's logger.
 */
object f_2 {

    @JvmStatic
    fun c(prefix: String?, value: Any?) {
        a_2.logValue(prefix, value)
    }

    /** Sets textView to format applied to the first count of args (an inlined String.format). */
    @JvmStatic
    fun d(args: Array<out Any?>, count: Int, locale: Locale, format: String, label: String, textView: TextView) {
        textView.text = String.format(locale, format, *args.copyOf(count))
    }
}
