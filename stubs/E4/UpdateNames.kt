// The update states under the names that ActionDispatcher's kind 11 (the download's progress) gives them.
package E4

typealias Scale = app.update.UpdateState
typealias Downloading = app.update.Downloading
