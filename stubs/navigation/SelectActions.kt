// The options panel's actions under the names math/UiHelpers (first commit) imports them by: app.timer's.
package navigation

typealias SelectOptionAction = app.timer.ChooseAction
typealias SelectRowAction = app.timer.ActivateAction
