/*
 * Suspend step that hands each CmdBase to AdjustMode.applyUpdate with its adjustMode.
 */
package app.datastore

class UpdateContinuation2(@JvmField val adjustMode: AdjustMode) : suspend (CmdBase) -> Unit {
  override suspend fun invoke(data: CmdBase) {
    AdjustMode.applyUpdate(adjustMode, data)
  }
}
