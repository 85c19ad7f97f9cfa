// XtreamAccountInfo as XtreamClient's account read makes it, from user_info's username, status, exp_date and
// max_connections as text: the expiry a positive epoch second, the connections allowed a number (the username and the
// connections in use it doesn't keep).
package app.iptv

@Suppress("UNUSED_PARAMETER")
fun XtreamAccountInfo(username: String?, status: String?, expiry: String?, connections: String?): XtreamAccountInfo =
    XtreamAccountInfo(expiry?.trim()?.toLongOrNull()?.takeIf { it > 0L }, status, connections?.trim()?.toIntOrNull(), null)
