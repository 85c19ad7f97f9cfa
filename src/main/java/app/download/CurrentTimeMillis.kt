package app.download

/** Reads the system clock in milliseconds. */
val currentTimeMillis: () -> Long = System::currentTimeMillis
