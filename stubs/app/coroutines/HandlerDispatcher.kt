// Stands in for kotlinx-coroutines-android's internal HandlerContext: its handler (LambdaDispatcher selector 3).
package app.coroutines

class HandlerDispatcher(val handler: android.os.Handler)
