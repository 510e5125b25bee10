package com.lorlator.runner.applib.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.a.a.g;

/** 
 * DAO for table "QR_SCAN_RECORD".
 */
public class QrScanRecordDao extends org.a.a.a_2 {

    /**
     * Table name matching the table that createTable creates.
     */
    public static final String TABLENAME = "QR_SCAN_RECORD";

    /**
     * Properties of entity QrScanRecord, referencing its column names.
     */
    public static class Properties {
        /**
         * Property indexes 0 to 3 must match both the column order in createTable and the cursor
         * offsets in readEntity.
         */
        public final static g id = new g(0, Long.class, "id", true, "_id");
        public final static g orderNo = new g(1, String.class, "orderNo", false, "ORDER_NO");
        public final static g status = new g(2, int.class, "status", false, "STATUS");
        public final static g time = new g(3, long.class, "time", false, "TIME");
    }


    public QrScanRecordDao(org.a.a.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.a.a.a.a_2 db, boolean ifNotExists) {
        // Sets whether creation fails or is skipped when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.a("CREATE TABLE " + constraint + "\"QR_SCAN_RECORD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ORDER_NO\" TEXT," + // 1: orderNo
                "\"STATUS\" INTEGER NOT NULL ," + // 2: status
                "\"TIME\" INTEGER NOT NULL );"); // 3: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.a.a.a.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QR_SCAN_RECORD\"";
        db.a(sql);
    }

    public Long readKey(Cursor cursor, int offset) {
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
     * Writes the generated row ID back into the entity after an insert.
     */
    protected final Long updateKey(QrScanRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Object a(Object entity) {
        return getKey((QrScanRecord)entity);
    }

    /** @inheritdoc */
    @Override    
    protected Object a(Object entity, long rowId) {
        return updateKey((QrScanRecord)entity, rowId);
    }


    protected final void bindValues(SQLiteStatement stmt, QrScanRecord entity) {
        // Bindings are cleared first because a null ID or order number is not bound, and an old
        // value would otherwise remain.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null ID leaves the column unbound so AUTOINCREMENT assigns one.
            stmt.bindLong(1, id);
        }
 
        String orderNo = entity.getOrderNo();
        if (orderNo != null) {
            stmt.bindString(2, orderNo);
        }
        stmt.bindLong(3, entity.getStatus());
        stmt.bindLong(4, entity.getTime());
    }

    /** @inheritdoc */
    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (QrScanRecord)entity);
    }

    protected final void bindValues(org.a.a.a.c_2 stmt, QrScanRecord entity) {
        stmt.c();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.a(1, id);
        }
 
        String orderNo = entity.getOrderNo();
        if (orderNo != null) {
            stmt.a(2, orderNo);
        }
        stmt.a(3, entity.getStatus());
        stmt.a(4, entity.getTime());
    }

    /** @inheritdoc */
    @Override
    protected void a(org.a.a.a.c_2 stmt, Object entity) {
        bindValues(stmt, (QrScanRecord)entity);
    }

    /**
     * Index is not stored in the table, so loaded entities always have index 0.
     */
    public QrScanRecord readEntity(Cursor cursor, int offset) {
        QrScanRecord entity = new QrScanRecord(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // orderNo
            cursor.getInt(offset + 2), // status
            cursor.getLong(offset + 3) // time
        );
        return entity;
    }

    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }
}
