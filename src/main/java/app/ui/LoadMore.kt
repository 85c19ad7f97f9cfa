package app.ui

import kotlinx.coroutines.flow.collectLatest as collectEachLatest

/** The movie listing's ask for its next page, as ThresholdJob runs it. */
class LoadMoreAction(private val loadMore: () -> Unit) : X4.Function0 {
    override fun invoke(): Any = loadMore()
}

/** The series grid's ask for its next page, as PageThresholdCoroutine runs it. */
class LoadMoreCallback(private val loadMore: () -> Unit) : () -> Unit {
    override fun invoke() = loadMore()
}

/** The movie listing's ask for its next page under PlaybackCollector's name. */
typealias PlayerControllerLambda = LoadMoreAction

/** The index of the last row the grid shows (kind 0), as PlaybackCollector watches it. */
class ProgressFlowSource(private val grid: app.ui.util.ViewModelHolder, private val kind: Int) : () -> Int {
    override fun invoke(): Int = grid.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
}

/** Flow.collectLatest with ThresholdJob, the compiled suspend block that it is. */
@Suppress("UNCHECKED_CAST")
internal suspend fun kotlinx.coroutines.flow.Flow<Int>.collectLatest(action: ThresholdJob) =
    collectEachLatest(action as suspend (Int) -> Unit)
