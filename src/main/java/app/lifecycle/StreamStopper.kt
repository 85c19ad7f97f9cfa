/*
 * Callback on a ChannelRepository2's stateFlow. Kind 0 holds the owner's lock, passes
 * StreamLoading to the flow's j when no job is active, and then calls restart. Every other kind
 * passes StreamStopped.
 */
package app.lifecycle

import app.data.ChannelRepository2
import app.stream.StreamLoading
import app.stream.StreamStopped
import h5.s0_2
import k5.c0_2
import kotlin.jvm.internal.Lambda

class StreamStopper(
    val owner: ChannelRepository2,
    val kind: Int,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        when (kind) {
            // Holding the owner's monitor groups the job check, state write and restart against
            // other code that locks owner.
            0 -> synchronized(owner) {
                // Without an active job the state is reset before restarting.
                val job = owner.job as s0_2?
                if (job == null || !job.a()) {
                    (owner.stateFlow as c0_2<*>).j(null, StreamLoading)
                }
                owner.restart()
            }

            1 -> (owner.stateFlow as c0_2<*>).j(null, StreamStopped)
            else -> (owner.stateFlow as c0_2<*>).j(null, StreamStopped)
        }
    }
}
