package app.ui

/** The four-text handler that ActionLambda hands a title's key, name, text and category (written from it). */
typealias ComposableFunction4 = Function4<String?, String?, String?, String?, Any?>
