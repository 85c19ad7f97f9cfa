/*
 * Logs to DiagLog only when an activity starts or stops, and the other lifecycle callbacks do
 * nothing; it has effect only once registered with the Application.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.diagnostics.DiagLog
import app.diagnostics.LogLevel

internal class ActivityLifecycleLogger : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit

    override fun onActivityStarted(activity: Activity) {
        DiagLog.log(LogLevel.APP, "activity started")
    }

    override fun onActivityStopped(activity: Activity) {
        // isChangingConfigurations is true when the stop is part of a recreation such as rotation,
        // which separates those stops from the user leaving.
        DiagLog.log(LogLevel.APP, "activity stopped (changingConfigurations=${activity.isChangingConfigurations})")
    }
}
