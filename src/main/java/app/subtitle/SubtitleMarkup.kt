package app.subtitle

/** A subtitle's markup: [tagPattern] matches any tag (`<b>`, `</i>`, `<font color="red">`, `<c.yellow>`). */
object SubtitleMarkup {
    val tagPattern = Regex("<[^>]*>")
}

/** The text with its character references read (ui.cleanText). */
fun String.cleanText(): String = ui.cleanText(this)
