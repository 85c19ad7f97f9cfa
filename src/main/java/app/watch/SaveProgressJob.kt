/*
 * Runs a repository progress save and discards any exception it throws, cancellation included, so
 * nothing reaches the caller.
 */
package app.watch

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.saveProgressJob(repository: WatchRepository, target: WatchTarget, positionMs: Long, durationMs: Long) {
    runCatching { repository.saveProgress(target, positionMs, durationMs) }
}
