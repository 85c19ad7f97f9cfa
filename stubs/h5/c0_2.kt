// kotlinx.coroutines' Job under its lost name, as the import's parts hold it: the caller's job, or none.
package h5

typealias c0_2 = kotlinx.coroutines.Job?
