// The name that the home screen's player panel (HomeScreenKt.kt's renderPlayer) gives the app's colours and sizes.
package app.theme

/** The app's colours and sizes. */
typealias AppDimens = app.ui2.AppColors
