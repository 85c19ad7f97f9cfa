/*
 * A UiHelpers value carrying only a language; equality compares that string.
 */
package app.player

import app.math.UiHelpers

data class NotFound(val language: String) : UiHelpers()
