/*
 * Auth failure that carries only a message; it adds no wait time of its own.
 */
package app.auth2;

public final class RateLimitException extends AuthException {
    public RateLimitException(String message) {
        super(message);
    }
}
