@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_TYPE_ARGUMENT")

// The library members that DisposableAction's disposals call under lost names, pointed at the real API:
// a dialog's layout (z, DialogWrapper's private dialogLayout) and its disposeComposition (c), which the
// wrapper's own disposeComposition runs; a popup's disposeComposition (c) and window manager (G, private: the
// same service of its context); a result launcher holder's launcher (a) and unregister (a0); a back callback's
// cancellables (b, private: the one given cancels by removing the callback); a saveable state registry's
// disposal callback (a, private: run through dispose); the player's setPlayWhenReady (o).
package app.ui

import android.content.Context
import android.view.WindowManager
import androidx.activity.Cancellable as ActivityCancellable
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.ActivityResultLauncherHolder
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.ui.platform.DisposableSaveableStateRegistry
import androidx.compose.ui.window.DialogWrapper
import androidx.compose.ui.window.PopupLayout
import androidx.media3.exoplayer.ExoPlayer

val DialogWrapper.z: DialogWrapper get() = this

fun DialogWrapper.c() = disposeComposition()

fun PopupLayout.c() = disposeComposition()

val PopupLayout.G: WindowManager get() = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

val ActivityResultLauncherHolder<*>.a: ActivityResultLauncher<*>? get() = launcher

fun ActivityResultLauncher<*>.a0() = unregister()

val OnBackPressedCallback.b: List<ActivityCancellable> get() = listOf(object : ActivityCancellable {
    override fun cancel() = remove()
})

val DisposableSaveableStateRegistry.a: () -> Unit get() = { dispose() }

fun ExoPlayer.o(playWhenReady: Boolean) = setPlayWhenReady(playWhenReady)
