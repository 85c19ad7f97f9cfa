package app.auth2;

/**
 * Base type of the poll states, such as {@link PendingState} and {@link BusyState}.
 */
public abstract class PollState {
}
