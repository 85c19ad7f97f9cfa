// Media3's Extractor under its lost name.
package d2

typealias o_2 = androidx.media3.extractor.Extractor
