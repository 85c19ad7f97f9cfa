// The source type under the name that SourceDraft and SourceEditScreen give it (its file entry there is
// LOCAL_FILE, the tree's M3U_FILE: a name in its companion).
package app.data

typealias Level2 = SourceType
