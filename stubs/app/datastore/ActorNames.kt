@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

// DataStore's SimpleActor's handlers under their lost names, as DispatchLambda2's kind 14 constructor takes them: the
// completion handler (`K_2`) and DataStoreImpl's undelivered-message handler (`L_2.t`: an update that never ran
// completes its caller exceptionally).
package app.datastore

import androidx.datastore.core.Message
import kotlinx.coroutines.CancellationException

typealias K_2 = (Throwable?) -> Unit

object L_2 {
    @JvmField
    val t: (Any?, Throwable?) -> Unit = { message, error ->
        (message as? Message.Update<*>)?.ack?.completeExceptionally(
            error ?: CancellationException("DataStore scope was cancelled before updateData could complete")
        )
    }
}
