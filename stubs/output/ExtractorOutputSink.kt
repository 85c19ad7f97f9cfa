// Points the lost name of Media3's ExtractorOutput at Media3.
package output

typealias ExtractorOutputSink = androidx.media3.extractor.ExtractorOutput
