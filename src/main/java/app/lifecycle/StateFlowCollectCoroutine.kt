/*
 * Suspends until the store's flow emits once, then returns that value's settings.
 */
package app.lifecycle

import app.data.ChannelDao
import kotlinx.coroutines.flow.first

suspend fun stateFlowCollectCoroutine(store: ChannelDao): Any? {
  val flow = store.flow
  return flow.first().settings
}
