// The update state under the name that PendingEventUpdater (app/lifecycle) imports it by.
package app.update

typealias Scale = UpdateState
