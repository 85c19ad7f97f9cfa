// Stands in for a library class under a lost name (not identified), the argument of l0.c_2.f.
package Y3

class R0_2
