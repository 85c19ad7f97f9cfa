// Points the lost names of Media3's extractor output, seek map and track output at Media3.
package extractor

typealias ExtractorSink = androidx.media3.extractor.ExtractorOutput
typealias SeekPoints = androidx.media3.extractor.SeekMap
typealias TrackSink = androidx.media3.extractor.TrackOutput
