// core's TypedArrayUtils under its lost name: `d` hasAttribute (AndroidVectorParser's copy of the vector parser).
package V0

object b_2 {
    @JvmStatic
    fun d(parser: org.xmlpull.v1.XmlPullParser, attrName: String): Boolean =
        androidx.core.content.res.TypedArrayUtils.hasAttribute(parser, attrName)
}
