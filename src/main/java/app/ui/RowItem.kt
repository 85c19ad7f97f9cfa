package app.ui

/** A row whose [key] DispatchLambda2 kind 1 loads (written from that call). */
interface RowItem {
    val key: String
}
