package app.subtitle

/** Where online subtitles come from (SubtitleDownloader: the backend's own choice, with its cache). */
interface SubtitleSource {
    /** The subtitle for [context] in [request]'s language; [force] asks again past the cache and the back-offs. */
    suspend fun fetch(context: SubtitleContext, request: Request, force: Boolean): OsFile
}
