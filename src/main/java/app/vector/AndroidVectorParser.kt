package app.vector

import V0.b_2
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import org.xmlpull.v1.XmlPullParser

/**
 * A stateful instance for a single vector parsing operation to parse the attributes of an inputted vector drawable asset.
 * State includes the [xmlParser] and the currently parsed [config] ([ActivityInfo.CONFIG_XXX]).
 */
class AndroidVectorParser(xmlParser: XmlResourceParser) {
    /**
     * Equality and hashing below use this parser reference and the accumulated config.
     */
    val xmlParser: XmlPullParser = xmlParser

    var config: Int = 0

    /**
     * Gets the [Float] attribute from [array] if the [xmlParser] contains the [name] attribute.
     *
     * If not, returns the [defaultValue].
     */
    fun getNamedFloat(
        array: TypedArray,
        name: String,
        index: Int,
        defaultValue: Float,
    ): Float {
        // An absent attribute yields defaultValue without reading the array.
        val value =
            if (b_2.d(xmlParser, name)) {
                array.getFloat(index, defaultValue)
            } else {
                defaultValue
            }
        // Changing configurations are merged on every lookup, even when the attribute is absent.
        addConfig(array.changingConfigurations)
        return value
    }

    fun addConfig(config: Int) {
        // Bitwise OR only adds bits; nothing in this class clears them.
        this.config = this.config or config
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AndroidVectorParser) return false
        if (xmlParser != other.xmlParser) return false
        return config == other.config
    }

    override fun hashCode(): Int = xmlParser.hashCode() * 31 + config

    override fun toString(): String = "AndroidVectorParser(xmlParser=$xmlParser, config=$config)"
}
