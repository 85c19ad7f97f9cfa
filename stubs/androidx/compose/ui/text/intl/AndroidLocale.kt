// Stands in for Compose's AndroidLocale (internal, gone since Compose 1.7, whose platform locale is the
// java.util.Locale itself): the platform locale of a Compose locale before API 24.
package androidx.compose.ui.text.intl

class AndroidLocale(val javaLocale: java.util.Locale)
