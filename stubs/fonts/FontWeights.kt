// The lost name of Compose UI's FontWeight constants: a heading's weight.
package fonts

import androidx.compose.ui.text.font.FontWeight

object FontWeights {
    val heading = FontWeight.Bold
}
