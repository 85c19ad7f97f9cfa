// Stands in for the lazy grid's internal span layout provider: a line's first item and its items' spans
// (LambdaDispatcher selector 28).
package app.lines

class LineProvider(private val lines: List<Line>) {
    fun lineAt(index: Int): Line = lines[index]

    class Line(val firstIndex: Int, val spans: List<Any?>)
}
