@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

// Compose foundation's OffsetProvider (internal there: where a selection handle stands) under its lost name, as
// ContentSlotLambda's variant 1, the selection handle's restart, holds it.
package F

typealias I_2 = androidx.compose.foundation.text.selection.OffsetProvider
