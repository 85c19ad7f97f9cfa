// Media3's ParsingLoadable.Parser under its lost name.
package Z1

typealias p_2 = androidx.media3.exoplayer.upstream.ParsingLoadable.Parser<*>
