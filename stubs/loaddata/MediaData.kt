// Points the lost name of Media3's MediaLoadData at Media3.
package loaddata

typealias MediaData = androidx.media3.exoplayer.source.MediaLoadData
