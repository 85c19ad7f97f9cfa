package app.account

import app.data.SetOptionalUrlPref
import app.data.dataStore
import app.prefs.editPrefs
import app.subtitle.SubtitleStyleSettings
import kotlinx.coroutines.CoroutineScope

internal class LoadKeyCoroutine(
    private val viewModel: HomeViewModel,
    private val style: SubtitleStyleSettings?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.settings
        // Stored as the four enum names joined by '|', or null when no style is given.
        val encoded = style?.let {
            "${it.fontSize.name}|${it.textColor.name}|${it.background.name}|${it.edgeType.name}"
        }
        // The encoded style goes into the URL preference, so readers of that preference must split
        // it on '|' into four enum names.
        editPrefs(repository.store.context.dataStore, SetOptionalUrlPref(encoded, null))
    }
}
