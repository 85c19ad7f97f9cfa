/*
 * Auth failure with the fixed message "unauthorized"; wasRefreshed keeps the flag its thrower
 * passed in.
 */
package app.auth2;

/** The server rejected the credentials. */
public final class UnauthorizedException extends AuthException {
    public final boolean wasRefreshed;

    public UnauthorizedException(boolean wasRefreshed) {
        super("unauthorized");
        this.wasRefreshed = wasRefreshed;
    }
}
