/*
 * Passes each key string to ListUtils.handleKey together with the data source and a new
 * SearchViewModel built from the listener and the key. That SearchViewModel gets 0 as its third
 * argument in mode 0 and 1 in any other mode.
 */
package app.ui

import app.ui.StringSetAction
import app.keypad.DataSource
import app.util.ListUtils
import kotlin.jvm.internal.Lambda

class KeyListLambda(
    @JvmField val dataSource: DataSource,
    @JvmField val listener: StringSetAction,
    @JvmField val switchingField: Int,
) : Lambda<Unit>(1), Function1<String, Unit> {

    override fun invoke(key: String) {
        when (switchingField) {
            0 -> {
                val searchVM = listener
                ListUtils.handleKey(dataSource, key, SearchViewModel(searchVM, key, 0))
            }
            else -> {
                val searchVM = listener
                ListUtils.handleKey(dataSource, key, SearchViewModel(searchVM, key, 1))
            }
        }
    }
}
