package agent.task

/** Tells a running task whether its worker has been stopped. */
typealias CancelSignal = () -> Boolean
