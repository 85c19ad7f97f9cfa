/*
 * RadioViewModel load state for a failed load, carrying a message string.
 */
package app.radio

data class Failed(val message: String) : RadioViewModel.LoadState()
