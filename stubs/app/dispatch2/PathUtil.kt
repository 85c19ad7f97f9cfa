// A lost merged class that TaggedHolder's kind 3 builds by its kind; MediaSourceProvider hands it to its media source
// factories as their subtitle parser factory, Media3's default one.
package app.dispatch2

import androidx.media3.extractor.text.DefaultSubtitleParserFactory
import androidx.media3.extractor.text.SubtitleParser

class PathUtil(val kind: Int) : SubtitleParser.Factory by DefaultSubtitleParserFactory()
