package app.subtitle

/** Reference to [System.currentTimeMillis]. */
val CurrentTimeMillis2: () -> Long = System::currentTimeMillis
