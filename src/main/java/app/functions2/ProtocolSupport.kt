/*
 * Implements several interfaces on one object and uses kind to choose behaviour. Kind 3 throws
 * UnsupportedOperationException from C, r and i, and kind 1 reports itself as "RectangleShape".
 * The companion holds helpers that filter and length-prefix OkHttp protocol names and look up an
 * AccountKind by name.
 */
package app.functions2

import android.content.pm.PackageManager
import android.content.pm.Signature
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import app.account.AccountKind
import okhttp3.Protocol
import okio.Buffer

class ProtocolSupport(
    val kind: Int
) : Shape, d2.g_2, d2.q_2, y2.g_2 {

    /**
     * Positions pass through unchanged, and d returns -1 for every input.
     */
    override fun f(position: Long): Long {
        return position
    }

    override fun d(input: d2.l_2): Long {
        return -1L
    }

    override fun c(position: Long) {
    }

    /**
     * Only kind 3 rejects the call, and the other kinds ignore the seek map.
     */
    override fun C(seekMap: d2.A_2) {
        when (kind) {
            3 -> throw UnsupportedOperationException()
        }
    }

    /**
     * Each call returns a new d2.s_2 built with Long.MIN_VALUE + 1.
     */
    override fun a(): d2.A_2 {
        return d2.s_2(-9223372036854775807L)
    }

    /**
     * Every kind outlines as a rectangle from the origin to size, whatever the direction or
     * density.
     */
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        return Outline.Rectangle(Rect(Offset.Zero, size))
    }

    /**
     * Kind 3 throws, and every other kind returns a new d2.n_2 whatever the id and type.
     */
    override fun r(id: Int, type: Int): d2.G {
        return when (kind) {
            3 -> throw UnsupportedOperationException()
            else -> d2.n_2()
        }
    }

    private fun clearState() {
    }

    private fun observe(seekMap: d2.A_2) {
    }

    override fun i() {
        when (kind) {
            3 -> throw UnsupportedOperationException()
        }
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(
        packageManager: PackageManager,
        packageName: String
    ): Array<Signature?>? {
        // Throws NameNotFoundException when the package is absent, and the signatures array may be
        // null.
        return packageManager.getPackageInfo(
            packageName,
            PackageManager.GET_SIGNATURES
        ).signatures
    }

    fun matchesFilter(sequence: CharSequence): Boolean {
        return false
    }

    override fun toString(): String {
        // Only kind 1 replaces the default name.
        return when (kind) {
            1 -> "RectangleShape"
            else -> super.toString()
        }
    }

    companion object {
        var instance: ProtocolSupport? = null

        fun isDalvik(): Boolean {
            return "Dalvik" == System.getProperty("java.vm.name")
        }

        fun toProtocolNames(protocols: List<Protocol>): ArrayList<String> {
            // HTTP_1_0 is dropped and order is kept, so [HTTP_1_0, HTTP_2, HTTP_1_1] gives ["h2",
            // "http/1.1"].
            val kotlinMutableList = protocols.filter { it != Protocol.HTTP_1_0 }
            val arrayList = ArrayList<String>(kotlinMutableList.size)
            kotlinMutableList.forEach {
                arrayList.add(it.toString())
            }
            return arrayList
        }

        // Each protocol name is written prefixed with its length.
        fun toWireBytes(protocols: List<Protocol>): ByteArray {
            // For example, [HTTP_2, HTTP_1_1] becomes 0x02 "h2" 0x08 "http/1.1", twelve bytes in
            // all, and writeByte keeps only the low 8 bits of each length.
            val sink = Buffer()
            toProtocolNames(protocols).forEach {
                sink.writeByte(it.length)
                sink.writeUtf8(it)
            }
            return sink.readByteArray(sink.size)
        }

        /**
         * Matching is exact and case-sensitive, and a null or unknown name gives
         * AccountKind.ACCOUNT.
         */
        fun findByName(string: String?): AccountKind {
            for (value in AccountKind.values()) {
                if (value.name == string) {
                    return value
                }
            }
            return AccountKind.ACCOUNT
        }
    }
}
