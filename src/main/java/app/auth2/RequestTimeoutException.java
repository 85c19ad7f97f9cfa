package app.auth2;

/**
 * The attempt overran its deadline.
 */
public final class RequestTimeoutException extends AuthException {
    public RequestTimeoutException() {
        // Fixed message; no elapsed time or deadline is recorded.
        super("request timed out");
    }
}
