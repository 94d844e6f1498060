/*
 * Defines the Room database of products, receipts, receipt details and customers at schema version
 * 2, and hands out one shared instance. getDatabase builds it on first use with MIGRATION_1_2
 * registered, so a version 1 file is upgraded in place. Tables are reached through the PosDao from
 * dao().
 */
package xyz.fenrelia.professionalpos.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(entities = [Product::class, Receipt::class, ReceiptDetail::class, Customer::class], version = 2,exportSchema = false)
abstract class PosDB : RoomDatabase() {

    abstract fun dao(): PosDao

    companion object {
        /**
         * Volatile so that a database set by one thread is seen by others on the unlocked path.
         */
        @Volatile
        private var INSTANCE: PosDB? = null

        /**
         * The built database is cached in INSTANCE; once it is set, calls return it without taking
         * the lock. Inside the lock it is checked again, so only one database is built.
         */
        fun getDatabase(context: Context): PosDB {
            return INSTANCE ?: synchronized(this) {
                val instance = INSTANCE ?: Room.databaseBuilder(context, PosDB::class.java, "PosDB")
                    .addMigrations(MIGRATION_1_2)
                    .build()
                INSTANCE = instance
                instance
            }
        }
    }
}

/**
 * Adds product.category and receipt_detail.sort_order, then rebuilds receipt_detail so that
 * sort_order becomes part of its primary key. ALTER TABLE in SQLite cannot change a key.
 */
private val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("alter table product add column category TEXT NOT NULL default \"\"")
        database.execSQL("alter table receipt_detail add column sort_order INTEGER NOT NULL default 0")
        database.execSQL("create table new_receipt_detail (receipt_id INTEGER NOT NULL,product_code TEXT NOT NULL,qty REAL NOT NULL,subtotalPrice REAL NOT NULL,subtotalValue REAL NOT NULL,sort_order INTEGER NOT NULL,PRIMARY KEY (receipt_id, product_code,sort_order))")
        // select * copies by column position, so receipt_detail's columns must line up with
        // new_receipt_detail's, with sort_order last after the ALTER.
        database.execSQL("insert into new_receipt_detail select * from receipt_detail")
        database.execSQL("drop table receipt_detail")
        database.execSQL("alter table new_receipt_detail RENAME to receipt_detail")
    }
}
