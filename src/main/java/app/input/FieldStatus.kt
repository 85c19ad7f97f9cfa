package app.input

/**
 * A form field's answer as the merged setter hands it on (StateValueSetter, written from its calls):
 * the value it stores, or whether the field is on.
 */
interface FieldStatus {
    fun value(): Any?

    fun enabled(): Boolean
}
