// Stand-ins for AnimatedContent's internal pieces (LambdaDispatcher selectors 9 and 10): the target sizes by state,
// the child's z-index, the size transform and its spec.
package app.transition

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import app.unit.PackedSize

class ContentSizeScope(val sizeByState: Map<Any?, State<PackedSize>>)

class LayerAnimation(val zIndex: MutableFloatState)

class SizeTransformHolder(val sizeTransform: State<SizeTransformSpec?>)

class SizeTransformSpec(val spec: (PackedSize, PackedSize) -> Any?)
