// Stands in for a library class under a lost name (not identified), the argument of g3.C_2.f.
package A0

class a_2
