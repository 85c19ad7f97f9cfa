/*
 * A SubtitleMenuStatus variant that carries only a reason string.
 */
package app.player

import menu.SubtitleMenuStatus

data class Unavailable(
    val reason: String
) : SubtitleMenuStatus()
