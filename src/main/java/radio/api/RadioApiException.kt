package radio.api

/** A failed radio directory request; the repository turns it into a [LoadFailure] with a text. */
sealed class RadioApiException(message: String, cause: Throwable? = null) : Exception(message, cause)

/** The directory could not be reached (no route, unknown host, connection dropped). */
class NetworkException(cause: Throwable) : RadioApiException("network error: ${cause.message}", cause)

class RequestTimeoutException(message: String) : RadioApiException(message)

/** The body was empty or not the JSON array the endpoint gives. */
class InvalidResponseException(message: String) : RadioApiException(message)
