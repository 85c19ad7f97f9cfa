/*
 * Runs one of several cleanup routines when disposed, chosen by the integer kind given at
 * construction and applied to the single payload, which is cast to the type that kind expects.
 * Kind 0 may pause the player view model and logs the result. Other kinds dismiss a dialog, remove
 * a popup view, cancel a collection of cancellables, remove a registry token or clear a field. A
 * payload of the wrong type for its kind throws ClassCastException during dispose.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import app.diagnostics.DiagLog
import app.diagnostics.LogLevel
import app.playback.PauseMode
import app.player.PlayerViewModel
import app.stream.ContentType
import app.ui2.TokenRegistry

class DisposableAction(val kind: Int, val payload: Any?) : L.G {

    override fun dispose() {
        val obj = this.payload
        // Kinds 0 through 8 each have their own branch. Any other value, including negatives,
        // falls into the last branch.
        when (this.kind) {
            0 -> onPlayerDispose(obj as PlayerViewModel)
            1 -> onClose(obj as F.H)
            2 -> {
                val dialog = obj as Q0.q_2
                dialog.dismiss()
                dialog.z.c()
            }
            3 -> onPopupDispose(obj as Q0.s_2)
            4 -> {
                // Throws IllegalStateException if the launcher field is still null at dispose
                // time.
                val launcher = (obj as e.a_2).a
                    ?: throw IllegalStateException("Launcher has not been initialized")
                launcher.a0()
            }
            5 -> {
                for (cancellable in (obj as e.c_2).b) {
                    (cancellable as d.c_2).cancel()
                }
            }
            6 -> {
                TokenRegistry.tokens.remove(obj)
            }
            7 -> {
                (obj as t0.j0_2).a.invoke()
            }
            8 -> {
                (obj as z.s_2).d = null
            }
            else -> {
                // The last branch calls c() as many times as a() returns, so a count of zero or
                // less makes no calls.
                val state = obj as z.z_2
                val count = state.a()
                for (index in 0 until count) {
                    state.c()
                }
            }
        }
    }

    // Leaving the player screen pauses movies but lets live streams keep playing
    private fun onPlayerDispose(viewModel: PlayerViewModel) {
        // With no current media the method returns without pausing or logging.
        if (viewModel.currentMedia == null) {
            return
        }
        // A null content type is treated like live, so the player keeps running.
        val pauseMode = when (viewModel.contentType) {
            null, ContentType.LIVE -> PauseMode.KEEP_PLAYING
            ContentType.MOVIE -> PauseMode.PAUSE
        }
        val message: String
        if (pauseMode == PauseMode.PAUSE) {
            viewModel.prepareForPause()
            // A failure in o(false) is swallowed, so finishPause still runs after prepareForPause.
            runCatching {
                (viewModel.player.value as H1.I_2).o(false)
            }
            viewModel.finishPause()
            message = "left the player screen: movie paused, kept loaded"
        } else {
            message = "left the player screen: live keeps playing"
        }
        DiagLog.log(LogLevel.PLAYER, message)
    }

    private fun onClose(closeable: F.H) {
        closeable.l()
    }

    private fun onPopupDispose(popup: Q0.s_2) {
        popup.c()
        androidx.lifecycle.L_2.l(popup, null)
        popup.G.removeViewImmediate(popup)
    }
}
