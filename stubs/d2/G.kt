// Media3's TrackOutput and ExtractorOutput under their lost names.
package d2

import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.TrackOutput

typealias G = TrackOutput

typealias q_2 = ExtractorOutput
