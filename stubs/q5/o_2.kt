// OkHttp's Headers under its lost name.
package q5

typealias o_2 = okhttp3.Headers
