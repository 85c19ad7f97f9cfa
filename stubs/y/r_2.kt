// Compose's LazyListLayoutInfo under its lost name, as SelectedIndexGetter reads a LazyListState's layout (`y.r_2`).
package y

typealias r_2 = androidx.compose.foundation.lazy.LazyListLayoutInfo
