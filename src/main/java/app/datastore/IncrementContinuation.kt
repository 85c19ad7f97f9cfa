/*
 * Stores the next atomic version in the shared counter, writes the key to the KeyCounter, then,
 * only when notify is set, sends an Account with the key's hash (0 for null), that count and the
 * key.
 */
package app.datastore

import app.storage.KeyCounter
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

class IncrementContinuation(
 @JvmField val counter: Ref.IntRef,
 @JvmField val mode: AdjustMode,
 @JvmField val key: Any?,
 @JvmField val notify: Boolean,
) : suspend (KeyCounter) -> Unit {
 override suspend fun invoke(channelBoard: KeyCounter) {
  counter.element = (mode.counterHolder().version.value as AtomicInteger).incrementAndGet()
  channelBoard.write(key)
  if (notify) {
   mode.events.send(Account(key?.hashCode() ?: 0, counter.element, key))
  }
 }
}
