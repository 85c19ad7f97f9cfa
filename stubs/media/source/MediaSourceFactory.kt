// Media3's MediaSource.Factory under its lost name, with the two setters that MediaSourceProvider calls under lost
// names: setSubtitleParserFactory (`setEventListener`, its parser factory the lost `PathUtil`) and
// experimentalParseSubtitlesDuringExtraction (`setEnabled`).
package media.source

import androidx.media3.exoplayer.source.MediaSource
import app.dispatch2.PathUtil

typealias MediaSourceFactory = MediaSource.Factory

fun MediaSource.Factory.setEventListener(parserFactory: PathUtil?) {
    if (parserFactory != null) setSubtitleParserFactory(parserFactory)
}

fun MediaSource.Factory.setEnabled(parseDuringExtraction: Boolean) {
    experimentalParseSubtitlesDuringExtraction(parseDuringExtraction)
}
