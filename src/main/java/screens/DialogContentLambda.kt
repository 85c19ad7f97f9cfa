package screens

/**
 * The recordings dialogs' confirm buttons (math/UiHelpers builds kind 8, unschedule, and kind 9, delete) are the
 * merged ui.ComposeSlotLambda's kinds 8 and 9, under the name the first commit's caller gives it.
 */
typealias DialogContentLambda = ui.ComposeSlotLambda
