package app.ui

import android.os.LocaleList
import java.util.Locale

object LocaleHelper {
    /** The first locale of [locales], or null for an empty list. */
    fun firstLocale(locales: LocaleList): Locale? = if (locales.isEmpty) null else locales.get(0)
}
