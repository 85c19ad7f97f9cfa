/*
 * Resumes a suspended resolve: stores the result, sets label's sign bit, then calls
 * AdjustMode.resolve(null, false) again.
 */
package app.datastore

import kotlin.jvm.internal.Ref

class StopNoticeHandler(@JvmField val adjustMode: AdjustMode) {
 @JvmField
 var resultRef: Ref.IntRef? = null
 @JvmField
 var result: Any? = null
 @JvmField
 var label: Int = 0

 suspend fun resume(resultIn: Any?): Any? {
  result = resultIn
  label = label or Int.MIN_VALUE
  return adjustMode.resolve(null, false)
 }
}
