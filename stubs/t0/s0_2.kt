// Compose's InspectorInfo under its lost name: its name `a`, its properties `c` and their set (`b`, value first).
package t0

import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence

typealias s0_2 = InspectorInfo

var InspectorInfo.a: String?
    get() = name
    set(value) {
        name = value
    }

val InspectorInfo.c: ValueElementSequence get() = properties

fun ValueElementSequence.b(value: Any?, name: String) = set(name, value)
