/*
 * Counts a reconnect before running the action, so the count rises even if the action throws.
 */
package app.player

public suspend fun <T> runWithCounter(owner: PlayerViewModel, action: suspend () -> T): T {
  owner.reconnectCount += 1;
  return action();
}
