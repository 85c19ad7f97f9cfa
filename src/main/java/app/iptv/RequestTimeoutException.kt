package app.iptv

/** The provider did not answer in time. */
class RequestTimeoutException(message: String = "request timed out") : ProviderException(message)
