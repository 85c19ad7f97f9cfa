package app.style

/** How DispatchLambda2 kinds 23 and 24's rows show (handed on to their content; written from those calls). */
class ListStyle
