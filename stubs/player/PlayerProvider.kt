// The recordings screen's provider under the name math/UiHelpers (first commit) imports it by: the PIN guard its panels read.
package player

typealias PlayerProvider = parental.PinGuard
