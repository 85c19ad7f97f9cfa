// Stands in for Compose's internal PlatformLocaleDelegate (its `current` locale list), which
// SharedState's copy of the Android locale delegate implements.
package H0

interface d_2 {
    fun c(): androidx.compose.ui.text.intl.LocaleList
}

/** Compose's LocaleList and Locale under their lost names. */
typealias c_2 = androidx.compose.ui.text.intl.LocaleList

typealias b_2 = androidx.compose.ui.text.intl.Locale

/** Compose's internal AndroidLocale, a platform locale wrapped for Locale: here its language tag, which Locale takes. */
fun a_2(locale: java.util.Locale): String = locale.toLanguageTag()
