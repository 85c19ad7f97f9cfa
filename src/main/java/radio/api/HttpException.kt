/*
 * Carries a failed response's status code; its message reads "HTTP <code>".
 */
package radio.api

class HttpException(val code: Int) : RadioApiException("HTTP $code")
