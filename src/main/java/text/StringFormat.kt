package text

/** R8's outlined toString tail of the app's value classes with a last boolean field. */
object StringFormat {
    @JvmStatic
    fun describe(builder: StringBuilder, value: Boolean, suffix: String): String = builder.append(value).append(suffix).toString()
}
