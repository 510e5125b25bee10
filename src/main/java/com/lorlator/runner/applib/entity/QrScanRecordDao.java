/*
 * Maps QrScanRecord objects to rows of the QR_SCAN_RECORD table for greenDAO: it creates and drops
 * the table, binds an entity's fields to statement parameters for inserts and updates, and
 * rebuilds entities from cursor rows. Column order is fixed by Properties as id, order number,
 * status, time, and cursor offsets and statement parameters follow that order. After an insert the
 * new row id is written back into the entity.
 */
package com.lorlator.runner.applib.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.Property;

/** 
 * DAO for table "QR_SCAN_RECORD".
 */
public class QrScanRecordDao extends org.greenrobot.greendao.AbstractDao<QrScanRecord, Long> {

    public static final String TABLENAME = "QR_SCAN_RECORD";

    /**
     * Properties of entity QrScanRecord, referencing its column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary key, stored in the _id column.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property orderNo = new Property(1, String.class, "orderNo", false, "ORDER_NO");
        public final static Property status = new Property(2, int.class, "status", false, "STATUS");
        public final static Property time = new Property(3, long.class, "time", false, "TIME");
    }


    public QrScanRecordDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists, creating a table that already exists is a no-op instead of an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"QR_SCAN_RECORD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ORDER_NO\" TEXT," + // 1: orderNo
                "\"STATUS\" INTEGER NOT NULL ," + // 2: status
                "\"TIME\" INTEGER NOT NULL );"); // 3: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QR_SCAN_RECORD\"";
        db.execSQL(sql);
    }

    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so the key is its first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public Long getKey(QrScanRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Called after an insert so the entity carries the generated id; returns the same value as a
     * Long.
     */
    protected final Long updateKeyAfterInsert(QrScanRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }


    protected final void bindValues(SQLiteStatement stmt, QrScanRecord entity) {
        // Clears values from a prior use of the statement, so a null id or order number is bound
        // as NULL rather than the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Parameters are 1-based: 1 is _id, 2 ORDER_NO, 3 STATUS, 4 TIME.
            stmt.bindLong(1, id);
        }
 
        String orderNo = entity.getOrderNo();
        if (orderNo != null) {
            stmt.bindString(2, orderNo);
        }
        stmt.bindLong(3, entity.getStatus());
        stmt.bindLong(4, entity.getTime());
    }

    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, QrScanRecord entity) {
        // Same binding as the SQLiteStatement version, for greenDAO's own statement type.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String orderNo = entity.getOrderNo();
        if (orderNo != null) {
            stmt.bindString(2, orderNo);
        }
        stmt.bindLong(3, entity.getStatus());
        stmt.bindLong(4, entity.getTime());
    }

    public QrScanRecord readEntity(Cursor cursor, int offset) {
        // Column offsets 0 to 3 follow Properties; index is not read and stays 0.
        QrScanRecord entity = new QrScanRecord(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // orderNo
            cursor.getInt(offset + 2), // status
            cursor.getLong(offset + 3) // time
        );
        return entity;
    }

    /** Reads the cursor row into an existing entity. */
    protected void readEntity(Cursor cursor, QrScanRecord entity, int offset) {
        // Fills an existing object in place instead of creating one; its index is left as it was.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrderNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStatus(cursor.getInt(offset + 2));
        entity.setTime(cursor.getLong(offset + 3));
    }

    protected boolean hasKey(QrScanRecord entity) {
        // A record with no id counts as not yet saved.
        return entity.getId() != null;
    }

    /**
     * true allows existing rows to be updated through this DAO.
     */
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
