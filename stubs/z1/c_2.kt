// Media3's Log, Assertions and BundleCollectionUtil statics under a lost name (R8 merged them): `q` its error log, `F`
// its warning, `l` checkState, `d` checkArgument, `s` fromBundleList.
package z1

import android.os.Bundle
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.BundleCollectionUtil
import androidx.media3.common.util.Log
import com.google.common.base.Function
import com.google.common.collect.ImmutableList

object c_2 {
    @JvmStatic
    fun q(tag: String, message: String) = Log.e(tag, message)

    @JvmStatic
    fun F(tag: String, message: String) = Log.w(tag, message)

    @JvmStatic
    fun l(expression: Boolean) = Assertions.checkState(expression)

    @JvmStatic
    fun d(message: String, expression: Boolean) = Assertions.checkArgument(expression, message)

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun s(list: List<Bundle>, fromBundle: Function<in Bundle, out Any?>): ImmutableList<Any> =
        BundleCollectionUtil.fromBundleList(fromBundle as Function<Bundle, Any>, list)
}
