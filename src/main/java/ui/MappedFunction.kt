/*
 * Wraps a single-argument function in one of fourteen adapters chosen by kind. Some adapters pull
 * a part out of the input and pass it to mapped. Others convert the input and return mapped's
 * result. Kinds 6 and 7 update shared V.n_2 state under its lock, and kinds 8 to 10 split a packed
 * long and return an M0.i_2 built from mapped's result.
 */
package ui

import M0.a
import android.net.Uri
import b0.a
import b0.b
import kotlin.jvm.internal.Lambda
import media.PlaybackItem
import t0.a
import t0.b
import t0.c

/**
 * Function1 adapter. The kind selects which mapping runs.
 */
class MappedFunction(
    @JvmField val kind: Int,
    @JvmField val mapped: (Any?) -> Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Kind 9 gets D4.e_2.u as its function, and every other kind gets s.p_2.w.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(kind: Int) : this(
        kind,
        when (kind) {
            9 -> D4.e_2.u
            else -> s.p_2.w
        } as (Any?) -> Any?,
    )

    /**
     * Calls mapped on the input, then, under the V.n_2.b lock, replaces V.n_2.c with
     * V.n_2.c.n(snapshot.d()) so concurrent calls apply their updates one at a time. It returns
     * the snapshot.
     */
    private fun openSnapshot(value: Any?): Any? {
        val invalid = value as V.l_2
        val snapshot = mapped(invalid) as V.g_2
        synchronized(V.n_2.b) {
            V.n_2.c = V.n_2.c.n(snapshot.d())
        }
        return snapshot
    }

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val state = value as b0.o_2
                val b = state.a()
                mapped(b)
                return Unit
            }
            1 -> {
                val uri = value as Uri?
                if (uri != null) {
                    mapped(uri)
                }
                return Unit
            }
            2 -> {
                val state = value as b0.o_2
                val b = state.b()
                mapped(b)
                return Unit
            }
            3 -> {
                val state = value as b0.o_2
                val b = state.a()
                mapped(b)
                return Unit
            }
            4 -> {
                val entry = value as CodecOps
                val key = entry.key
                val name = entry.name
                val id = entry.id
                val title = entry.title
                val item = PlaybackItem(id, title, null, "vod", null, key, name)
                mapped(item)
                return Unit
            }
            5 -> {
                // Integer division truncates: 2,500,000 becomes 2 and 999,999 becomes 0 before
                // mapped sees the value.
                return mapped((value as Number).toLong() / 1000000L)
            }
            6 -> {
                val invalid = value as V.l_2
                val id: Int
                // The post-increment happens under the lock, so each call gets its own id even
                // across threads.
                synchronized(V.n_2.b) {
                    id = V.n_2.d++
                }
                return V.f(id, invalid, mapped)
            }
            7 -> {
                return openSnapshot(value)
            }
            8 -> {
                // Kinds 8 and 10 take the high 32 bits and kind 9 the low 32 bits. A packed value
                // with 100 in the high word and 200 in the low word yields 100 for kinds 8 and 10
                // and 200 for kind 9.
                val width = ((value as M0.k_2).a shr 32).toInt()
                val offset = y5.l_2.c((mapped(width) as Number).toInt(), 0)
                return M0.i_2(offset)
            }
            9 -> {
                val height = ((value as M0.k_2).a and 0xffffffffL).toInt()
                val offset = y5.l_2.c(0, (mapped(height) as Number).toInt())
                return M0.i_2(offset)
            }
            10 -> {
                val width = ((value as M0.k_2).a shr 32).toInt()
                val offset = y5.l_2.c((mapped(width) as Number).toInt(), 0)
                return M0.i_2(offset)
            }
            11 -> {
                return mapped((value as Number).toLong())
            }
            12 -> {
                // A null Uri is dropped without calling mapped.
                val uri = value as Uri?
                if (uri != null) {
                    val callback: ((Any?) -> Any?)? = mapped
                    if (callback != null) {
                        callback(uri)
                    }
                }
                return Unit
            }
            else -> {
                val info = value as t0.s0_2
                // Sets info.a to "offset" and passes mapped to info.c.b under that same string.
                info.a = "offset"
                info.c.b(mapped, "offset")
                return Unit
            }
        }
    }
}
