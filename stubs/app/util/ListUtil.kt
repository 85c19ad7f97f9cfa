// The flag setter of util.ListUtil under the name SetStateAction calls it by (app.util.ListUtil.setBoolean).
package app.util

import androidx.compose.runtime.MutableState

object ListUtil {
    @Suppress("UNCHECKED_CAST")
    fun setBoolean(state: MutableState<*>, value: Boolean) = util.ListUtil.setBooleanState(state as MutableState<Boolean>, value)
}
