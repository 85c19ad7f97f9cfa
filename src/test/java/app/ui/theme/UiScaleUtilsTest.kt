package app.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import org.junit.Assert.assertEquals
import org.junit.Test

/** The theme's text scaling: the size floor and the line height that follows the real change. */
class UiScaleUtilsTest {
    private fun scaled(size: Float, lineHeight: Float) =
        UiScaleUtils.ScaledScaleTextStyle(TextStyle(fontSize = size.sp, lineHeight = lineHeight.sp, fontWeight = FontWeight.Normal), 0.55f, null, 8f)

    @Test
    fun sizesScaleDownToTheFloorButNeverAboveTheOriginal() {
        val large = scaled(16f, 24f)
        assertEquals(8.8f, large.fontSize.value, 0.001f)
        assertEquals(13.2f, large.lineHeight.value, 0.001f)
        assertEquals(FontWeight.Normal, large.fontWeight)
        // 12 * 0.55 = 6.6 is raised to the floor 8, so the line height follows 8/12, not 0.55.
        val floored = scaled(12f, 18f)
        assertEquals(8f, floored.fontSize.value, 0.001f)
        assertEquals(12f, floored.lineHeight.value, 0.001f)
        assertEquals(6f, scaled(6f, 9f).fontSize.value, 0.001f)
        val bold = UiScaleUtils.ScaledScaleTextStyle(TextStyle(fontSize = 16.sp), 1f, FontWeight.Bold, 0f)
        assertEquals(FontWeight.Bold, bold.fontWeight)
    }
}
