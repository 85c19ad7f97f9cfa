// Media3's LoadErrorHandlingPolicy.FallbackOptions under its lost name.
package Z1

typealias h_2 = androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.FallbackOptions
