package app.ui

/** A form row's text input as FormLambda kind 0 hands it on: it takes each edit of the text. */
typealias TextInputAction = (String) -> Unit

/** A form row's close as FormLambda kind 0 hands it on. */
typealias CloseAction = () -> Unit
