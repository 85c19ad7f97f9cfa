/*
 * Fetches one station's programmes around now and publishes two results from that one list: the
 * on-air and next pair to epgWindow, and the upcoming programmes to queueState. An empty or null
 * fetch sets epgWindow to null and queueState to an empty list.
 */
package app.radio

import app.playlist2.NowNextPair
import app.playlist2.NowNextProgramme

internal suspend fun RadioViewModel.loadChannelPrograms(stationId: String, nowMillis: Long) {
    // The window spans three hours back and eight ahead, so now 36,000,000 ms gives 25,200,000 to
    // 64,800,000.
    val windowStart = nowMillis - 3L * 3600_000L
    val windowEnd = nowMillis + 8L * 3600_000L
    val cached = pagingConfig.fetchProgrammes(listOf(stationId), windowStart, windowEnd).getOrNull()
    val nowNext: NowNextPair? = if (cached.isNullOrEmpty()) null else {
        val forStation = cached.filter { it.channelRef == stationId }
        // When several entries cover now, the one that started latest counts as on air.
        val currentBase = forStation.filter { it.startMs <= nowMillis && nowMillis < it.endMs }
            .maxByOrNull { it.startMs }
        // Next programme starts after the current one ends, or after now when nothing is on air
        val nextBase = forStation.filter { entry ->
            (entry.startMs >= (currentBase?.endMs ?: nowMillis) && entry.startMs > nowMillis) ||
                    (currentBase != null && entry.startMs >= currentBase.endMs)
        }.minByOrNull { it.startMs }
        val now = currentBase?.let { app.playlist2.NowNextProgramme(it.title, it.description, it.startMs, it.endMs) }
        val next = nextBase?.let { app.playlist2.NowNextProgramme(it.title, it.description, it.startMs, it.endMs) }
        // The pair is dropped only when neither slot is filled.
        if (now == null && next == null) null else app.playlist2.NowNextPair(now, next)
    }
    epgWindow.value = nowNext
    // The queue keeps every programme that has not yet ended, including the current one, in start
    // order.
    queueState.value = if (cached.isNullOrEmpty()) emptyList() else
        cached.asSequence()
            .filter { it.channelRef == stationId && it.endMs > nowMillis }
            .sortedWith(Comparator { a, b -> a.startMs.compareTo(b.startMs) })
            .map { NowNextProgramme(it.title, it.description, it.startMs, it.endMs) }
            .toList()
}

/** The load as PollingRefreshLoop launches it: [stationId]'s programmes around [nowMillis]. */
internal suspend fun ChannelProgramLoader(viewModel: RadioViewModel, stationId: String, nowMillis: Long) =
    viewModel.loadChannelPrograms(stationId, nowMillis)
