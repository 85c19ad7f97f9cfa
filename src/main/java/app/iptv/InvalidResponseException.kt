/*
 * ProviderException subclass whose message is the given reason after "invalid response:".
 */
package app.iptv

internal class InvalidResponseException(reason: String) : ProviderException("invalid response: $reason")
