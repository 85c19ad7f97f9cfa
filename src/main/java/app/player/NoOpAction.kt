/*
 * A shared do-nothing click handler for menu entries that are shown but disabled.
 */
package app.player

internal val NoOpAction: () -> Unit = {}
