// Stands in for the change that DispatchLambda kind 15 adds to its observer list (a lost name; nothing else reads it).
package app.events

class ChangeNotice
