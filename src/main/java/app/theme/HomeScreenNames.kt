// The names that the home screen's player panel (HomeScreenKt.kt's renderPlayer, HomeScreen.kt) gives the app's colours and sizes.
package app.theme

/** The app's colours and sizes. */
typealias AppDimens = app.ui2.AppColors

/** The player panel's background. */
val OverlayBackground get() = app.ui2.AppColors.PanelBackground

/** The countries header's icon tint (HeaderRowContent): the app's accent. */
val HeaderIconTint get() = app.ui2.AppColors.Accent
