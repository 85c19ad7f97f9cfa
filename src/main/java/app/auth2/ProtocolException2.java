/*
 * Auth failure that carries only a message, with no extra fields.
 */
package app.auth2;

public final class ProtocolException2 extends AuthException {
    public ProtocolException2(String message) {
        super(message);
    }
}
