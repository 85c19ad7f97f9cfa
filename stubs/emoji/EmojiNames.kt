// emoji2's emoji processing callback (private in EmojiProcessor), a matched emoji's rasterizer flags, the span that
// marks it and the spannable that wraps the text (package-private there), as DataHolder's copy of the span-adding
// callback uses them.
package emoji

import android.text.Spannable

interface EmojiCallback {
    fun handleEmoji(text: CharSequence, start: Int, end: Int, match: EmojiMatch): Boolean

    fun getResult(): Any?
}

class EmojiMatch(@JvmField val flags: Int)

class EmojiSpan(val match: EmojiMatch)

class EmojiSpannable(val text: Spannable) {
    fun setSpan(span: Any, start: Int, end: Int, flags: Int) = text.setSpan(span, start, end, flags)

    override fun toString() = text.toString()
}
