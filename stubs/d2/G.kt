// Media3's TrackOutput under its lost name, and ExtractorOutput's (its track as `r`, seekMap `C`, endTracks `i`),
// SeekMap's and SeekMap.Unseekable's.
package d2

import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput

typealias G = TrackOutput

interface q_2 : ExtractorOutput {
    fun r(id: Int, type: Int): TrackOutput

    fun C(seekMap: SeekMap)

    fun i()

    override fun track(id: Int, type: Int): TrackOutput = r(id, type)

    override fun seekMap(seekMap: SeekMap) = C(seekMap)

    override fun endTracks() = i()
}

typealias A_2 = SeekMap

typealias s_2 = SeekMap.Unseekable
