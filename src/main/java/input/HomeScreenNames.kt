// The names that HomeScreen (app/ui/HomeScreenKt.kt) gives the tree's classes.
package input

/** The zap throttle. */
typealias ZapTimer = app.timer.ZapThrottle
