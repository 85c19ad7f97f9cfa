package app.player

import app.stream.ContentType
import app.stream.LoadResult
import app.subtitle.SubtitleContext

/** Something to play whose URL is resolved first by [loader] (for example a source's stream lookup). */
class PlayItem(
    val loader: suspend () -> LoadResult,
    val kind: ContentType,
    val title: String,
    val artworkUri: String,
    val subtitleContext: SubtitleContext,
)
