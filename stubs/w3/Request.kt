// Stands in for a library's request type that R8 renamed w3.Request and that the tree doesn't tell
// (SubtitleUtils.shouldShow takes it and reads nothing of it).
package w3

class Request
