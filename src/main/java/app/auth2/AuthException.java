package app.auth2;

/**
 * Base class of the auth failures.
 */
public abstract class AuthException extends Exception {
    /**
     * Extends Exception, so every subclass is a checked exception in Java.
     */
    public AuthException(String message) { super(message); }
}
