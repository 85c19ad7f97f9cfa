// WorkManager's GreedyScheduler (the in-process scheduler of work with constraints) under its lost name.
package app.scheduler

typealias ConstraintScheduler = androidx.work.impl.background.greedy.GreedyScheduler
