// Stands in for the API 30 form of core's SoftwareKeyboardControllerCompat implementation: a TaggedHolder that
// also keeps the view.
package app.ime

import android.view.View
import app.holder.TaggedHolder

class ImeHolder(kind: Int, target: Any?) : TaggedHolder(kind, target) {
    var view: View? = null
}
