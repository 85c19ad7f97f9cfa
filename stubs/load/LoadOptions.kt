// A lost class that ElementWrapper's kind 4 holds beside its Uri or bytes; nothing in the tree says more of it.
package load

class LoadOptions
