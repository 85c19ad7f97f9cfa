package app.ui

/** The action that InvokeAction1Coroutine and InvokeAction2Coroutine run once (written from them). */
interface EffectAction : () -> Unit
