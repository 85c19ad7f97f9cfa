/*
 * A RecoveryStatus case that carries one note string and nothing else.
 */
package app.player

data class Recovering(val note: String) : RecoveryStatus()
