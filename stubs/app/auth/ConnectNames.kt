// The name ConnectCoroutine (first commit) imports an M3U source by.
package app.auth

import app.playlist2.PlaylistRepository

suspend fun PlaylistRepository.import(name: String, url: String) = importM3u(name, url)
