// Media3's ExtractorsFactory under its lost name.
package d2

typealias r_2 = androidx.media3.extractor.ExtractorsFactory
