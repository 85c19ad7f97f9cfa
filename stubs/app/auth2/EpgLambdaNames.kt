// ContentDrawScope's drawContent under the lost name EpgLambda (first commit) calls it by, unimported: its package's.
package app.auth2

fun app.compose.E_2.c() = drawContent()
