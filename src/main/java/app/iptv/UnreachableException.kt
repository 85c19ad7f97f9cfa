package app.iptv

/** The provider could not be reached (unknown host, refused or broken connection). */
class UnreachableException(cause: Throwable) : ProviderException("unreachable", cause)
