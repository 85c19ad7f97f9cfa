// Lost types of DispatchAdapter's event handler (r2.g_2) and of its process call; nothing in the tree says more.
package app.media

class EventSource

class EventRecord

class ProcessTarget

class ProcessState
