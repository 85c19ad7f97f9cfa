/*
 * Every branch stores into the shared result holder, so callers read result.element after
 * invoking. The return value depends on kind: Unit for 0 and 1, true for 2 and 4, and a
 * TraverseDescendantsAction for 3. An argument of the wrong type makes the cast throw
 * ClassCastException.
 */
package app.playlist

import android.util.JsonReader
import android.util.JsonToken
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import app.iptv.InvalidResponseException
import app.iptv.XtreamAccountInfo
import app.res.MediaUtils
import java.io.InputStreamReader
import kotlin.jvm.internal.Ref.ObjectRef
import n0.m_2

/**
 * Callback that stores what it finds in [result]; [kind] selects the input:
 * 0 a string, 1 an Xtream account response whose `user_info` object is read,
 * 2 to 4 nodes visited during a traversal.
 */
class PlaylistParseCallback(
    val result: ObjectRef<Any?>,
    val kind: Int,
) : (Any?) -> Any {

    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                result.element = arg as String
                return Unit
            }
            1 -> {
                val reader = JsonReader(arg as InputStreamReader)
                // Lenient mode accepts input that strict parsing rejects, such as unquoted names
                // or single-quoted strings.
                reader.isLenient = true
                // Only a top-level object is accepted. An array or primitive fails here, before
                // result is touched.
                if (reader.peek() != JsonToken.BEGIN_OBJECT) {
                    throw InvalidResponseException("expected an object")
                }
                reader.beginObject()
                while (reader.hasNext()) {
                    // A user_info that is not an object, such as null or a string, falls through
                    // to skipValue below and leaves result unchanged.
                    if (reader.nextName() == "user_info" && reader.peek() == JsonToken.BEGIN_OBJECT) {
                        reader.beginObject()
                        var expDate: Long? = null
                        var status: String? = null
                        var maxConnections: Int? = null
                        var activeConnections: Int? = null
                        // Names not listed below are skipped with skipValue so the reader stays
                        // aligned on the next name.
                        while (reader.hasNext()) {
                            when (reader.nextName()) {
                                // Only positive expiry timestamps are kept.
                                "exp_date" -> expDate = MediaUtils.nextStringOrNull(reader)
                                    ?.trim()
                                    ?.toLongOrNull()
                                    ?.takeIf { it > 0L }
                                "active_cons" -> activeConnections = MediaUtils.nextIntOrNull(reader)
                                "status" -> status = MediaUtils.nextStringOrNull(reader)
                                "max_connections" -> maxConnections = MediaUtils.nextIntOrNull(reader)
                                else -> reader.skipValue()
                            }
                        }
                        reader.endObject()
                        // Fields missing from user_info stay null. If user_info appears twice, the
                        // later object replaces the earlier one.
                        result.element = XtreamAccountInfo(expDate, status, maxConnections, activeConnections)
                        // The object's value is already consumed, so continue skips the skipValue
                        // below.
                        continue
                    }
                    reader.skipValue()
                }
                reader.endObject()
                return Unit
            }
            2 -> {
                val node = arg as m_2
                val current = result.element
                // Keeps the first node with v set, then replaces it only with a later node that
                // has both u and v. For visits with (u, v) of (false, true), (false, true), (true,
                // true), result holds the first node and then the third.
                if (current == null && node.v || current != null && node.u && node.v) {
                    result.element = node
                }
                return true
            }
            3 -> {
                val node = arg as m_2
                var action = TraverseDescendantsAction.ContinueTraversal
                // Every node with v set overwrites result, so the last one visited wins. When it
                // also has u, its subtree is skipped but traversal continues.
                if (node.v) {
                    result.element = node
                    if (node.u) {
                        action = TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
                    }
                }
                return action
            }
            else -> {
                val node = arg as m_2
                // Unlike kind 2, a node with only v set is ignored here, and the last node with
                // both u and v is kept.
                if (node.u && node.v) {
                    result.element = node
                }
                return true
            }
        }
    }
}
