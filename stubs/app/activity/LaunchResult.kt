// The lost name of activity's ActivityResult (LambdaDispatcher selector 8, the voice search's result).
package app.activity

typealias LaunchResult = androidx.activity.result.ActivityResult
