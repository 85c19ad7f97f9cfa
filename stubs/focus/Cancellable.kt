// Compose ui's FocusRequester under the lost name that app.ui's ContentLambda casts its action row's focus to (the
// compiled app composables take the focus right after the modifier, as StringResources' do).
package focus

typealias Cancellable = androidx.compose.ui.focus.FocusRequester
