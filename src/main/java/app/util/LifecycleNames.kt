// The name that the root's callbacks (app/lifecycle/CallbackAction) give the tree's main-thread holder.
package app.util

/** The main thread's handler (app.system.MainThreadHolder). */
typealias MainThreadHolder = app.system.MainThreadHolder
