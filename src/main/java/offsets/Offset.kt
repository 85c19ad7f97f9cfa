package offsets

/** An offset by [value] (n1.b_2's kind 11 hands it on negated). */
class Offset(val value: Float)
