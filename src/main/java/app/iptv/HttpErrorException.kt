/*
 * ProviderException subclass that keeps the status code and has the message "HTTP <code>".
 */
package app.iptv

internal class HttpErrorException(val statusCode: Int) : ProviderException("HTTP $statusCode")
