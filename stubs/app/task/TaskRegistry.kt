// The registry of running jobs under the name RadioViewModel (first commit) gives it: app.download's DownloadRegistry.
package app.task

typealias TaskRegistry = app.download.DownloadRegistry
