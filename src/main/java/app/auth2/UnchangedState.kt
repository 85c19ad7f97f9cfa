package app.auth2

/** [AuthSignal.Failed] under the name that the token refresh returns it by. */
val UnchangedState: AuthSignal get() = AuthSignal.Failed
