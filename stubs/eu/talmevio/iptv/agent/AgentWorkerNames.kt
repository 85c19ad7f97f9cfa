// The movies fetch's shared step (MoviesSource.MOVIES) under the name that the agent worker reads it by: a Java class
// has no companion that Kotlin could read as a value.
package eu.talmevio.iptv.agent

internal val MoviesSource: agent.task.MoviesSource get() = agent.task.MoviesSource.MOVIES
