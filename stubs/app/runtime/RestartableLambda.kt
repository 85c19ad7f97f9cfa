// Compose runtime's composableLambdaInstance(key, tracked, block) under the lost name that JsonListLoader calls,
// `RestartableLambda(key, block, tracked)`: the same as T.a_2.
package app.runtime

typealias RestartableLambda = T.a_2
