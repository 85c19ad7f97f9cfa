/*
 * Auth failure that carries only its message, passed up to AuthException.
 */
package app.auth2;

public final class ServerErrorException extends AuthException {
    public ServerErrorException(String message) {
        super(message);
    }
}
