package eu.talmevio.iptv

import android.app.Application
import app.lifecycle.ActivityLifecycleLogger
import app.lifecycle.MemoryLogCallbacks

/**
 * The application: the service locator that the screens, view models and workers read. Each part
 * of the program adds its members here as it joins the build.
 */
class TalmevioApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // Activity starts and stops, configuration changes and memory pressure go to the diagnostic log.
        registerActivityLifecycleCallbacks(ActivityLifecycleLogger())
        registerComponentCallbacks(MemoryLogCallbacks(this))
    }
}
