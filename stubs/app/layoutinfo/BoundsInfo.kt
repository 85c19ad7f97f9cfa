// Stands in for Compose foundation's internal LazyLayoutBeyondBoundsInfo, which no served package exposes.
package app.layoutinfo

class BoundsInfo
