// The names that the player screen (ShowControls, HomeScreenKt.kt) gives shared lists.
package app.ui.common

/** The languages offered for the online subtitle lookup. */
val onlineSubtitleLanguages get() = app.subtitle.LanguageTable.LANGUAGES
