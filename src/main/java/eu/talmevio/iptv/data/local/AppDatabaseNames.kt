package eu.talmevio.iptv.data.local

import androidx.room.DatabaseConfiguration
import app.data.AesCmac
import app.data.InsertAdapter
import app.data.MaintenanceSqlStatement

/** Room's open helper factory under the name that createOpenHelper reads. */
val DatabaseConfiguration.factory get() = sqliteOpenHelperFactory

/** The watch progress DAO's members (AesCmac's database constructor role) under the names that watchProgressDao() sets. */
var AesCmac.database: Any?
    get() = key
    set(value) { key = value }
var AesCmac.insertAdapter: InsertAdapter
    get() = subkey as InsertAdapter
    set(value) { subkey = value }
var AesCmac.deleteStatement: MaintenanceSqlStatement
    get() = cache as MaintenanceSqlStatement
    set(value) { cache = value }
