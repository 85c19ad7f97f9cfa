// WatchViewModel (first commit) hands its combine SourceLookupJob(3, null, 3), the compiled form of the scope
// transform (kind 3, no continuation yet, two arguments): this gives that call the tree's kind 3 as the transform.
package app.playlist2

internal fun SourceLookupJob(kind: Int, continuation: Nothing?, arity: Int): suspend (Any?, Any?) -> String =
    { mode, scope -> SourceLookupJob(kind, mode, scope).run() as String }
