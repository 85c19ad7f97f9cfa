package app.iptv

import java.io.IOException

/** Thrown by [ByteLimitInputStream] once a body goes past its limit. */
class ByteLimitException : IOException("body too large")
