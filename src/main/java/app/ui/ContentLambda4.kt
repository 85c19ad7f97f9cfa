/*
 * Composable lambda that forwards the captured click block to J.L_2.j together with one of nine
 * preset button contents, chosen by switchId. Apart from that content, every branch passes the
 * same arguments, including the trailing flag values, so adding a case means adding one more
 * content source.
 */
package app.ui

import androidx.compose.runtime.Composer
import colors.AppColors
import kotlin.jvm.internal.Lambda
import app.recording.ui.AppTypography

@Suppress("FunctionName")
internal class ContentLambda4(val block: () -> Unit, val switchId: Int) :
    Lambda<Unit>(2), (Composer, Int) -> Unit {

    override operator fun invoke(composer: Composer, changed: Int) {
        // Nothing to redraw when the inputs are unchanged
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Ids 0 to 7 each pick a fixed content source. Any other value, negative ones included,
        // falls through to sixthButtonContent.
        when (switchId) {
            0 -> J.L_2.j(
                block, null, false, null, null, null, null, null, null,
                ThemeTokens.primaryButtonContent, composer, 805306368, 510
            )
            1 -> J.L_2.j(
                block, null, false, null, null, null, null, null, null,
                ThemeTokens.secondaryButtonContent, composer, 805306368, 510
            )
            2 -> J.L_2.j(
                block, null, false, null, null, null, null, null, null,
                AppColors.buttonContent, composer, 805306368, 510
            )
            3 -> J.L_2.j(
                block, null, false, null, null, null, null, null, null,
                AppTypography.firstButtonContent, composer, 805306368, 510
            )
            4 -> J.L_2.j(
                block, null, false, null, null, null, null, null, null,
                AppTypography.secondButtonContent, composer, 805306368, 510
            )
            5 -> J.L_2.j(
                block, null, false, null, null, null, null, null, null,
                AppTypography.thirdButtonContent, composer, 805306368, 510
            )
            6 -> J.L_2.j(
                block, null, false, null, null, null, null, null, null,
                AppTypography.fourthButtonContent, composer, 805306368, 510
            )
            7 -> J.L_2.j(
                block, null, false, null, null, null, null, null, null,
                AppTypography.fifthButtonContent, composer, 805306368, 510
            )
            else -> J.L_2.j(
                block, null, false, null, null, null, null, null, null,
                AppTypography.sixthButtonContent, composer, 805306368, 510
            )
        }
    }
}
