// material3's Text in the compiled form that `J.Y1_2.b` forwards to: the colour and sizes as packed values; what
// the defaults mask leaves out takes Text's defaults.
package J

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.compose.composed

fun compiledText(text: String, modifier: Modifier?, color: Long, fontWeight: FontWeight?, style: TextStyle?, composer: Composer, defaults: Int) =
    composed(composer) {
        Text(
            text, modifier ?: Modifier, if (defaults and 4 != 0) Color.Unspecified else Color(color.toULong()),
            fontWeight = fontWeight, style = style ?: LocalTextStyle.current,
        )
    }
