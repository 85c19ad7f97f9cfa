// Points the lost d0.e_2 and d0.p_2 (a vector's draw cache: its image and canvas) at Compose's ImageBitmap and Canvas.
package d0

typealias e_2 = androidx.compose.ui.graphics.ImageBitmap

typealias p_2 = androidx.compose.ui.graphics.Canvas
