// Room's withTransaction for a block in its compiled form (a Function1 that takes the continuation, as
// app.data.LambdaInvoker is), as the playlist's ChannelReplacer calls it; Room does the work.
package androidx.room

import kotlin.coroutines.Continuation

@Suppress("UNCHECKED_CAST")
suspend fun RoomDatabase.withTransaction(block: Function1<Continuation<Any?>, Any?>): Any? =
    withTransaction(block as suspend () -> Any?)
