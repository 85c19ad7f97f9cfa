// Points the lost name of Media3's SubtitleParser.Factory at Media3, and stands in for its package-private
// SubtitleTranscodingTrackOutput, as ElementWrapper's copy of SubtitleTranscodingExtractorOutput wraps text tracks.
package subtitle

import androidx.media3.extractor.TrackOutput
import androidx.media3.extractor.text.SubtitleParser

typealias SubtitleParserFactory = SubtitleParser.Factory

/** A text track's output with the parser factory that transcodes it; what it is given goes to the wrapped output. */
class SubtitleTrackSink(delegate: TrackOutput, val parserFactory: SubtitleParser.Factory) : TrackOutput by delegate
