// The tree's merged lambdas under the names that app.layout.ContentLambda (a dialog's entry, navigation-compose's
// DialogHost) gives them: `D3_2` ContentLambda2 (kind 5, the destination's content), `f0_2` DispatchLambda2 (kind 8,
// the entry's disposable effect) and `e4_2` handlers.StateSetter (kind 13, whether the button has focus).
package C4

typealias D3_2 = app.ui.ContentLambda2
typealias f0_2 = app.ui.DispatchLambda2
typealias e4_2 = handlers.StateSetter
