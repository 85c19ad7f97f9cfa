package app.lambdas

import androidx.work.ListenableWorker
import app.auth2.SeriesSummary
import app.watch2.WatchViewModel

/**
 * The first commit's merged lambda of this name, by kind: 22 tells whether [target], a worker, has been stopped;
 * 12 switches [item], a series, in and out of the favourites of [target], the watch view model (and answers true).
 */
class TaggedLambda(private val kind: Int, private val target: Any) : () -> Boolean {
    private var item: Any? = null

    constructor(target: Any, kind: Int, item: Any?) : this(kind, target) {
        this.item = item
    }

    override fun invoke(): Boolean = when (kind) {
        22 -> (target as ListenableWorker).isStopped
        12 -> (item as SeriesSummary).let { (target as WatchViewModel).storeProgress(it.seriesId, "SERIES", it.name, it.coverUrl, it.category); true }
        else -> throw IllegalArgumentException("TaggedLambda kind $kind")
    }
}
