// WorkManager's SettableFuture under its lost name.
package r3

typealias j_2 = androidx.work.impl.utils.futures.SettableFuture<Any?>
