// Stands in for Compose's internal ParagraphInfo, as MediaUtils' copies of MultiParagraph's searches read it:
// start and end index `b`, `c`, start and end line `d`, `e`, top and bottom `f`, `g`.
package A0

class m_2(
    @JvmField val b: Int,
    @JvmField val c: Int,
    @JvmField val d: Int,
    @JvmField val e: Int,
    @JvmField val f: Float,
    @JvmField val g: Float,
)
