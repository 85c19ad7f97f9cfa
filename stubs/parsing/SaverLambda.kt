// The lost name of the runtime's Saver(save, restore) (kind 9 of an R8-merged lambda).
package parsing

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

class SaverLambda(private val save: (Any) -> Any?, val kind: Int, private val restore: (Any) -> Any?) : Saver<Any, Any> {
    override fun SaverScope.save(value: Any): Any? = save(value)

    override fun restore(value: Any): Any? = restore.invoke(value)
}
