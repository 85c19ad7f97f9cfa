// The movies fetch's shared step (MoviesSource.MOVIES) under the name that the agent worker reads it by: a Java class
// has no companion that Kotlin could read as a value. The failure message's redaction as the worker names it: the
// pattern that finds URLs in it (UrlRedactor's, whose text is hidden) and each match put through UrlRedactor.
package eu.talmevio.iptv.agent

import app.support.Redactor
import app.support.UrlRedactor

internal val MoviesSource: agent.task.MoviesSource get() = agent.task.MoviesSource.MOVIES

internal val Redactor.Companion.urlPattern: Regex get() = UrlRedactor.BLANK_PATTERN

internal fun Regex.redact(input: CharSequence, redactor: UrlRedactor): String = replace(input, Redactor.MATCH_REDACTOR)
