/*
 * Turns each parsed entry into a buffered Channel row while updating state owned by the caller.
 * Every counter, map and the buffer are passed in by reference and changed in place, so the caller
 * reads the totals back after the import. Each call may return early for an on-demand path.
 * Otherwise it counts the entry by quality, then lets dedupeFilter decide between writing a row
 * and incrementing skippedOnDemandCount. Written rows get the next entryIdCounter value and a
 * position within their group.
 */
package app.playlist

import F.e_2
import android.net.Uri
import app.data.Channel
import app.data.ChannelRepository
import app.iptv.ParsedChannel
import app.iptv.Quality
import app.iptv.QualityMatchers
import app.media2.AppUtils
import h5.c0_2
import java.util.EnumMap
import kotlin.jvm.internal.Ref.IntRef

/**
 * Handles one parsed playlist entry.
 *
 * Optionally skips on-demand URLs (path starting with `/movie/` or `/series/`),
 * classifies the entry's quality from its name and group, drops URLs already
 * seen in this import and buffers the rest as channel rows, flushing the buffer
 * once it reaches [batchSize].
 */
class EntryClassifier(
    private val skipVodPaths: Boolean,
    private val skippedVodCount: IntRef,
    private val processedCount: IntRef,
    private val countByQuality: EnumMap<Quality, Int>,
    private val dedupeFilter: e_2,
    private val skippedOnDemandCount: IntRef,
    private val writtenByQuality: EnumMap<Quality, Int>,
    private val countByKey: HashMap<String, Int>,
    private val buffer: ArrayList<Channel>,
    private val importer: ChannelRepository,
    private val importedAt: Long,
    private val providerId: Int,
    private val entryIdCounter: IntRef,
    private val batchSize: Int,
    private val batchCount: IntRef,
    private val scope: c0_2,
) : (ParsedChannel) -> Unit {

    override fun invoke(channel: ParsedChannel) {
        // Stays 0 for entries without a group title, so such rows get group position 0.
        var groupIndex = 0
        val entry = channel
        if (skipVodPaths) {
            // A URL that cannot be parsed gives null here, so the entry is treated as not
            // on-demand instead of failing the import.
            val path = runCatching { Uri.parse(entry.url).path }.getOrNull()
            if (path != null) {
                val trimmed = path.trimStart('/')
                // The whole string is the fallback, so "/movie/12.mp4" trims to "movie/12.mp4" and
                // gives "movie", and a bare "/movie" also gives "movie".
                val firstSegment = trimmed.substringBefore('/', trimmed)
                if (firstSegment == "movie" || firstSegment == "series") {
                    // Skipped entries never reach processedCount, so they are missing from the
                    // per-quality totals.
                    skippedVodCount.element++
                    return
                }
            }
        }

        // The first of name and group that names a quality decides it.
        val quality = listOf(entry.name, entry.groupTitle ?: "").firstNotNullOfOrNull { text ->
            when {
                // The matchers are tried from highest to lowest, so text that matches both the UHD
                // and HD patterns is classed UHD. A missing group is checked as an empty string.
                QualityMatchers.uhd.containsMatchIn(text) -> Quality.UHD
                QualityMatchers.fhd.containsMatchIn(text) -> Quality.FHD
                QualityMatchers.hd.containsMatchIn(text) -> Quality.HD
                QualityMatchers.sd.containsMatchIn(text) -> Quality.SD
                else -> null
            }
        } ?: Quality.UNSPECIFIED
        // This runs before deduplication, so processedCount and countByQuality include repeated
        // URLs.
        processedCount.element++
        countByQuality[quality] = countByQuality.getValue(quality) + 1

        // FNV-1a 64-bit hash of the URL; repeated URLs are dropped.
        var hash = -3750763034362895579L
        for (ch in entry.url) {
            // The hash is taken over UTF-16 code units one at a time. Long multiplication wraps on
            // overflow.
            hash = (hash xor ch.code.toLong()) * 1099511628211L
        }
        // A true result writes the entry as a row; false only increments skippedOnDemandCount.
        if (dedupeFilter.d(hash)) {
            writtenByQuality[quality] = writtenByQuality.getValue(quality) + 1
            val group = entry.groupTitle
            if (group != null) {
                // Running 1-based count per group title: the third written entry of group "News"
                // gets 3. Dropped entries do not advance it.
                groupIndex = (countByKey[group] ?: 0) + 1
                countByKey[group] = groupIndex
            }
            // Post-increment: the row takes the current value, so written rows get consecutive
            // indices across batches.
            val rowIndex = entryIdCounter.element++
            val searchName = AppUtils.normalizeName(entry.name)
            buffer += Channel(
                0L,
                entry.name,
                entry.url,
                entry.tvgId,
                entry.tvgLogo,
                entry.groupTitle,
                rowIndex,
                importedAt,
                providerId,
                groupIndex,
                searchName,
                1,
            )
            // The >= check runs after each add, so a flush is triggered once the buffer reaches
            // batchSize. Rows added after the last flush remain in buffer when the call returns.
            if (buffer.size >= batchSize) {
                ChannelRepository.flushSegments(buffer, importer, batchCount, importedAt, scope)
            }
        } else {
            skippedOnDemandCount.element++
        }
    }
}
