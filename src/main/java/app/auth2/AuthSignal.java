package app.auth2;

/**
 * Declares no members, so it holds no state of its own.
 */
public abstract class AuthSignal {
}
