package app.ui

/** What KeyListLambda hands a chosen key to: the tree's text setter ([StateUpdate]), which sets its state to the key. */
typealias StringSetAction = StateUpdate

/**
 * The action that KeyListLambda runs once its PIN gate lets the key through (both of its modes): hands [key] on to
 * [listener]. Written from KeyListLambda's call (the class is lost; app.search.SearchViewModel is another class).
 */
class SearchViewModel(private val listener: StringSetAction, private val key: String, private val mode: Int) : () -> Unit {
    override fun invoke() = listener(key)
}
