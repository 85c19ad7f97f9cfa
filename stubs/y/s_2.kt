// Compose's LazyListItemInfo under its lost name, as SelectedIndexGetter reads a visible item (`y.s_2`).
package y

typealias s_2 = androidx.compose.foundation.lazy.LazyListItemInfo
