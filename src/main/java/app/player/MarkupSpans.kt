/*
 * Converts text marked with b, i and u tags into bold, italic and underline spans. parseMarkup
 * appends the cleaned text between tag matches and records, for each tag kind, the output offset
 * where it opened. closeSpan shares those IntRef offsets, applies the span and resets the offset,
 * so each kind has at most one open span at a time.
 */
package app.player

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import kotlin.jvm.internal.Ref
import ui.cleanText

object MarkupSpans {
    /**
     * Matches only the six bare tags, with no attributes or spaces; anything else is not treated
     * as a tag.
     */
    val markupTagPattern = Regex("""</?[biu]>""")

    // Turns <b>, <i> and <u> tags into bold, italic and underline spans
    @JvmStatic
    fun parseMarkup(markup: String): SpannableStringBuilder {
        val result = SpannableStringBuilder()
        // -1 means not open. The starts are taken from result.length, so they count cleaned
        // output, and IntRef lets closeSpan reset them in place.
        val bStart = Ref.IntRef().also {
            it.element = -1
        }
        val iStart = Ref.IntRef().also {
            it.element = -1
        }
        val uStart = Ref.IntRef().also {
            it.element = -1
        }
        var lastEnd = 0
        for (match in markupTagPattern.findAll(markup)) {
            result.append(cleanText(markup.substring(lastEnd, match.range.first)))
            lastEnd = match.range.last + 1
            val tag = match.value
            // A tag is three or four characters, so index 1 is a closing tag's slash and index 2
            // its letter.
            val isClosing = tag[1] == '/'
            val tagName = if (isClosing) tag[2] else tag[1]
            if (isClosing) {
                // A closing tag with no open partner only resets an already reset start. Overlaps
                // work: with cleaned pieces a, b and c, <b>a<i>b</b>c</i> gives bold over 0 to 2
                // and italic over 1 to 3.
                closeSpan(bStart, result, iStart, uStart, result.length, tagName)
            } else if (tagName == 'b') {
                // A repeated opening tag is ignored, so the span starts at the first one.
                if (bStart.element < 0) bStart.element = result.length
            } else if (tagName == 'i') {
                if (iStart.element < 0) iStart.element = result.length
            } else if (tagName == 'u') {
                if (uStart.element < 0) uStart.element = result.length
            }
        }
        result.append(cleanText(markup.substring(lastEnd)))
        // Close any tags left open at the end of the text
        for (tag in charArrayOf('b', 'i', 'u')) {
            closeSpan(bStart, result, iStart, uStart, result.length, tag)
        }
        return result
    }

    // Applies the span for the given tag from its recorded start and resets that start
    fun closeSpan(
        bStart: Ref.IntRef,
        result: SpannableStringBuilder,
        iStart: Ref.IntRef,
        uStart: Ref.IntRef,
        endIndex: Int,
        tag: Char
    ) {
        if (tag == 'b') {
            // Empty spans are skipped. For a<b>bc</b>, the start is 1 and the end is 3, giving
            // bold over bc, while <b></b> has start equal to end and gets no span.
            if (bStart.element >= 0 && bStart.element < endIndex) {
                result.setSpan(StyleSpan(Typeface.BOLD), bStart.element, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else if (tag == 'i') {
            if (iStart.element >= 0 && iStart.element < endIndex) {
                result.setSpan(StyleSpan(Typeface.ITALIC), iStart.element, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else if (tag == 'u') {
            if (uStart.element >= 0 && uStart.element < endIndex) {
                result.setSpan(UnderlineSpan(), uStart.element, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        if (tag == 'b') {
            bStart.element = -1
        } else if (tag == 'i') {
            iStart.element = -1
        } else if (tag == 'u') {
            uStart.element = -1
        }
    }
}
