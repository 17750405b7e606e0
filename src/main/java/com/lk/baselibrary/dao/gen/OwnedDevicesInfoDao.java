/*
 * Maps OwnedDevicesInfo entities to rows of the OWNED_DEVICES_INFO SQLite table for greenDAO,
 * keyed by the imei string. One fixed column sequence runs through the whole file, from openid
 * through imei and the flag columns to videoId. The Properties ordinals, the column order in
 * createTable, the bind indexes in both bindValues overloads and the cursor offsets in readKey and
 * readEntity all follow it, so adding or moving a column means changing every one of them
 * together. Writes go through bindValues and reads through readEntity. The key methods let the
 * base DAO find and update rows by imei rather than by SQLite row id.
 */
package com.lk.baselibrary.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lk.baselibrary.dao.OwnedDevicesInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "OWNED_DEVICES_INFO".
*/
public class OwnedDevicesInfoDao extends AbstractDao<OwnedDevicesInfo, String> {

    /**
     * createTable and dropTable write the quoted table name out again instead of using this
     * constant, so renaming the table means changing all three.
     */
    public static final String TABLENAME = "OWNED_DEVICES_INFO";

    /**
     * Properties of entity OwnedDevicesInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the cursor index relative to offset and is one less than the bind
         * index: Imei is ordinal 1, read at offset + 1 and bound at index 2.
         */
        public final static Property Openid = new Property(0, String.class, "openid", false, "OPENID");
        /**
         * Imei is the only property flagged as primary key, matching the TEXT PRIMARY KEY NOT NULL
         * column, so every key method below reads getImei.
         */
        public final static Property Imei = new Property(1, String.class, "imei", true, "IMEI");
        public final static Property Groupid = new Property(2, String.class, "groupid", false, "GROUPID");
        public final static Property Avator = new Property(3, String.class, "avator", false, "AVATOR");
        /**
         * Properties typed int.class map to INTEGER NOT NULL columns and are bound and read
         * without null checks, while the String properties are nullable TEXT columns.
         */
        public final static Property Vendor = new Property(4, int.class, "vendor", false, "VENDOR");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property Phone = new Property(6, String.class, "phone", false, "PHONE");
        public final static Property SupportVideoCall = new Property(7, int.class, "supportVideoCall", false, "SUPPORT_VIDEO_CALL");
        public final static Property SupportStep = new Property(8, int.class, "supportStep", false, "SUPPORT_STEP");
        public final static Property SupportPhoto = new Property(9, int.class, "supportPhoto", false, "SUPPORT_PHOTO");
        public final static Property SupportFindDevice = new Property(10, int.class, "supportFindDevice", false, "SUPPORT_FIND_DEVICE");
        public final static Property SupportFlow = new Property(11, int.class, "supportFlow", false, "SUPPORT_FLOW");
        public final static Property SupportReward = new Property(12, int.class, "supportReward", false, "SUPPORT_REWARD");
        public final static Property VideoTime = new Property(13, int.class, "videoTime", false, "VIDEO_TIME");
        public final static Property WaitDuration = new Property(14, int.class, "waitDuration", false, "WAIT_DURATION");
        public final static Property VideoId = new Property(15, String.class, "videoId", false, "VIDEO_ID");
    }


    public OwnedDevicesInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession is resolved from this same package, since it is used without an import.
     */
    public OwnedDevicesInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing; with false an existing table makes the
        // statement fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals; the trailing inline numbers are
        // those ordinals.
        db.execSQL("CREATE TABLE " + constraint + "\"OWNED_DEVICES_INFO\" (" +
                "\"OPENID\" TEXT," + // 0: openid
                "\"IMEI\" TEXT PRIMARY KEY NOT NULL ," + // 1: imei
                "\"GROUPID\" TEXT," + // 2: groupid
                "\"AVATOR\" TEXT," + // 3: avator
                "\"VENDOR\" INTEGER NOT NULL ," + // 4: vendor
                "\"NAME\" TEXT," + // 5: name
                "\"PHONE\" TEXT," + // 6: phone
                "\"SUPPORT_VIDEO_CALL\" INTEGER NOT NULL ," + // 7: supportVideoCall
                "\"SUPPORT_STEP\" INTEGER NOT NULL ," + // 8: supportStep
                "\"SUPPORT_PHOTO\" INTEGER NOT NULL ," + // 9: supportPhoto
                "\"SUPPORT_FIND_DEVICE\" INTEGER NOT NULL ," + // 10: supportFindDevice
                "\"SUPPORT_FLOW\" INTEGER NOT NULL ," + // 11: supportFlow
                "\"SUPPORT_REWARD\" INTEGER NOT NULL ," + // 12: supportReward
                "\"VIDEO_TIME\" INTEGER NOT NULL ," + // 13: videoTime
                "\"WAIT_DURATION\" INTEGER NOT NULL ," + // 14: waitDuration
                "\"VIDEO_ID\" TEXT);"); // 15: videoId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping removes every stored row; ifExists avoids an SQL error when the table is
        // absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OWNED_DEVICES_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OwnedDevicesInfo entity) {
        // Clearing first resets every parameter to NULL, so a reused statement never keeps a value
        // from the previous entity; a skipped bindString therefore stores NULL.
        stmt.clearBindings();
 
        String openid = entity.getOpenid();
        if (openid != null) {
            // Statement parameters are 1-based, one above the Property ordinal.
            stmt.bindString(1, openid);
        }
 
        String imei = entity.getImei();
        if (imei != null) {
            // A null imei leaves parameter 2 NULL, which the NOT NULL primary key column rejects.
            stmt.bindString(2, imei);
        }
 
        String groupid = entity.getGroupid();
        if (groupid != null) {
            stmt.bindString(3, groupid);
        }
 
        String avator = entity.getAvator();
        if (avator != null) {
            stmt.bindString(4, avator);
        }
        // Primitive int fields are widened to long by bindLong and are always bound.
        stmt.bindLong(5, entity.getVendor());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(7, phone);
        }
        stmt.bindLong(8, entity.getSupportVideoCall());
        stmt.bindLong(9, entity.getSupportStep());
        stmt.bindLong(10, entity.getSupportPhoto());
        stmt.bindLong(11, entity.getSupportFindDevice());
        stmt.bindLong(12, entity.getSupportFlow());
        stmt.bindLong(13, entity.getSupportReward());
        stmt.bindLong(14, entity.getVideoTime());
        stmt.bindLong(15, entity.getWaitDuration());
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(16, videoId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OwnedDevicesInfo entity) {
        // Same binding sequence as the DatabaseStatement overload above, here for a raw Android
        // SQLiteStatement; the two must keep the same indexes and order.
        stmt.clearBindings();
 
        String openid = entity.getOpenid();
        if (openid != null) {
            stmt.bindString(1, openid);
        }
 
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(2, imei);
        }
 
        String groupid = entity.getGroupid();
        if (groupid != null) {
            stmt.bindString(3, groupid);
        }
 
        String avator = entity.getAvator();
        if (avator != null) {
            stmt.bindString(4, avator);
        }
        stmt.bindLong(5, entity.getVendor());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(7, phone);
        }
        stmt.bindLong(8, entity.getSupportVideoCall());
        stmt.bindLong(9, entity.getSupportStep());
        stmt.bindLong(10, entity.getSupportPhoto());
        stmt.bindLong(11, entity.getSupportFindDevice());
        stmt.bindLong(12, entity.getSupportFlow());
        stmt.bindLong(13, entity.getSupportReward());
        stmt.bindLong(14, entity.getVideoTime());
        stmt.bindLong(15, entity.getWaitDuration());
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(16, videoId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits at offset + 1 because imei is the second column; offset is where this
        // entity's columns begin in the cursor.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    

    @Override
    public OwnedDevicesInfo readEntity(Cursor cursor, int offset) {
        // Passes all sixteen column values to the all-arguments constructor in Property order.
        // TEXT columns are tested with isNull so that SQL NULL becomes a Java null, while int
        // columns go straight through getInt.
        OwnedDevicesInfo entity = new OwnedDevicesInfo(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // openid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // imei
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // groupid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avator
            cursor.getInt(offset + 4), // vendor
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // phone
            cursor.getInt(offset + 7), // supportVideoCall
            cursor.getInt(offset + 8), // supportStep
            cursor.getInt(offset + 9), // supportPhoto
            cursor.getInt(offset + 10), // supportFindDevice
            cursor.getInt(offset + 11), // supportFlow
            cursor.getInt(offset + 12), // supportReward
            cursor.getInt(offset + 13), // videoTime
            cursor.getInt(offset + 14), // waitDuration
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // videoId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, OwnedDevicesInfo entity, int offset) {
        // Fills an existing instance in place with the same column mapping, so a caller holding an
        // instance can reload it without allocating a new one.
        entity.setOpenid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setImei(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvator(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVendor(cursor.getInt(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPhone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSupportVideoCall(cursor.getInt(offset + 7));
        entity.setSupportStep(cursor.getInt(offset + 8));
        entity.setSupportPhoto(cursor.getInt(offset + 9));
        entity.setSupportFindDevice(cursor.getInt(offset + 10));
        entity.setSupportFlow(cursor.getInt(offset + 11));
        entity.setSupportReward(cursor.getInt(offset + 12));
        entity.setVideoTime(cursor.getInt(offset + 13));
        entity.setWaitDuration(cursor.getInt(offset + 14));
        entity.setVideoId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    @Override
    protected final String updateKeyAfterInsert(OwnedDevicesInfo entity, long rowId) {
        // Keys are the imei string, not the SQLite rowId, so after an insert the key is taken back
        // from the entity and rowId is ignored.
        return entity.getImei();
    }
    
    @Override
    public String getKey(OwnedDevicesInfo entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getImei();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OwnedDevicesInfo entity) {
        // An entity counts as keyed only when its imei is non-null.
        return entity.getImei() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO run updates on these entities, keyed by imei.
        return true;
    }
    
}
