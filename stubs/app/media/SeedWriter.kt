// The lost name of Media3's Id3Decoder.FramePredicate (its evaluate under the name `a`), and of coil's request Options.
package app.media

interface SeedWriter : androidx.media3.extractor.metadata.id3.Id3Decoder.FramePredicate {
    fun a(first: Int, second: Int, third: Int, fourth: Int, fifth: Int): Boolean

    override fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean = a(majorVersion, id0, id1, id2, id3)
}

typealias Options = coil.request.Options
