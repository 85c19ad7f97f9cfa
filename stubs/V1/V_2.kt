// Media3's SampleQueue under its lost name.
package V1

typealias V_2 = androidx.media3.exoplayer.source.SampleQueue
