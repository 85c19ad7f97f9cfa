// Stands in for the list that DispatchLambda kind 15 collects changes into (a lost name).
package app.observers

class ObserverList {
    @JvmField
    val items = ArrayList<app.events.ChangeNotice>()

    fun add(item: app.events.ChangeNotice): Boolean = items.add(item)
}
