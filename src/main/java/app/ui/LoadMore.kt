package app.ui

/** The movie listing's ask for its next page, as ThresholdJob runs it. */
class LoadMoreAction(private val loadMore: () -> Unit) : () -> Unit {
    override fun invoke() = loadMore()
}

/** The series grid's ask for its next page, as PageThresholdCoroutine runs it. */
class LoadMoreCallback(private val loadMore: () -> Unit) : () -> Unit {
    override fun invoke() = loadMore()
}
