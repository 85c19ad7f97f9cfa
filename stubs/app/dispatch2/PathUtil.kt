// A lost merged class that TaggedHolder's kind 3 builds by its kind; nothing reads it further.
package app.dispatch2

class PathUtil(val kind: Int)
