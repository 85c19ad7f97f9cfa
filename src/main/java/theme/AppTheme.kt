package theme

/** The station screens' colours (util.ListUtil) under the name they give them: the app's colours. */
typealias AppTheme = app.ui2.AppColors
