package app.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.layout.Text
import app.subtitle.stringResource

// Label content for buttons; the caller supplies the button itself.
internal object ButtonPreviews {
  /**
   * The RowScope receiver means these can only run as a button's Row content.
   */
  val PRIMARY_BUTTON: @Composable RowScope.() -> Unit = { Text(stringResource(2131558891)) }

  val OUTLINED_BUTTON: @Composable RowScope.() -> Unit = { Text(stringResource(2131558890)) }

  val TEXT_BUTTON: @Composable RowScope.() -> Unit = { Text(stringResource(2131559120)) }
}
