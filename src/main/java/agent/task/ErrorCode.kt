package agent.task

/** Why a task failed or was stopped; NONE while it has not. */
enum class ErrorCode {
    NONE,
    INTERNAL_ERROR,
    NETWORK_UNREACHABLE,
    HTTP_ERROR,
    TIMEOUT,
    INVALID_RESPONSE,
    INTEGRITY_FAILURE,
    INSTALL_FAILED,
    CANCELLED,
    ABANDONED,
}
