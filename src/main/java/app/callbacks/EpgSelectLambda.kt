package app.callbacks

import app.data.EpgSeries

/** A series row's open (ItemRowLambda kind 0): the series panel's `onOpen` with the series chosen. */
typealias EpgSelectLambda = (EpgSeries) -> Unit
