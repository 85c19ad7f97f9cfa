package app.rows

/** How DispatchLambda2 kind 0's rows show (handed on to their content; written from that call). */
class RowConfig
