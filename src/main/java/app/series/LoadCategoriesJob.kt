/*
 * Loads the category list and publishes either CategoriesLoaded or CategoriesFailed to
 * service.categories. Missing credentials are thrown and so become a failure like any other error,
 * while cancellation is rethrown and leaves the state untouched.
 */
package app.series

import app.epg.ui.errorMessageFor
import app.ui.CategoryFetcher
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

class LoadCategoriesJob(private val service: ChannelViewModel) {
    suspend operator fun invoke(scope: CoroutineScope){
        val state = service.categories
        val next: CategoriesState = try {
            val code = service.deviceAuth.loadCredentials()
                ?: throw IllegalStateException("not signed in")
            val cats = service.auth.request(
                code = code,
                dispatcher = CategoryFetcher(service, 1)
            )
            CategoriesLoaded(cats)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            CategoriesFailed(errorMessageFor(e))
        }
        // One assignment after the try covers both outcomes; no generation check guards it.
        state.value = next
    }
}
