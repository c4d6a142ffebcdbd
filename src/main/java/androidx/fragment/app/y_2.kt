package androidx.fragment.app

import java.util.Locale

/** The app's String.format helper under its compiled name (not a Fragment class). */
object y_2 {
    /** count is the number of args used; label only names the expression. */
    @JvmStatic
    fun f(args: Array<out Any?>, count: Int, locale: Locale, format: String, label: String): String =
        String.format(locale, format, *args.copyOf(count))
}
