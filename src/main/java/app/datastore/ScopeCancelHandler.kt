/*
 * Completes a command's response exceptionally with the given cause, or with a
 * CancellationException when the cause is null; INSTANCE is one shared handler.
 */
package app.datastore

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda

class ScopeCancelHandler(arity: Int) : Lambda<Unit>(arity), Function2<CmdBase, Throwable?, Unit> {
  override fun invoke(msg: CmdBase, cause: Throwable?) {
    msg.response.completeExceptionally(cause ?: CancellationException("DataStore scope was cancelled before updateData could complete"))
  }

  companion object {
    @JvmField
    val INSTANCE = ScopeCancelHandler(2)
  }
}
