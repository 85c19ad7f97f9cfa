package app.player

/** The texts of the full-screen player's action menu rows: the tree's [ActionStrings], under ShowControls' name. */
typealias ActionLabels = ActionStrings
