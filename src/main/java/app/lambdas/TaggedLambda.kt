package app.lambdas

import androidx.work.ListenableWorker

/** The first commit's merged lambda of this name, by kind: 22 tells whether [target], a worker, has been stopped. */
class TaggedLambda(private val kind: Int, private val target: Any) : () -> Boolean {
    override fun invoke(): Boolean = when (kind) {
        22 -> (target as ListenableWorker).isStopped
        else -> throw IllegalArgumentException("TaggedLambda kind $kind")
    }
}
