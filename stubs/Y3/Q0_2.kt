// OkHttp's Request.Builder under its lost name.
package Y3

typealias Q0_2 = okhttp3.Request.Builder
