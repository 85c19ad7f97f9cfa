// Room's RoomDatabase under the name that ActionDispatcher's kind 28 gives it (`lookup` is compileStatement).
package U2

typealias AuthCaptcha = androidx.room.RoomDatabase
