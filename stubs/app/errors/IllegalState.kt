// Kotlin's failure of a `when` without a matching branch under its lost name.
package app.errors

typealias IllegalState = kotlin.NoWhenBranchMatchedException
