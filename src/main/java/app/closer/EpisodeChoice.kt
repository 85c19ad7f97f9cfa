package app.closer

/**
 * What a series' detail offers to play (app.watch's ResumeEpisode and NextEpisode); R8 merged this
 * base into the class that also holds ComposeUiHelpers' static helpers, whose name the code gives it.
 */
abstract class ComposeUiHelpers
