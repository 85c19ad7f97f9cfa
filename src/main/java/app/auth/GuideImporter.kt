/*
 * Checks the guide URL through the view model, imports the Xtream account, then saves the guide
 * and sets the UI state to success or to the HTTP failure type and code.
 */
package app.auth

import app.playlist2.ChannelCountSuccess
import app.playlist2.HttpProbeFailure

internal class GuideImporter(
    private val owner: GuideViewModel,
    private val url: String,
    private val name: String,
    private val login: String,
    private val password: String,
    private val mode: String,
    private val language: String
) {
  /** The form's save calls the import by this name. */
  suspend fun run() = invoke()

  suspend operator fun invoke() {
    // A null result means resolveGuide has already posted a form error, so the import is skipped.
    val guide = owner.resolveGuide(url) ?: return
    val outcome =
        owner.repository.importXtream(
            name,
            login,
            password,
            mode,
            language,
            null,
        )
    when (outcome) {
      is ChannelCountSuccess -> {
        // An empty guide means the field was left blank, so nothing is saved.
        if (guide.isNotEmpty()) owner.repository.store.saveGuideUrl(guide)
        owner.uiState.value = EmptyResult
      }
      is HttpProbeFailure -> owner.uiState.value = ErrorResult(outcome.type, outcome.httpCode)
    }
  }
}
