/*
 * Data class pairing a Channel with an Int number.
 */
package app.ui

import app.data.Channel

data class NumberedChannel(val number: Int, val channel: Channel)
