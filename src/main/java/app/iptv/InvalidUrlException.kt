/*
 * ProviderException subclass whose message is the given URL after "invalid URL:".
 */
package app.iptv

internal class InvalidUrlException(url: String) : ProviderException("invalid URL: $url")
