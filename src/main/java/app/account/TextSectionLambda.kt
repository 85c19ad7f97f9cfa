/*
 * Provides nine fixed composable text pieces, each picking a resolved string, an optional font
 * weight and a typography style by an index set at construction. invoke draws the text only in the
 * given color and never reads item, secondaryColor or selected. Indices 0 to 6 carry a title or
 * subtitle weight. Indices 7 and 8 carry no weight, and only index 8 takes the secondary style.
 */
package app.account

import androidx.compose.runtime.Composable
import app.font.FontWeight
import app.functions2.ColorConstants
import app.layout.LocalTextStyle
import app.layout.Text
import app.subtitle.StringResources

/**
 * The private constructor means index is always 0 to 8, so each else branch only ever handles 8.
 */
internal class TextSectionLambda private constructor(private val index: Int) {

    companion object {
        val title = TextSectionLambda(0)
        val subtitle = TextSectionLambda(1)
        val body = TextSectionLambda(2)
        val caption = TextSectionLambda(3)
        val header = TextSectionLambda(4)
        val footer = TextSectionLambda(5)
        val hint = TextSectionLambda(6)
        val prompt = TextSectionLambda(7)
        val emptyText = TextSectionLambda(8)
    }

    @Composable
    operator fun invoke(
        item: Any?,
        color: ColorConstants,
        secondaryColor: ColorConstants,
        selected: Boolean
    ) {
        // A null weight marks indices 7 and 8, which later go through the Text call that has no
        // fontWeight argument.
        val (text, fontWeight) = when (index) {
            0 -> StringResources.resolve(2131559025) to FontWeight.titleWeight
            1 -> StringResources.resolve(2131559062) to FontWeight.titleWeight
            2 -> StringResources.resolve(2131558809) to FontWeight.titleWeight
            3 -> StringResources.resolve(2131558802) to FontWeight.subtitleWeight
            4 -> StringResources.resolve(2131558808) to FontWeight.subtitleWeight
            5 -> StringResources.resolve(2131558794) to FontWeight.subtitleWeight
            6 -> StringResources.resolve(2131558949) to FontWeight.titleWeight
            7 -> StringResources.resolve(2131559055) to null
            else -> StringResources.resolve(2131559094) to null
        }
        // Only the last variant uses the secondary text style.
        val typography = LocalTextStyle.current
        val style = when (index) {
            in 0..7 -> typography.primaryStyle
            else -> typography.secondaryStyle
        }
        // Two separate calls are used so that the unweighted variants leave fontWeight to Text's
        // own default instead of passing null.
        if (fontWeight != null) {
            Text(
                text = text,
                color = color,
                fontWeight = fontWeight,
                style = style
            )
        } else {
            Text(
                text = text,
                color = color,
                style = style
            )
        }
    }
}
