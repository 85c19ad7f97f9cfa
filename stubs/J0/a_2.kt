// Points the lost J0.a_2 at what Compose's LocaleListHelperMethods.localeSpan (internal) does: a
// LocaleSpan of the platform locales of a Compose locale list.
package J0

import android.text.style.LocaleSpan
import androidx.compose.ui.text.intl.LocaleList

object a_2 {
    @JvmStatic
    fun a(localeList: LocaleList): Any =
        LocaleSpan(android.os.LocaleList(*localeList.localeList.map { it.platformLocale }.toTypedArray()))
}
