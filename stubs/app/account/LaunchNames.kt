// The names ViewModelLaunchAction (first commit) runs the settings' loading and flag steps by.
package app.account

typealias LoadCoroutine = LoadingStateUpdater

typealias ToggleCoroutine = ToggleFlagCoroutine

suspend operator fun LoadingStateUpdater.invoke() = run()

suspend operator fun ToggleFlagCoroutine.invoke() = run()
