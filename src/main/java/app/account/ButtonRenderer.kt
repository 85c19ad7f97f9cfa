/*
 * Enumerates button labels, each entry holding a string resource id; invoking an entry inside a
 * RowScope composes that label as Text.
 */
package app.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.subtitle.StringResources

internal enum class ButtonRenderer(val key: Int) {
    BUTTON0(R.string.home),
    BUTTON1(R.string.clear_all),
    BUTTON2(R.string.filter_all),
    BUTTON3(R.string.watchlist),
    BUTTON4(R.string.continue_button),
    BUTTON5(R.string.provider_metadata),
    BUTTON6(R.string.action_play),
    TEXTBUTTON0(R.string.show_all),
    TEXTBUTTON1(R.string.sign_out),
    BUTTON7(R.string.settings),
    ;

    @Composable
    operator fun invoke(scope: RowScope) {
        // Resolves key through StringResources on each composition and shows it with Text's
        // default styling.
        Text(StringResources.stringResource(key))
    }
}
