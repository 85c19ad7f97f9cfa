/*
 * Checks SubtitleCache.find against entries written straight into a temporary directory. Each
 * entry is a VTT file plus a JSON sidecar, named by the cache key and a language tag, with savedAt
 * moved back by a number of days. The test expects the requested tag before its fallbacks and a
 * shorter age limit for entries saved as fallbacks. It also expects that expired entries come back
 * only from a stale lookup, flagged as stale.
 */
package app.subtitle

import java.io.File
import java.nio.file.Files
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SubtitleCacheTest {
    private val dir = Files.createTempDirectory("subs").toFile()
    private val cache = SubtitleCache(dir)
    private val key = SubtitleCache.cacheKey(SubtitleContext(channelRef = "movie:42", title = "Film", season = null, episode = null))
    /**
     * One day in milliseconds. savedAt = now - ageDays * day, so save("fr", 40) dates its entry
     * 3,456,000,000 ms back.
     */
    private val day = 86_400_000L

    private fun save(language: String, ageDays: Long, fallback: Boolean = false) {
        File(dir, "${key}__$language.vtt").writeText("WEBVTT\n")
        File(dir, "${key}__$language.json").writeText(
            JSONObject().put("language", language).put("fallback", fallback)
                .put("savedAt", System.currentTimeMillis() - ageDays * day).toString(),
        )
    }

    @Test
    fun findsTheRequestedLanguageThenFallbacksAndLeavesExpiredOut() {
        save("en", 1)
        save("pt-BR", 1)
        save("fr", 40)
        save("de", 5, fallback = true)
        // the requested tag first, then the fallbacks in order; another key finds nothing
        assertEquals("pt-BR", cache.find(key, Request("pt-PT", listOf("pt-BR", "en")), false)!!.language)
        assertEquals("en", cache.find(key, Request("es", listOf("en")), false)!!.language)
        assertNull(cache.find(SubtitleCache.sha256Hex("other"), Request("en", emptyList()), false))
        // a fallback result keeps 3 days, another 30; past that only a stale lookup takes it
        assertEquals("en", cache.find(key, Request("de", listOf("en")), false)!!.language)
        assertEquals("en", cache.find(key, Request("fr", listOf("en")), false)!!.language)
        val stale = cache.find(key, Request("fr", emptyList()), allowStale = true)!!
        assertEquals("fr", stale.language)
        assertTrue(stale.stale)
    }
}
