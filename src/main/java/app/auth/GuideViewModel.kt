/*
 * Holds the account form's UI state and checks an optional XMLTV guide address before import.
 * resolveGuide returns an empty string for a blank field. It posts a form error and returns null
 * when no http(s) address is found or the check reports NOT_XMLTV or INVALID_URL. Every other
 * result, including a timeout, returns the trimmed input. The check runs ValidateSourceCoroutine
 * on the IO dispatcher with a 12-second limit.
 */
package app.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.playlist2.PlaylistRepository
import app.playlist2.ProbeResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withTimeout

internal class GuideViewModel(internal val repository: PlaylistRepository) : ViewModel() {
  internal val uiState = MutableStateFlow<AccountUiState>(Idle)

  val uiStateFlow = uiState

  suspend fun resolveGuide(raw: String): String? {
    val url = raw.trim()
    if (url.isEmpty()) return ""
    val urls =
        url
            .split(',', ' ', '\n')
            .map { it.trim() }
            .filter { isHttpUrl(it) }
    if (urls.isEmpty()) {
      uiState.value = FormErrorResult("The guide URL must start with http:// or https://")
      return null
    }
    val result =
        try {
          fetchWithTimeout(12_000L, ValidateSourceCoroutine(this, url))
        } catch (e: TimeoutCancellationException) {
          ProbeResult.TIMEOUT
        }
    return when (result) {
      ProbeResult.NOT_XMLTV,
      ProbeResult.INVALID_URL -> {
        uiState.value =
            FormErrorResult("That address does not look like an XMLTV programme guide. Check it, or leave the field empty.")
        null
      }
      else -> url
    }
  }
  fun isHttpUrl(s: String) = s.isNotEmpty() && (s.startsWith("http://") || s.startsWith("https://"))
  internal suspend fun fetchWithTimeout(timeoutMs: Long, block: ValidateSourceCoroutine): ProbeResult {
    // The job is started in viewModelScope, so it is also cancelled when the view model is
    // cleared.
    val deferred = viewModelScope.async(Dispatchers.IO) { AwaitBlockCoroutine(block)(this) }
    try {
      return withTimeout(timeoutMs) { AwaitResultCoroutine(deferred)() }
    } catch (e: TimeoutCancellationException) {
      // Stop the background check before reporting the timeout.
      deferred.cancel()
      throw e
    }
  }

  /** The static forms that the source form's jobs call (they read no state of the view model's). */
  companion object {
    fun isHttpUrl(s: String) = s.isNotEmpty() && (s.startsWith("http://") || s.startsWith("https://"))

    suspend fun resolveGuide(viewModel: GuideViewModel, raw: String) = viewModel.resolveGuide(raw)
  }
}
