package agent.task

/** Kind of work an agent task does, stored by name in agent_tasks.type. */
enum class TaskType {
    UPDATE_CHECK,
    UPDATE_DOWNLOAD,
    UPDATE_VERIFY,
    UPDATE_INSTALL,
    PLAYLIST_REFRESH,
    MOVIES_FETCH,
    SERIES_FETCH,
    EPG_REFRESH,
    CLOUD_CACHE_CHECK,
    CLOUD_CACHE_CLEAR,
    MAINTENANCE,
}
