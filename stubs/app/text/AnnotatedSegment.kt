// Stands in for the value that VectorConverter's no-op converter takes (app.text.AnnotatedSegment); no member of it is read.
package app.text

class AnnotatedSegment
