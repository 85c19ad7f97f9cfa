// The lost name of Media3's Id3Decoder.FramePredicate, and of coil's request Options.
package app.media

typealias SeedWriter = androidx.media3.extractor.metadata.id3.Id3Decoder.FramePredicate

typealias Options = coil.request.Options
