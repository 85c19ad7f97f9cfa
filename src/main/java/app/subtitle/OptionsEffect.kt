package app.subtitle

/**
 * The options menu's navigation effects (`app.timer.ActivateAction`, `ChooseAction`), under the name
 * the code gives their base: R8 merged it into the facade class of the subtitle screen helpers.
 */
abstract class ScreenHelpersKt
