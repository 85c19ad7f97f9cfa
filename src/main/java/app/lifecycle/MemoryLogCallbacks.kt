/*
 * Has effect once passed to registerComponentCallbacks; each callback writes one DiagLog line and
 * changes no state.
 */
package app.lifecycle

import android.content.ComponentCallbacks2
import android.content.res.Configuration
import app.diagnostics.DiagLog
import app.diagnostics.LogLevel
import app.media2.AppUtils
import eu.talmevio.iptv.TalmevioApplication

/**
 * Logs configuration changes and memory-pressure callbacks, the latter together
 * with the app's current memory info.
 */
internal class MemoryLogCallbacks(private val application: TalmevioApplication) : ComponentCallbacks2 {
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Orientation is logged as the raw Configuration constant, not as a name.
        DiagLog.log(LogLevel.APP, "configuration changed: orientation=${newConfig.orientation} width=${newConfig.screenWidthDp}dp height=${newConfig.screenHeightDp}dp")
    }

    override fun onTrimMemory(level: Int) {
        // Level is the raw int, so readers must map it to the ComponentCallbacks2 TRIM_MEMORY_
        // constants.
        DiagLog.log(LogLevel.MEMORY, "onTrimMemory level=$level; ${AppUtils.memoryInfo(application)}")
    }

    override fun onLowMemory() {
        DiagLog.log(LogLevel.MEMORY, "onLowMemory; ${AppUtils.memoryInfo(application)}")
    }
}
