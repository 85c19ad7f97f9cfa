// Stands in for DataStore's internal PreferenceDataStoreSingletonDelegate under its lost name: its file name `a`
// (private there), which n1.b_2's kind 0 makes the store's file of.
package n1

class c_2(@JvmField val a: String)
