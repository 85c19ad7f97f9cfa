/*
 * Holds several unrelated helpers in one place. Compose pieces draw action buttons, a reminder
 * dialog and a playlist activation panel and dialog, all driven by `PlaylistState` entries and a
 * `NoticeController` built by `rememberPlaylistRepository`. Guava-style precondition checks throw
 * `IndexOutOfBoundsException` or `IllegalArgumentException` with `lenientFormat` messages. Network
 * helpers parse IPv6 literals and canonicalize host names, build an OkHttp `Handshake` from an
 * `SSLSession`, and parse HTTP/1.x or ICY status lines. `startCancellable` starts a suspend block
 * with a receiver on its dispatcher and reports synchronous failures to the completion.
 */
package app.subtitle

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.unit.dp
import app.activation.ActivationCode
import app.activation.PlaylistEntry
import app.guide.NoticeController
import app.guide.confirm
import app.guide.dismiss
import app.guide.state
import app.navigation.Navigator
import app.playlist.PlaylistState
import app.theme.AppTheme
import app.theme.Palette
import com.google.common.base.Strings
import eu.talmevio.iptv.TalmevioApplication
import java.io.IOException
import java.net.IDN
import java.net.InetAddress
import java.net.ProtocolException
import java.util.Locale
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.math.abs
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import okhttp3.CipherSuite
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.TlsVersion
import okhttp3.internal.http.StatusLine
import okhttp3.internal.immutableListOf
import okhttp3.internal.parseHexDigit
import okio.Buffer

/**
 * Wraps `SelectableButton` with a fixed 44dp height and 16dp horizontal padding, so every action
 * button shares one size and only the label, click handler and selected flag vary.
 */
@Composable
fun ActionButton(text: String, onClick: () -> Unit, selected: Boolean) {
    SelectableButton(
        selected = selected,
        onClick = onClick,
        modifier = Modifier.wrapContentWidth(),
        height = 44.dp,
        contentPadding = PaddingValues(16.dp, 6.dp, 16.dp, 6.dp)
    ) {
        Text(text)
    }
}

@Composable
fun NoticeOverlay(scheduling: NoticeController) {
    // Draws nothing while the controller's state is null, so the dialog is shown only while a
    // notice is pending; both the Cancel button and an outside dismiss call `dismiss()`.
    if (scheduling.state.value == null) return
    AlertDialog(
        onDismissRequest = { scheduling.dismiss() },
        confirmButton = {
            TextButton(onClick = { scheduling.confirm() }) { Text("OK") }
        },
        dismissButton = {
            TextButton(onClick = { scheduling.dismiss() }) { Text("Cancel") }
        },
        title = { Text("Reminder") },
        text = { Text("Set a reminder for this programme?") }
    )
}

/**
 * Makes the box focusable with the caller's interaction source and rebuilds the whole subtree
 * whenever `value` changes, inside `AppTheme`.
 */
@Composable
fun <T> TrackedContent(
    value: T,
    modifier: Modifier,
    interactionSource: MutableInteractionSource,
    content: @Composable () -> Unit
) {
    val latestValue = rememberUpdatedState(value)
    AppTheme {
        // Keying on the value discards all state remembered inside `content` when the value
        // changes, instead of carrying it over to the new value.
        key(latestValue.value) {
            Box(modifier.focusable(interactionSource = interactionSource)) { content() }
        }
    }
}

@Composable
fun PlaylistDialogContent(
    state: PlaylistState,
    onActivate: () -> Unit,
    onAddPlaylist: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Nothing is drawn until the entries flow holds a non-null entry, and nothing while that entry
    // is not visible.
    val entry = state.entries.collectAsState().value ?: return
    if (!entry.visible) return

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 8.dp)
            .background(Palette.panelBackground, RoundedCornerShape(Palette.panelCorner))
            .border(1.dp, Palette.panelBorder, RoundedCornerShape(Palette.panelCorner))
            .padding(horizontal = 14.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(activationText(entry), color = Palette.textColor, style = MaterialTheme.typography.bodyLarge)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Only the activate button is passed `selected = true`; the delete button appears only
            // when the entry allows it and calls `state.delete()` directly.
            ActionButton(stringResource(2131558997), onActivate, true)
            ActionButton(stringResource(2131558958), onAddPlaylist, false)
            if (entry.showDelete) {
                ActionButton(stringResource(2131558959), { state.delete() }, false)
            }
        }
    }
}

/**
 * Shows an activation dialog once an entry first appears unactivated; Activate and Details each
 * close the dialog before calling their own navigator.
 */
@Composable
fun ActivationSection(state: PlaylistState, navigator: Navigator, detailsNavigator: Navigator) {
    val entryState = state.entries.collectAsState()
    val showDialog = remember { mutableStateOf(false) }
    val entry = entryState.value
    // The effect is keyed on whether an entry exists, not on the entry itself, so it runs on the
    // null to non-null change and does not re-run when a later entry flips `activated`.
    LaunchedEffect(entry != null) {
        if (entry != null && !entry.activated) {
            showDialog.value = true
        }
    }
    // Closing the dialog only clears the local flag; it reopens only if the effect runs again.
    if (showDialog.value && entry != null) {
        AlertDialog(
            onDismissRequest = { showDialog.value = false },
            confirmButton = {
                TextButton(onClick = {
                    showDialog.value = false
                    navigator.navigate()
                }) { Text("Activate") }
            },
            dismissButton = {
                TextButton(onClick = { showDialog.value = false }) { Text("Cancel") }
            },
            title = { Text("Activate Playlist") },
            text = {
                Column {
                    Text(activationText(entry))
                    TextButton(onClick = {
                        showDialog.value = false
                        detailsNavigator.navigate()
                    }) { Text("Details") }
                }
            }
        )
    }
}

/**
 * Builds the message for an index that is already known to be out of range: a negative index is
 * reported first, otherwise a negative size throws, otherwise the index exceeded the size.
 */
fun positionIndexMessage(desc: String, index: Int, size: Int): String {
    if (index < 0) {
        return Strings.lenientFormat("%s (%s) must not be negative", desc, index)
    }
    if (size < 0) {
        throw IllegalArgumentException("negative size: $size")
    }
    return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
}

/** Whether the nodes are spread further apart horizontally than vertically. */
fun isHorizontallyStacked(nodes: ArrayList<SemanticsNode>): Boolean {
    // Fewer than two nodes give nothing to compare and count as horizontal.
    if (nodes.size < 2) return true
    val deltas = nodes.zipWithNext { previous, current ->
        Offset(
            abs(previous.boundsInRoot.center.x - current.boundsInRoot.center.x),
            abs(previous.boundsInRoot.center.y - current.boundsInRoot.center.y)
        )
    }
    // Sums the absolute center-to-center steps between neighbours; for centers (0,0), (10,2),
    // (20,1) the steps are (10,2) and (10,1), giving a total of (20,3).
    val total = if (deltas.size == 1) deltas.first() else deltas.reduce { sum, delta -> sum + delta }
    // The comparison is strict, so equal horizontal and vertical spread counts as vertical; in the
    // example above, 3 < 20 returns true.
    return total.y < total.x
}

/**
 * The template's `%s` is filled with `value` only when the check fails, so the formatting cost is
 * paid only on the failure path.
 */
fun checkArgument(expression: Boolean, template: String, value: Long) {
    if (!expression) {
        throw IllegalArgumentException(Strings.lenientFormat(template, value))
    }
}

fun checkElementIndex(index: Int, size: Int) {
    if (index >= 0 && index < size) return
    // Valid means 0 <= index < size; for index 5 and size 5 the message reads "index (5) must be
    // less than size (5)", while a negative index skips the size check.
    val message = if (index >= 0) {
        if (size < 0) {
            throw IllegalArgumentException("negative size: $size")
        }
        Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
    } else {
        Strings.lenientFormat("%s (%s) must not be negative", "index", index)
    }
    throw IndexOutOfBoundsException(message)
}

/**
 * Throws with the given message only when the reference is null, and returns nothing otherwise.
 */
fun ensureNotNull(reference: Any?, message: String) {
    if (reference == null) {
        throw NullPointerException(message)
    }
}

/**
 * Unlike `checkElementIndex`, `index == size` is accepted here, because a position may sit just
 * past the last element.
 */
fun checkPositionIndex(index: Int, size: Int) {
    if (index < 0 || index > size) {
        throw IndexOutOfBoundsException(positionIndexMessage("index", index, size))
    }
}

fun checkPositionIndexes(start: Int, end: Int, size: Int) {
    if (start < 0 || end < start || end > size) {
        // When several bounds fail, the start index is blamed first, then the end index, and only
        // when both lie inside [0, size] is the inverted range reported.
        val message = if (start < 0 || start > size) {
            positionIndexMessage("start index", start, size)
        } else if (end < 0 || end > size) {
            positionIndexMessage("end index", end, size)
        } else {
            Strings.lenientFormat("end index (%s) must not be less than start index (%s)", end, start)
        }
        throw IndexOutOfBoundsException(message)
    }
}

/** Parses an IPv6 address (optionally ending in an embedded IPv4 address) from input[pos, limit). */
fun parseIpv6Address(input: String, pos: Int, limit: Int): InetAddress? {
    // `b` counts bytes written so far, and each 16-bit group writes two bytes.
    val address = ByteArray(16)
    var b = 0
    // Byte offset just after the reserved "::" group, or -1 when the input has no "::".
    var compress = -1
    // Input index where the most recently parsed hex group began; the IPv4 branch re-reads from
    // there.
    var groupOffset = -1
    var i = pos
    while (i < limit) {
        // Input still remains after 16 bytes were filled, so the literal is too long.
        if (b == address.size) return null

        if (i + 2 <= limit && input.startsWith("::", startIndex = i)) {
            // "::" may appear only once.
            if (compress != -1) return null
            i += 2
            // Reserving two zero bytes makes "::" stand for at least one zero group; the gap is
            // widened after the loop.
            b += 2
            compress = b
            if (i == limit) break
        } else if (b != 0) {
            if (input.startsWith(":", startIndex = i)) {
                i++
            } else if (input.startsWith(".", startIndex = i)) {
                // Re-read the previous group as the first part of an embedded IPv4 address.
                val addressOffset = b - 2
                var b4 = addressOffset
                var j = groupOffset
                while (j < limit) {
                    if (b4 == address.size) return null
                    if (b4 != addressOffset) {
                        if (input[j] != '.') return null
                        j++
                    }
                    var value = 0
                    val groupStart = j
                    while (j < limit) {
                        val c = input[j]
                        if (c < '0' || c > '9') break
                        // No leading zeros.
                        if (value == 0 && groupStart != j) return null
                        // Rejects leading zeros such as "01": a zero value after the group's first
                        // digit means the previous digit was 0.
                        value = value * 10 + c.code - '0'.code
                        if (value > 255) return null
                        j++
                    }
                    // An octet with no digits, as in "1..2" or a trailing dot, is rejected.
                    if (j - groupStart == 0) return null
                    address[b4++] = value.toByte()
                }
                // Exactly four octets are required, ending two bytes past where the hex group had
                // ended.
                if (b4 != b + 2) return null
                b += 2
                break
            } else {
                return null
            }
        }

        var value = 0
        groupOffset = i
        while (i < limit) {
            val hexDigit = input[i].parseHexDigit()
            if (hexDigit == -1) break
            value = (value shl 4) + hexDigit
            i++
        }
        val groupLength = i - groupOffset
        // Groups need one to four hex digits; "12345" is rejected even though the shifted value
        // held it.
        if (groupLength == 0 || groupLength > 4) return null

        address[b++] = (value ushr 8 and 0xff).toByte()
        address[b++] = (value and 0xff).toByte()
    }

    // Fewer than 16 bytes is valid only with "::". For "1::2", bytes 0001 0000 0002 leave b=6 and
    // compress=4.
    if (b != address.size) {
        if (compress == -1) return null
        // Move the groups after "::" to the end and zero-fill the gap.
        System.arraycopy(address, compress, address, address.size - (b - compress), b - compress)
        // Continuing "1::2", the bytes from compress move to offsets 14 and 15, and bytes 4
        // through 13 are zeroed, giving 1:0:0:0:0:0:0:2.
        address.fill(0.toByte(), compress, compress + (address.size - b))
    }

    // Given exactly 16 bytes, `getByAddress` does no lookup.
    return InetAddress.getByAddress(address)
}

/**
 * Converts a finished `SSLSession` into OkHttp's `Handshake`, and throws `IOException` when the
 * session reports the null cipher suite or the protocol "NONE".
 */
@Throws(IOException::class)
fun handshakeOf(session: SSLSession): Handshake {
    val cipherSuiteString = checkNotNull(session.cipherSuite) { "cipherSuite == null" }
    // These names mean no cipher suite was agreed on; a missing name throws
    // `IllegalStateException` one line earlier instead.
    if (cipherSuiteString == "TLS_NULL_WITH_NULL_NULL" || cipherSuiteString == "SSL_NULL_WITH_NULL_NULL") {
        throw IOException("cipherSuite == $cipherSuiteString")
    }
    val cipherSuite = CipherSuite.forJavaName(cipherSuiteString)

    val tlsVersionString = checkNotNull(session.protocol) { "tlsVersion == null" }
    if ("NONE" == tlsVersionString) throw IOException("tlsVersion == NONE")
    val tlsVersion = TlsVersion.forJavaName(tlsVersionString)

    // An unverified peer yields an empty certificate list rather than failing, so a handshake can
    // still be built for it.
    val peerCertificatesCopy = try {
        val peerCertificates = session.peerCertificates
        if (peerCertificates != null) immutableListOf(*peerCertificates) else emptyList()
    } catch (_: SSLPeerUnverifiedException) {
        emptyList()
    }

    val localCertificates = session.localCertificates
    // Both certificate arrays are copied into immutable lists, so later changes to the session's
    // arrays do not reach the `Handshake`.
    val localCertificatesCopy = if (localCertificates != null) immutableListOf(*localCertificates) else emptyList()

    return Handshake.get(tlsVersion, cipherSuite, peerCertificatesCopy, localCertificatesCopy)
}

/**
 * Parses, for example, "HTTP/1.1 200 OK" into HTTP_1_1, 200 and "OK"; any other shape throws
 * `ProtocolException`.
 */
@Throws(ProtocolException::class)
fun parseStatusLine(statusLine: String): StatusLine {
    val codeStart: Int
    var protocol = Protocol.HTTP_1_0
    if (statusLine.startsWith("HTTP/1.")) {
        // "HTTP/1.x" must be followed by a space at index 8, so the code starts at index 9.
        if (statusLine.length < 9 || statusLine[8] != ' ') {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        codeStart = 9
        // Only minor versions 0 and 1 are accepted; any other character at index 7, digit or not,
        // is rejected.
        val httpMinorVersion = statusLine[7] - '0'
        if (httpMinorVersion != 0) {
            if (httpMinorVersion != 1) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            protocol = Protocol.HTTP_1_1
        }
    } else if (statusLine.startsWith("ICY ")) {
        // ICY responses keep the HTTP_1_0 default, and their code starts right after "ICY ".
        codeStart = 4
    } else {
        throw ProtocolException("Unexpected status line: $statusLine")
    }

    // Three characters must follow, and they must parse as an integer.
    if (statusLine.length < codeStart + 3) {
        throw ProtocolException("Unexpected status line: $statusLine")
    }
    val code = try {
        statusLine.substring(codeStart, codeStart + 3).toInt()
    } catch (_: NumberFormatException) {
        throw ProtocolException("Unexpected status line: $statusLine")
    }

    // "HTTP/1.1 200" yields an empty message, while "HTTP/1.1 200x" is rejected because the code
    // must be followed by a space.
    val message = if (statusLine.length > codeStart + 3) {
        if (statusLine[codeStart + 3] != ' ') {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        statusLine.substring(codeStart + 4)
    } else {
        ""
    }

    return StatusLine(protocol, code, message)
}

/**
 * Builds a `NoticeController` from the application, the collected list of scheduled items and
 * three platform callbacks, and remembers it across recompositions.
 */
@Composable
fun rememberPlaylistRepository(): NoticeController {
    val context: Context = LocalContext.current
    val application = remember(context) {
        // When the application context is not a TalmevioApplication, an empty schedule is used
        // instead.
        context.applicationContext as? TalmevioApplication
    }
    // Remembering the flow per application keeps recomposition from subscribing to a new flow each
    // time.
    val scheduledFlow = remember(application) {
        if (application != null) application.graph().repository.observeScheduled() else flowOf(emptyList())
    }
    val scheduled = scheduledFlow.collectAsState(initial = emptyList())
    val scope = rememberCoroutineScope()
    // The controller is rebuilt only when the application or the collected state object changes.
    // Its launch callback uses the composition's scope, so launched blocks are cancelled when this
    // composable leaves composition.
    return remember(application, scheduled) {
        NoticeController(
            application,
            scheduled,
            { block: suspend () -> Unit -> scope.launch { block() } },
            { resId: Int -> context.getString(resId) },
            { message: String -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
        )
    }
}

/**
 * An activated entry gets a fixed string; otherwise the current activation code is formatted into
 * a second string.
 */
@Composable
fun activationText(entry: PlaylistEntry): String =
    if (entry.activated) {
        stringResource(2131558961)
    } else {
        stringResource(2131558960, ActivationCode.current())
    }

/**
 * Creates the coroutine without starting it, wraps it in its dispatcher's interceptor and resumes
 * it with `Unit`, so the block begins on that dispatcher.
 */
fun <R, T> startCancellable(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) {
    try {
        block.createCoroutineUnintercepted(receiver, completion).intercepted().resumeWith(Result.success(Unit))
    } catch (e: Throwable) {
        // A throw while creating or starting the coroutine is also delivered to the completion
        // before being rethrown, so the caller sees the failure both ways.
        completion.resumeWith(Result.failure(e))
        throw e
    }
}

/** Returns the canonical form of a host name or IP literal, or null if it is invalid. */
fun String.canonicalHost(): String? {
    // A colon marks an IP literal, bracketed or bare; for a bracketed literal, only the text
    // between the brackets is parsed.
    if (contains(":")) {
        val inetAddress = (if (startsWith("[") && endsWith("]")) {
            parseIpv6Address(this, 1, length - 1)
        } else {
            parseIpv6Address(this, 0, length)
        }) ?: return null
        val address = inetAddress.address
        if (address.size == 16) {
            // Find the longest run of zero groups (at least two) to collapse into "::".
            var longestRunOffset = -1
            // Runs shorter than two groups are never collapsed, and on a tie the first run wins
            // because the comparison is strict.
            var longestRunLength = 0
            var i = 0
            while (i < address.size) {
                val runStart = i
                // For 2001:db8:0:0:1:0:0:1, the runs at byte offsets 4 and 10 both have length 4,
                // so the first one is kept.
                while (i < 16 && address[i].toInt() == 0 && address[i + 1].toInt() == 0) {
                    i += 2
                }
                val runLength = i - runStart
                if (runLength > longestRunLength && runLength >= 4) {
                    longestRunOffset = runStart
                    longestRunLength = runLength
                }
                i += 2
            }

            // Groups are written in hexadecimal without leading zeros, so that example becomes
            // "2001:db8::1:0:0:1".
            val result = Buffer()
            i = 0
            while (i < address.size) {
                // Writes one colon for the collapsed run; the next group adds its own leading
                // colon, which makes "::".
                if (i == longestRunOffset) {
                    result.writeByte(':'.code)
                    i += longestRunLength
                    // A run reaching the end needs a second colon, as in "1::".
                    if (i == 16) result.writeByte(':'.code)
                } else {
                    if (i > 0) result.writeByte(':'.code)
                    val group = (address[i].toInt() and 0xff) shl 8 or (address[i + 1].toInt() and 0xff)
                    result.writeHexadecimalUnsignedLong(group.toLong())
                    i += 2
                }
            }
            return result.readUtf8()
        }
        // A parsed address that comes back with 4 bytes is returned in dotted IPv4 form.
        if (address.size != 4) {
            throw AssertionError("Invalid IPv6 address: '$this'")
        }
        return inetAddress.hostAddress
    }

    try {
        // `IDN.toASCII` turns Unicode labels into their ASCII form and throws
        // `IllegalArgumentException` for invalid names, which is mapped to null below.
        val result = IDN.toASCII(this).lowercase(Locale.US)
        if (result.isEmpty()) return null
        for (c in result) {
            // Rejects control characters, anything outside ASCII, and characters that would split
            // a URL or an authority.
            if (c <= '\u001f' || c >= '\u007f' || " #%/:?@[\\]".indexOf(c) != -1) {
                return null
            }
        }
        return result
    } catch (_: IllegalArgumentException) {
        return null
    }
}
