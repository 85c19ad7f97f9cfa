// Compose runtime's State and snapshotFlow under the names the magnifier's position collector (FlowCollectorAction)
// gives them: `ActiveSession` the target's derived State, `toFlow` snapshotFlow of a block.
package app.state

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.Flow

typealias ActiveSession = androidx.compose.runtime.State<*>

fun <T> toFlow(block: () -> T): Flow<T> = snapshotFlow(block)
