// WorkManager's SettableFuture under its lost name.
package r3

typealias j_2 = androidx.work.impl.utils.futures.SettableFuture<Any?>

/** SettableFuture.create() (a vararg, as its private constructor holds the empty signature). */
@Suppress("UNUSED_PARAMETER")
fun j_2(vararg none: Unit): androidx.work.impl.utils.futures.SettableFuture<Any?> = androidx.work.impl.utils.futures.SettableFuture.create()
