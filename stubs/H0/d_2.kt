// Stands in for Compose's internal PlatformLocaleDelegate (its `current` locale list), which
// SharedState's copy of the Android locale delegate implements.
package H0

interface d_2 {
    fun c(): androidx.compose.ui.text.intl.LocaleList
}
