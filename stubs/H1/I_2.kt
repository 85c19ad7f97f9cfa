// Media3's ExoPlayerImpl (package-private) under its lost name, as the ExoPlayer that the builder gives.
package H1

typealias I_2 = androidx.media3.exoplayer.ExoPlayer
