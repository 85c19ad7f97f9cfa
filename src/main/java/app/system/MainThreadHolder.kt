package app.system

import android.os.Handler
import android.os.Looper

/** The main thread's handler, for work posted to run after the current call. */
object MainThreadHolder {
    val handler = Handler(Looper.getMainLooper())
}
