// Stand-ins for Compose's IntSize as its packed Long and Constraints boxed, whose packed values are internal
// (LambdaDispatcher selectors 10 and 28).
package app.unit

class PackedSize(val packed: Long)

class PackedConstraints(val constraints: androidx.compose.ui.unit.Constraints)
