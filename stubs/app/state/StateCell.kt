// Lost classes that TaggedHolder's kind 25 builds: a cell over a value source, under a policy.
package app.state

import app.model.ValueProvider

class StateCell(val policy: CellPolicy, val source: ValueProvider)

enum class CellPolicy { DEFAULT }
