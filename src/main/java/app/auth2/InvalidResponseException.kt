/*
 * An AuthException whose message is the given reason after "invalid response:".
 */
package app.auth2

class InvalidResponseException(reason: String) :
    AuthException("invalid response: $reason")
