/*
 * Holds a failure message and a retry flag as a UiHelpers value.
 */
package app.player

import app.math.UiHelpers

data class Failed(
    val message: String,
    val retryable: Boolean
) : UiHelpers()
