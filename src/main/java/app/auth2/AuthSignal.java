package app.auth2;

/**
 * Declares no members, so it holds no state of its own.
 */
public abstract class AuthSignal {
    /** No new tokens: there is no account, the refresh is backing off, or the server refused it. */
    public static final AuthSignal Failed = new AuthSignal() {};
}
