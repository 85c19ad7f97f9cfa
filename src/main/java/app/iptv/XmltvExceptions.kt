package app.iptv

/** The guide document is not well-formed XMLTV. */
class MalformedXmltvException(cause: Throwable?) : ProviderException("malformed XMLTV", cause)

/** The guide document holds no usable programme. */
class NoProgrammesException : ProviderException("no programmes")

/** The guide holds more than [limit] programmes in the asked window. */
class ProgrammeLimitException(val limit: Int) : ProviderException("over $limit programmes")

/** The guide document is larger than [limit] bytes. */
class DocumentTooLargeException(val limit: Long) : ProviderException("over $limit bytes")
