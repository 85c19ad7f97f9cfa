// A lost class that TaggedHolder's kind 15 builds and returns as its container; nothing reads it further.
package app.graphics

class CanvasState
