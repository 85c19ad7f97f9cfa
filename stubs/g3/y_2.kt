// WorkManager's Operation.State.SUCCESS and FAILURE under their lost names.
package g3

typealias y_2 = androidx.work.Operation.State.SUCCESS

typealias w_2 = androidx.work.Operation.State.FAILURE
