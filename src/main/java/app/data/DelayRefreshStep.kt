package app.data

/**
 * TimedRefreshAction's edit block of one Long (its call's name): the tree's only edit block of a Long,
 * SetLongPref (retirementBannerDismissedDay), in its compiled form, run through DataStore's edit.
 */
fun DelayRefreshStep(value: Long): Any = SetLongPref(value, null)
