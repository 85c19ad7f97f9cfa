/*
 * A queued diagnostic report holding its trigger, its kind and its body text.
 */
package app.diagnostics

internal data class PendingReport(val trigger: String, val kind: String, val body: String)
