package app.ui

/** The rows' default settings, which DispatchLambda2 kind 1 takes before loading a row (written from that call). */
enum class RowDefaults { DEFAULT }
