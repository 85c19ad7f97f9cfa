// Stands in for a lost class (not identified) that ActionDispatcher's kind 10 hands on; it reads no member.
package t

class Drawable2
