package choices

/** A choice that a picker applies (n1.b_2's last kind). */
class Choice
