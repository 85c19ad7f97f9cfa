package app.filters

/** A choice of a filter sheet, which ActionRunner's kind 22 hands to the sheet's listener. */
interface FilterChoice
