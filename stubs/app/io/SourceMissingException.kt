// A lost library name: Kotlin's file-copy exception that DownloadTask2's inlined File.copyTo throws.
package app.io

typealias SourceMissingException = kotlin.io.NoSuchFileException
