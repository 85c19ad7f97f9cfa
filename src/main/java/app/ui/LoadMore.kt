package app.ui

/** The movie listing's ask for its next page, as ThresholdJob runs it. */
class LoadMoreAction(private val loadMore: () -> Unit) : X4.Function0 {
    override fun invoke(): Any = loadMore()
}

/** The series grid's ask for its next page, as PageThresholdCoroutine runs it. */
class LoadMoreCallback(private val loadMore: () -> Unit) : () -> Unit {
    override fun invoke() = loadMore()
}
