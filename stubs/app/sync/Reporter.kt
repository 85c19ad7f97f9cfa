// Stands in for the completion handle (internal) that DispatchLambda kind 5 finishes when its job ends.
package app.sync

interface Reporter {
    fun finish()
}
