/*
 * Holds thirteen composable lambdas that take no parameters, and each one shows the text of a
 * single string resource through Text. Callers can drop them into any slot that needs that label.
 * The numbers in their names only order them, since the resource ids they load do not rise with
 * the numbers.
 */
package app.auth

import androidx.compose.runtime.Composable
import app.layout.Text
import app.subtitle.stringResource

internal object TextPreviews {
  val PREVIEW_0: @Composable () -> Unit = { Text(stringResource(2131559116)) }

  val PREVIEW_1: @Composable () -> Unit = { Text(stringResource(2131559126)) }

  val PREVIEW_2: @Composable () -> Unit = { Text(stringResource(2131559111)) }

  val PREVIEW_3: @Composable () -> Unit = { Text(stringResource(2131559112)) }

  val PREVIEW_4: @Composable () -> Unit = { Text(stringResource(2131559110)) }

  val PREVIEW_5: @Composable () -> Unit = { Text(stringResource(2131559118)) }

  val PREVIEW_6: @Composable () -> Unit = { Text(stringResource(2131559117)) }

  val PREVIEW_7: @Composable () -> Unit = { Text(stringResource(2131559119)) }

  val PREVIEW_8: @Composable () -> Unit = { Text(stringResource(2131559123)) }

  val PREVIEW_9: @Composable () -> Unit = { Text(stringResource(2131559124)) }

  val PREVIEW_10: @Composable () -> Unit = { Text(stringResource(2131559127)) }

  val PREVIEW_11: @Composable () -> Unit = { Text(stringResource(2131559128)) }

  val PREVIEW_12: @Composable () -> Unit = { Text(stringResource(2131559129)) }
}
