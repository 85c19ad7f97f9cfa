package app.auth2;

/** A 403 that refuses the device (revoked). */
public final class ForbiddenException extends AuthException {
    /**
     * Carries only a message.
     */
    public ForbiddenException(String message) {
        super(message);
    }
}
