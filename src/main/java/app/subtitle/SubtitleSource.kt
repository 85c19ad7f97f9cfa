package app.subtitle

/** Where online subtitles come from (SubtitleDownloader: the backend's own choice, with its cache). */
interface SubtitleSource {
    /**
     * The subtitle for [context] in [request]'s language; true asks again past the cache and the back-offs
     * (SubtitleDownloader's `force`; the download prefetch names it `allowOnline`).
     */
    suspend fun fetch(context: SubtitleContext, request: Request, allowOnline: Boolean): OsFile
}
