/*
 * Supplies the country part of the JVM default locale, read again at every call.
 */
package app.radio

internal val s_defaultCountry: () -> String = { java.util.Locale.getDefault().country }
