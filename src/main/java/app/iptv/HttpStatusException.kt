/*
 * ProviderException subclass that exposes the numeric HTTP status and reports it as "HTTP <code>".
 */
package app.iptv

internal class HttpStatusException(val statusCode: Int) : ProviderException("HTTP $statusCode")
