package util

/** R8's outline of the end of a data class's toString: the last field and the closing text. */
object HashUtil {
    @JvmStatic
    fun describe(builder: StringBuilder, value: Int, end: String): String = builder.append(value).append(end).toString()
}
