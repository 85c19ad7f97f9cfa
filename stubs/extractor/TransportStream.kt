// Media3's transport stream pieces under the lost names that DataHolder's copy of TsExtractor's PAT reader uses:
// SectionReader and the track id generator are public; SectionPayloadReader stands here with the nullable init
// arguments that the copy overrides (Media3's takes them non-null); TsExtractor's readers, remaining PMT
// count and mode, and its PMT reader, are private, and stand here (the PMT reader only holds its PID: what it parses
// is TsExtractor's own work).
package extractor

import android.util.SparseArray
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.ts.SectionPayloadReader
import androidx.media3.extractor.ts.TsPayloadReader

interface PayloadConsumer {
    fun init(adjuster: TimestampAdjuster?, output: ExtractorOutput?, idGenerator: TsPayloadReader.TrackIdGenerator?)

    fun consume(data: ParsableByteArray)
}
typealias SectionReader = androidx.media3.extractor.ts.SectionReader
typealias TrackIdGenerator = TsPayloadReader.TrackIdGenerator

class TransportExtractor(@JvmField var mode: Int) {
    @JvmField val readers = SparseArray<TsPayloadReader>()
    @JvmField var remainingPmts = 0
}

class ProgramMapReader(val extractor: TransportExtractor, val pid: Int) : SectionPayloadReader {
    override fun init(timestampAdjuster: TimestampAdjuster, extractorOutput: ExtractorOutput, idGenerator: TsPayloadReader.TrackIdGenerator) {}

    override fun consume(sectionData: ParsableByteArray) {}
}
