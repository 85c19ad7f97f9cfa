// The lost name of the tree's merged action lambda app.dispatch.ActionDispatcher (MoreMenuContent builds its kind 11,
// the update's download progress); g3.C_2.f takes it as its argument too.
package A0

typealias a_2 = app.dispatch.ActionDispatcher
