package app.list

/** The radio screens' holder of compiled composables under the package that SeasonItemLambda imports it from. */
typealias ListUtil = util.ListUtil
