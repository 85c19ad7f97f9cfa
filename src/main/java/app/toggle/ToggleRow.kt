package app.toggle

import androidx.compose.runtime.Composer
import app.ui.composeWith

/** The settings' toggle row (`app.account.ToggleRow`) in the compiled form that ComposableLambda (tag 1) recomposes. */
fun ToggleRow(label: String, selected: Boolean, enabled: Boolean, onClick: () -> Unit, composer: Composer?, changed: Int) =
    composeWith(composer!!) { app.account.ToggleRow(label, selected, enabled, onClick) }
