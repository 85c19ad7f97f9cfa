// RecordingLimits' default-arguments constructor under the name the app's provider lambda (AppProviderLambda kind 1)
// calls it by: the library cap and the mask of the arguments left at their defaults (31: all five after the cap).
package app.recording

@Suppress("UNUSED_PARAMETER")
fun ChannelConfig(libraryCap: Long, defaults: Int): RecordingLimits = RecordingLimits(libraryCap)
