// Points the lost e.f.a at activity-compose's LocalOnBackPressedDispatcherOwner.
package e

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner

object f {
    @JvmField
    val a = LocalOnBackPressedDispatcherOwner
}
