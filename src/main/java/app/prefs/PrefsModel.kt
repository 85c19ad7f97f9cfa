package app.prefs

/** Values by key, which DispatchLambda2 kind 18 loads into a state through KeyCallback (written from those calls). */
interface PrefsModel {
    fun value(key: String): Any?
}
