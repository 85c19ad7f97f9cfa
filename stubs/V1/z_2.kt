// Media3's MediaPeriod under its lost name.
package V1

typealias z_2 = androidx.media3.exoplayer.source.MediaPeriod
