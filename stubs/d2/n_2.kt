// Media3's DiscardingTrackOutput under its lost name.
package d2

typealias n_2 = androidx.media3.extractor.DiscardingTrackOutput
