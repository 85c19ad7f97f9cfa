package app.ui

import androidx.navigation.NavGraphBuilder

/** ContentLambda3's callbacks as its restarts hand them on: kind 1's menu choice, confirm and cancel, kind 2's graph. */
typealias ValueChangeAction = (Any?) -> Unit

typealias ClickAction = () -> Unit

/** Kind 2's last argument: the navigation graph's builder, as NavHost takes it. */
typealias ItemSelectAction = NavGraphBuilder.() -> Unit
