// Compose's SnapshotStateList under its lost name (DispatchLambda2 kinds 8 and 19).
package V

typealias s_2 = androidx.compose.runtime.snapshots.SnapshotStateList<Any?>
