// Media3's ExtractorsFactory under its lost name.
package media.extractor

typealias ExtractorProvider = androidx.media3.extractor.ExtractorsFactory
