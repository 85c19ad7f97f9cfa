// Compose's Animatable of a float under its lost name in the ripple's files: the holder `animation.c_2` of one.
package r

typealias c_2 = animation.c_2<Float, androidx.compose.animation.core.AnimationVector1D>
