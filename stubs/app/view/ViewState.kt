// The lazy layout's pinnable item and its cached item content (stand-ins z.z_2 and z.s_2) under the names that the
// disposals DispatchLambda kinds 26 and 27 build read them by.
package app.view

typealias ViewState = z.z_2

typealias ViewStateRef = z.s_2
