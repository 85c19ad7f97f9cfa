// Compose's Canvas under the lost name DataHolder's draw context copy gives it, and emoji2's span factory, which
// its copy of EmojiProcessor's span callback only names.
package graphics

typealias DrawCanvas = androidx.compose.ui.graphics.Canvas

class SpanFactory
