package app.auth2;

/** The server rejected the credentials. */
public final class UnauthorizedException extends AuthException {
    public final boolean isRetryable;

    public UnauthorizedException(boolean isRetryable) {
        super("unauthorized");
        // The message is always "unauthorized"; only this flag differs between instances.
        this.isRetryable = isRetryable;
    }
}
