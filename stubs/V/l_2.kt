// Stands in for Compose runtime's SnapshotIdSet (lost name V.l_2; internal there): the set of invalid snapshot ids.
package V

class l_2
