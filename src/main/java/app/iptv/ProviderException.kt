package app.iptv

/**
 * A provider request or document that failed. Not an IOException: the provider fetch turns
 * IOExceptions into [UnreachableException], and these must reach its callers as themselves.
 */
open class ProviderException(message: String?, cause: Throwable? = null) : Exception(message, cause)
