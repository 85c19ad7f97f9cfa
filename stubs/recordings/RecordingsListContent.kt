// The recordings list under the name math/UiHelpers (first commit) imports it by: app.recording.ui.RecordingsLazyContent.
package recordings

internal typealias RecordingsListContent = app.recording.ui.RecordingsLazyContent
