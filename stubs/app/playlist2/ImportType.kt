// The source type under the name that PlaylistViewModel's validation gives it (its STALKER portal entry is the
// tree's M3U_FILE: a file source).
package app.playlist2

typealias ImportType = app.data.SourceType
