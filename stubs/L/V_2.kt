// Stands in for Compose's snapshot mutation policies under a lost name: `x` structuralEqualityPolicy(), `w`
// referentialEqualityPolicy().
package L

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.structuralEqualityPolicy

object V_2 {
    @JvmField
    val x: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()

    @JvmField
    val w: SnapshotMutationPolicy<Any?> = referentialEqualityPolicy()
}
