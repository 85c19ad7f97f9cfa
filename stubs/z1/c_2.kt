// Media3's Log under a lost name: `q` its error log.
package z1

object c_2 {
    @JvmStatic
    fun q(tag: String, message: String) = androidx.media3.common.util.Log.e(tag, message)
}
