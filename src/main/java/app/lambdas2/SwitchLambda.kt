package app.lambdas2

/** The recordings' share (kind 18 hands a recording's part files to the system chooser): the merged n1.b_2. */
typealias SwitchLambda = n1.b_2
