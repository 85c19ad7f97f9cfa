package app.recording

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow

/** Copies every value of this flow into [target]; never returns. */
suspend fun <T> SharedFlow<T>.forwardCollector(target: MutableStateFlow<T>): Nothing = collect { target.value = it }
