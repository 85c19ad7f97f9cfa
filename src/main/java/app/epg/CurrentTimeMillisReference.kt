/*
 * Exposes System.currentTimeMillis as a function value returning epoch milliseconds.
 */
package app.epg

internal object CurrentTimeMillisReference {
    val CURRENT_TIME_MILLIS: () -> Long = System::currentTimeMillis
}
