package agent.task

/**
 * Kind of work an agent task does, stored by name in agent_tasks.type. [defaultAgentId] names the
 * task's scope when the caller gives none.
 */
enum class TaskType(val defaultAgentId: String) {
    UPDATE_CHECK("check"),
    UPDATE_DOWNLOAD("download"),
    UPDATE_VERIFY("verify"),
    UPDATE_INSTALL("install"),
    PLAYLIST_REFRESH("playlist"),
    MOVIES_FETCH("movies"),
    SERIES_FETCH("series"),
    EPG_REFRESH("epg"),
    CLOUD_CACHE_CHECK("cache"),
    CLOUD_CACHE_CLEAR("cache"),
    MAINTENANCE("maintenance"),
}

/** The scope a task runs under: at most one chain of work runs per scope. */
fun scopeKey(type: TaskType, agentId: String): String = type.name + ":" + agentId
