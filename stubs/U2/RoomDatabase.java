// Room's RoomDatabase under another lost name of the Room callables in app/data (see room.RoomDatabase, which holds
// the members that they call under R8's names). U2.r_2, which the app's database extends, extends it.
package U2;

public abstract class RoomDatabase extends app.room.SqlDatabase {
}
