package details

/** An entry of a details screen with its [state] (n1.b_2's kind 15 shows it). */
class DetailEntry(val state: Any?)
