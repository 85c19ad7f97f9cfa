package app.download

/** Function reference to the system clock in milliseconds. */
val ClockReference: () -> Long = System::currentTimeMillis
