/*
 * A SubtitleMenuStatus variant that carries only a language string.
 */
package app.player

import menu.SubtitleMenuStatus

data class Searching(
    val language: String
) : SubtitleMenuStatus()
