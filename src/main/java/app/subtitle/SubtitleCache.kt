/*
 * Keeps subtitle files on disk under a request key, each optionally next to a JSON sidecar that
 * holds the language, flags and save time. find filters a key's files by age, ranks them by how
 * well their language matches the request, and touches the winner. cacheKey builds the hashed key,
 * and storeNegative records an empty marker.
 */
package app.subtitle

import app.text.splitTags
import java.io.File
import java.security.MessageDigest
import org.json.JSONObject

/** Cache di sottotitoli su disco per chiave normalizzata della richiesta. */
internal class SubtitleCache(private val dir: File) {
    data class Entry(
        val file: File,
        val language: String,
        val confidence: String?,
        val hearingImpaired: Boolean,
        val fallback: Boolean,
        val stale: Boolean,
    )

    val maxBytes: Long = 32L * 1_048_576L
    /** The most subtitle files kept (the online lookup evicts the oldest beyond it). */
    val maxFiles: Int = 200
    val maxAgeDays: Int = 300
    val clock: () -> Long = { System.currentTimeMillis() }

    fun find(refKey: String, request: LanguageRequest, allowStale: Boolean): Entry? {
        val now = clock()
        // A missing folder makes the listing null, so find returns null.
        val candidates = dir.listFiles { f ->
            (f.name.startsWith(refKey) &&
            (f.extension == "srt" || f.extension == "vtt" || f.extension == "ass"))
        }?.mapNotNull { srt ->
            val sidecar = File(dir, srt.nameWithoutExtension + ".json")
            // A missing or unreadable sidecar leaves meta null, so the defaults apply.
            val meta = runCatching {
                JSONObject(sidecar.readText(Charsets.UTF_8))
            }.getOrNull()
            val language = meta?.optString("language").orEmpty().ifBlank {
                // senza metadato la lingua viene dal nome "<chiave>__<lingua>"
                srt.nameWithoutExtension.substringAfter("__", srt.nameWithoutExtension)
            }
            val fallback = meta?.optBoolean("fallback", false) ?: false
            // A missing or zero savedAt falls back to the file's modification time, which find
            // moves forward on every hit.
            val savedAt = meta?.optLong("savedAt", 0L)?.takeIf { it > 0 } ?: srt.lastModified()
            // 3 giorni per i fallback, 30 giorni altrimenti
            val fresh = now - savedAt <= (if (fallback) 259_200_000L else 2_592_000_000L)
            // i risultati scaduti restano riusabili fino a 120 giorni se richiesto
            if (!fresh && !(allowStale && now - savedAt <= 10_368_000_000L)) {
                null // scaduto e non riusabile
            } else {
                val entry = Entry(
                    srt,
                    language = language,
                    confidence = meta?.optString("confidence")?.takeIf { it.isNotBlank() },
                    hearingImpaired = meta?.optBoolean("sdh", false) ?: false,
                    fallback = fallback,
                    stale = !fresh,
                )
                val normalizedLang = LanguageTags.normalizeTag(language)
                // The rank is the index of the first exact tag match among the requested tags and
                // then the fallback tags. Otherwise it is the first tag with the same base, but
                // only if the cached tag has no region; otherwise it is the list size plus one.
                // Example: with "pt-BR" and fallback en, a cached "en" ranks 1 and "de" ranks 3.
                val rank = (splitTags(request.lang) + request.fallback)
                        .indexOfFirst { LanguageTags.normalizeTag(it) == normalizedLang }
                        .takeIf { it >= 0 }
                    ?: (splitTags(request.lang) + request.fallback)
                        .indexOfFirst {
                            baseLanguage(it) == baseLanguage(normalizedLang) &&
                                '-' !in normalizedLang
                        }
                        .takeIf { it >= 0 }
                    ?: ((splitTags(request.lang) + request.fallback).size + 1)
                entry to rank
            }
        } ?: return null

        // Equal ranks go to the alphabetically first file name, so listing order does not matter.
        val best = candidates.sortedWith(compareBy({ it.second }, { it.first.file.name })).firstOrNull()?.first
            ?: return null
        best.file.setLastModified(now) // segna l'uso più recente
        return best
    }

    /** The base language of [tag]: "pt-BR" -> "pt". */
    private fun baseLanguage(tag: String): String = LanguageTable.normalizeLanguage(tag)

    /**
     * find never returns this empty "<key>.none" file, because it lists only srt, vtt and ass
     * files.
     */
    fun storeNegative(key: String) {
        dir.mkdirs()
        val f = File(dir, "$key.none")
        f.writeText("")
        f.setLastModified(clock())
    }

    companion object {
        fun cacheKey(ctx: SubtitleContext): String {
            val ref = ctx.channelRef.orEmpty()
            // The lowercased title enters the key only when there is no channel reference; a
            // missing season or episode counts as 0.
            val title = if (ctx.channelRef == null) ctx.title.lowercase() else ""
            return sha256Hex(listOf("auto2", ref, title, ctx.season ?: 0, ctx.episode ?: 0).joinToString("|"))
        }

        /**
         * The hex of the SHA-256 digest, cut to its first 40 characters.
         */
        fun sha256Hex(s: String): String =
            MessageDigest.getInstance("SHA-256").digest(s.toByteArray(Charsets.UTF_8))
                .joinToString("") { "%02x".format(it) }
                .take(40)
    }

    /** [dir] for the extension below. */
    internal val directory: File get() = dir
}

/** The cache's folder, as SubtitleDownloader reads it (the member is private as given). */
internal val SubtitleCache.dir: File get() = directory
