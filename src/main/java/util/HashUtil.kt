package util

/** R8's outlined toString tail of the app's value classes: appends the last field and the closing text. */
object HashUtil {
    @JvmStatic
    fun describe(builder: StringBuilder, value: Int, suffix: String): String = builder.append(value).append(suffix).toString()
}
