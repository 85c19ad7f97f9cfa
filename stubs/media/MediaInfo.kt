// Points the lost name of Media3's MediaMetadata at Media3.
package media

typealias MediaInfo = androidx.media3.common.MediaMetadata
