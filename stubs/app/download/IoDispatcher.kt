// The I/O dispatcher under the name DownloadManager (first commit) reads it by: kotlinx.coroutines' Dispatchers.IO.
package app.download

internal val IoDispatcher get() = kotlinx.coroutines.Dispatchers.IO
