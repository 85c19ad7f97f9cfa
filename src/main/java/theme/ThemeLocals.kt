package theme

import app.ui.theme.LocalRowScale

/** The theme's composition locals under the names HomeScreen reads: the ui scale is the row scale. */
object ThemeLocals {
    val uiScale = LocalRowScale
}
