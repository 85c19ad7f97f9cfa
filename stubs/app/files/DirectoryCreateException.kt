// A lost library name: Kotlin's file-system exception that DownloadTask2's inlined File.copyTo throws.
package app.files

typealias DirectoryCreateException = kotlin.io.FileSystemException
