// Media3's TsPayloadReader.TrackIdGenerator under its lost name.
package J2

import androidx.media3.extractor.ts.TsPayloadReader.TrackIdGenerator

typealias I_2 = TrackIdGenerator
