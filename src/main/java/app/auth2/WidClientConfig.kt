/*
 * A client config: a state string plus optional playlist and EPG references.
 */
package app.auth2

data class WidClientConfig(
    val state: String,
    val playlist: WidConfigRef?,
    val epg: WidConfigRef?,
)
