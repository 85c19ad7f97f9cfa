package status

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.player.AutoFound
import app.player.Failed
import app.player.Found
import app.player.Local
import app.player.LocalFailure
import app.player.LocalFile
import app.player.NoneAvailable
import app.player.NotFound
import app.player.PreferredMissing
import app.player.Searching
import app.player.Unavailable
import app.subtitle.LanguageTable
import playback.SubtitleResolution

// The subtitle menu's notes (RecoveryMenuContent), with the numbered texts that the merged
// app/math/ComposeHelpers.kt gives the same states (discoveryText, noticeText).

private fun languageLabel(code: String): String = LanguageTable.languageName(LanguageTable.normalizeLanguage(code)) ?: code

/** The note on the preferred subtitle language: none offered, or it is missing; null otherwise. */
@Composable
fun noticeText(resolution: SubtitleResolution): String? = when (resolution) {
    is NoneAvailable -> stringResource(2131559134)
    is PreferredMissing -> stringResource(2131559139, resolution.preferred)
    else -> null
}

/** The note on the online lookup or the loaded file ([source]); null while there is none. */
@Composable
fun sourceStatusText(source: Any?): String? = when (source) {
    is Searching -> stringResource(2131559148)
    is Found -> stringResource(2131559143, languageLabel(source.language))
    is AutoFound -> stringResource(2131559159, languageLabel(source.language))
    is NotFound -> stringResource(2131559151, languageLabel(source.language))
    is Failed -> stringResource(if (source.message == "not_configured") 2131559154 else 2131559162)
    is Unavailable -> stringResource(if (source.reason == "not_configured") 2131559154 else 2131559162)
    is LocalFile -> stringResource(2131559150, source.name)
    is Local -> stringResource(2131559150, source.release)
    is LocalFailure -> stringResource(2131559156, source.problem.name, "")
    else -> null
}
