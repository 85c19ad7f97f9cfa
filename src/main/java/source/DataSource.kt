package source

/** Where a screen's data comes from (n1.b_2's kind 3 hands it to [screen.ScreenModel]). */
class DataSource
