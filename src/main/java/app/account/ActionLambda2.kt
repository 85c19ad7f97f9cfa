package app.account

/** The click of the action row that app.ui's ContentLambda kind 3 restarts (StringResources.actionRow). */
typealias ActionLambda2 = () -> Unit
