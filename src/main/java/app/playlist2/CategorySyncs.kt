package app.playlist2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The agent's movies fetch body (MoviesSource, run in withContext): copies the movies. */
class VodCategorySync(private val repository: PlaylistRepository) : suspend (CoroutineScope) -> RefreshResult {
    /** The form the agent's movies fetch builds it in: its second argument, a continuation, is unused. */
    constructor(repository: PlaylistRepository, completion: Continuation<*>?) : this(repository)

    override suspend fun invoke(scope: CoroutineScope): RefreshResult = repository.vodCategorySync()
}

/** The agent's series fetch body (SeriesTask, run in withContext): copies the series. */
class SeriesCategorySync(private val repository: PlaylistRepository) : suspend (CoroutineScope) -> RefreshResult {
    /** The form the agent's series fetch builds it in: its second argument, a continuation, is unused. */
    constructor(repository: PlaylistRepository, completion: Continuation<*>?) : this(repository)

    override suspend fun invoke(scope: CoroutineScope): RefreshResult = repository.seriesCategorySync()
}
