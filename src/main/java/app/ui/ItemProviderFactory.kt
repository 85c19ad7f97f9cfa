/*
 * Builds one of three objects around the same PlaylistRepository, chosen by kind: 0 or any unknown
 * value gives a SourceItemProvider, 1 a ContentViewModel, 2 a GuideViewModel.
 */
package app.ui

import app.auth.GuideViewModel
import app.playlist2.PlaylistRepository
import app.sources.SourceItemProvider
import kotlin.jvm.internal.Lambda

class ItemProviderFactory(
    val source: PlaylistRepository,
    val kind: Int,
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any =
        when (kind) {
            0 -> SourceItemProvider(source)
            1 -> ContentViewModel(source)
            2 -> GuideViewModel(source)
            else -> SourceItemProvider(source)
        }
}
