// Stands in for Compose's EditingBuffer, whose gap buffer, selection and composition are internal, as
// DataHolder2's copy of EditProcessor reads them: gap buffer `y_3`, selection `u_2`..`v`, composition `f()`.
@file:OptIn(androidx.compose.ui.text.InternalTextApi::class)

package G0

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.PartialGapBuffer

class k_2(text: String) {
    @JvmField var y_3: Any? = PartialGapBuffer(text)
    @JvmField var u_2 = 0
    @JvmField var v = 0
    private var composition: TextRange? = null

    fun f(): TextRange? = composition
}
