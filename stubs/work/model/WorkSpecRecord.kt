// A request's WorkSpec fields as agent/task/AgentManager sets them (the out-of-quota policy as R8's unboxed enum,
// ordinal + 1); the builders in stubs/work hand them to WorkManager.
package work.model

import androidx.work.Constraints
import work.WorkData

class WorkSpecRecord {
    var intervalDuration = 0L
    var flexDuration = 0L
    var constraints: Constraints? = null
    var input: WorkData? = null
    var policyEnabled = false
    var policy = 0

    companion object {
        val TAG: String = androidx.work.Logger.tagWithPrefix("WorkSpec")
    }
}
