package agent.task

/** Why an agent task failed, stored by name in agent_tasks.errorCode; NONE when it did not. */
enum class ErrorCode {
    NONE,
    ABANDONED,
    CANCELLED,
    CAP_REACHED,
    HTTP_ERROR,
    INSTALL_FAILED,
    INTEGRITY_FAILURE,
    INTERNAL_ERROR,
    INVALID_RESPONSE,
    LINK_REJECTED,
    NETWORK,
    NETWORK_UNREACHABLE,
    NOT_ALLOWED,
    NOT_FOUND,
    NO_CONNECTION,
    NO_SPACE,
    NO_STORAGE,
    SERVER_ERROR,
    SESSION_BUSY,
    TIMEOUT,
    TOO_MANY_REDIRECTS,
    UNKNOWN,
}
