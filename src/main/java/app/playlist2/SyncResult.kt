package app.playlist2

/**
 * How setting up the default account source ended (SourceRefresher): skipped (a playlist is already
 * configured), completed, or the import's failure.
 */
sealed class SyncResult {
    object SyncSkipped : SyncResult()

    object SyncCompleted : SyncResult()

    data class RefreshFailure(val type: ImportError) : SyncResult()
}
