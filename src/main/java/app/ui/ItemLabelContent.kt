package app.ui

import app.data.RadioCountryEntity

/** A country row's content, under the name that ListItemComposable gives it: the tree's HeaderRowContent (its kind 1: the flag, the name, the station count) in its compiled form. */
fun ItemLabelContent(item: RadioCountryEntity, kind: Int): Any = T.a_2.asFunction(HeaderRowContent(kind, item))
