// Media3's ImageDecoderException under its lost name.
package P1

typealias d_2 = androidx.media3.exoplayer.image.ImageDecoderException
