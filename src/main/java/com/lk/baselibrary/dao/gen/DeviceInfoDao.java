/*
 * Maps DeviceInfo objects to rows of DEVICE_INFO for greenDAO, using the imei string itself as the
 * primary key rather than an SQLite row id. bindValues writes the twenty-one fields into 1-based
 * statement slots. readEntity fills a DeviceInfo from 0-based cursor columns starting at an
 * offset, and readKey, getKey and hasKey expose the imei as the key. The Properties ordinals, the
 * CREATE TABLE column order, the bind slots and the cursor offsets must match: column n is bound
 * at slot n + 1 and read at offset + n. Adding or moving a field means changing all four in step.
 */
package com.lk.baselibrary.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lk.baselibrary.dao.DeviceInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DEVICE_INFO".
*/
public class DeviceInfoDao extends AbstractDao<DeviceInfo, String> {

    /**
     * The same name that createTable and dropTable quote in their SQL.
     */
    public static final String TABLENAME = "DEVICE_INFO";

    /**
     * Properties of entity DeviceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks imei as the primary key property, and its column is IMEI rather than
         * _id.
         */
        public final static Property Imei = new Property(0, String.class, "imei", true, "IMEI");
        public final static Property Openid = new Property(1, String.class, "openid", false, "OPENID");
        public final static Property Vendor = new Property(2, int.class, "vendor", false, "VENDOR");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Phone = new Property(4, String.class, "phone", false, "PHONE");
        public final static Property Avator = new Property(5, String.class, "avator", false, "AVATOR");
        public final static Property AvatorUrl = new Property(6, String.class, "avatorUrl", false, "AVATOR_URL");
        public final static Property Sex = new Property(7, String.class, "sex", false, "SEX");
        public final static Property Identity = new Property(8, String.class, "identity", false, "IDENTITY");
        public final static Property Online = new Property(9, int.class, "online", false, "ONLINE");
        public final static Property Status = new Property(10, int.class, "status", false, "STATUS");
        public final static Property SupportVideoCall = new Property(11, int.class, "supportVideoCall", false, "SUPPORT_VIDEO_CALL");
        public final static Property SupportStep = new Property(12, int.class, "supportStep", false, "SUPPORT_STEP");
        public final static Property SupportPhoto = new Property(13, int.class, "supportPhoto", false, "SUPPORT_PHOTO");
        public final static Property SupportFindDevice = new Property(14, int.class, "supportFindDevice", false, "SUPPORT_FIND_DEVICE");
        public final static Property SupportFlow = new Property(15, int.class, "supportFlow", false, "SUPPORT_FLOW");
        public final static Property SupportReward = new Property(16, int.class, "supportReward", false, "SUPPORT_REWARD");
        public final static Property VideoTime = new Property(17, int.class, "videoTime", false, "VIDEO_TIME");
        public final static Property WaitDuration = new Property(18, int.class, "waitDuration", false, "WAIT_DURATION");
        public final static Property VideoId = new Property(19, String.class, "videoId", false, "VIDEO_ID");
        /**
         * Ordinal 20 is the last column and comes after videoId. It is bound at slot 21 and read
         * at offset + 20.
         */
        public final static Property Groupid = new Property(20, String.class, "groupid", false, "GROUPID");
    }


    public DeviceInfoDao(DaoConfig config) {
        super(config);
    }
    
    public DeviceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a repeat call leaves the existing table alone. With false, the
        // call fails if DEVICE_INFO already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each String field becomes a nullable TEXT column and each int field an INTEGER NOT NULL
        // column. IMEI is TEXT PRIMARY KEY NOT NULL, so a row without an imei is refused.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_INFO\" (" +
                "\"IMEI\" TEXT PRIMARY KEY NOT NULL ," + // 0: imei
                "\"OPENID\" TEXT," + // 1: openid
                "\"VENDOR\" INTEGER NOT NULL ," + // 2: vendor
                "\"NAME\" TEXT," + // 3: name
                "\"PHONE\" TEXT," + // 4: phone
                "\"AVATOR\" TEXT," + // 5: avator
                "\"AVATOR_URL\" TEXT," + // 6: avatorUrl
                "\"SEX\" TEXT," + // 7: sex
                "\"IDENTITY\" TEXT," + // 8: identity
                "\"ONLINE\" INTEGER NOT NULL ," + // 9: online
                "\"STATUS\" INTEGER NOT NULL ," + // 10: status
                "\"SUPPORT_VIDEO_CALL\" INTEGER NOT NULL ," + // 11: supportVideoCall
                "\"SUPPORT_STEP\" INTEGER NOT NULL ," + // 12: supportStep
                "\"SUPPORT_PHOTO\" INTEGER NOT NULL ," + // 13: supportPhoto
                "\"SUPPORT_FIND_DEVICE\" INTEGER NOT NULL ," + // 14: supportFindDevice
                "\"SUPPORT_FLOW\" INTEGER NOT NULL ," + // 15: supportFlow
                "\"SUPPORT_REWARD\" INTEGER NOT NULL ," + // 16: supportReward
                "\"VIDEO_TIME\" INTEGER NOT NULL ," + // 17: videoTime
                "\"WAIT_DURATION\" INTEGER NOT NULL ," + // 18: waitDuration
                "\"VIDEO_ID\" TEXT," + // 19: videoId
                "\"GROUPID\" TEXT);"); // 20: groupid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table with every stored watch. With ifExists false, a missing table makes
        // the statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Binds to greenDAO's Database statement wrapper. The SQLiteStatement overload below must bind
     * the same values to the same slots.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceInfo entity) {
        // A reused statement keeps its previous bindings. Clearing first makes each skipped null
        // String go in as NULL rather than the last device's value.
        stmt.clearBindings();
 
        // A null imei leaves slot 1 NULL, which the NOT NULL key column rejects on insert.
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(1, imei);
        }
 
        String openid = entity.getOpenid();
        if (openid != null) {
            stmt.bindString(2, openid);
        }
        // Primitive ints cannot be null, so they are bound unconditionally, and an int never set
        // on the entity is stored as 0.
        stmt.bindLong(3, entity.getVendor());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
 
        String avator = entity.getAvator();
        if (avator != null) {
            stmt.bindString(6, avator);
        }
 
        String avatorUrl = entity.getAvatorUrl();
        if (avatorUrl != null) {
            stmt.bindString(7, avatorUrl);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(8, sex);
        }
 
        String identity = entity.getIdentity();
        if (identity != null) {
            stmt.bindString(9, identity);
        }
        stmt.bindLong(10, entity.getOnline());
        stmt.bindLong(11, entity.getStatus());
        stmt.bindLong(12, entity.getSupportVideoCall());
        stmt.bindLong(13, entity.getSupportStep());
        stmt.bindLong(14, entity.getSupportPhoto());
        stmt.bindLong(15, entity.getSupportFindDevice());
        stmt.bindLong(16, entity.getSupportFlow());
        stmt.bindLong(17, entity.getSupportReward());
        stmt.bindLong(18, entity.getVideoTime());
        stmt.bindLong(19, entity.getWaitDuration());
 
        // Example: videoId is ordinal 19, so it binds at slot 20; groupid, ordinal 20, binds at
        // slot 21.
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(20, videoId);
        }
 
        String groupid = entity.getGroupid();
        if (groupid != null) {
            stmt.bindString(21, groupid);
        }
    }

    /**
     * Same binding order for Android's SQLiteStatement. Both overloads must keep writing identical
     * slots.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceInfo entity) {
        stmt.clearBindings();
 
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(1, imei);
        }
 
        String openid = entity.getOpenid();
        if (openid != null) {
            stmt.bindString(2, openid);
        }
        stmt.bindLong(3, entity.getVendor());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
 
        String avator = entity.getAvator();
        if (avator != null) {
            stmt.bindString(6, avator);
        }
 
        String avatorUrl = entity.getAvatorUrl();
        if (avatorUrl != null) {
            stmt.bindString(7, avatorUrl);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(8, sex);
        }
 
        String identity = entity.getIdentity();
        if (identity != null) {
            stmt.bindString(9, identity);
        }
        stmt.bindLong(10, entity.getOnline());
        stmt.bindLong(11, entity.getStatus());
        stmt.bindLong(12, entity.getSupportVideoCall());
        stmt.bindLong(13, entity.getSupportStep());
        stmt.bindLong(14, entity.getSupportPhoto());
        stmt.bindLong(15, entity.getSupportFindDevice());
        stmt.bindLong(16, entity.getSupportFlow());
        stmt.bindLong(17, entity.getSupportReward());
        stmt.bindLong(18, entity.getVideoTime());
        stmt.bindLong(19, entity.getWaitDuration());
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(20, videoId);
        }
 
        String groupid = entity.getGroupid();
        if (groupid != null) {
            stmt.bindString(21, groupid);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits at ordinal 0, so it is read at offset + 0. For a row whose columns start at
        // cursor column 5, the imei comes from column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public DeviceInfo readEntity(Cursor cursor, int offset) {
        // Builds an empty DeviceInfo and fills it through the three-argument readEntity. Loading
        // therefore never uses the long constructor, which skips groupid.
        DeviceInfo entity = new DeviceInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DeviceInfo entity, int offset) {
        // String columns are checked with isNull first, so a stored NULL becomes null. Int columns
        // are read directly because the schema declares them NOT NULL.
        entity.setImei(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOpenid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVendor(cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAvator(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAvatorUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSex(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIdentity(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOnline(cursor.getInt(offset + 9));
        entity.setStatus(cursor.getInt(offset + 10));
        entity.setSupportVideoCall(cursor.getInt(offset + 11));
        entity.setSupportStep(cursor.getInt(offset + 12));
        entity.setSupportPhoto(cursor.getInt(offset + 13));
        entity.setSupportFindDevice(cursor.getInt(offset + 14));
        entity.setSupportFlow(cursor.getInt(offset + 15));
        entity.setSupportReward(cursor.getInt(offset + 16));
        entity.setVideoTime(cursor.getInt(offset + 17));
        entity.setWaitDuration(cursor.getInt(offset + 18));
        entity.setVideoId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        // Groupid, the one field the long DeviceInfo constructor does not take, is restored here
        // from offset + 20.
        entity.setGroupid(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
     }
    
    @Override
    protected final String updateKeyAfterInsert(DeviceInfo entity, long rowId) {
        // The imei is the key, so SQLite's row id is ignored and the entity's own imei is returned
        // unchanged.
        return entity.getImei();
    }
    
    @Override
    public String getKey(DeviceInfo entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getImei();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeviceInfo entity) {
        // True whenever an imei is set, even if that device has never been saved.
        return entity.getImei() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true declares DeviceInfo objects mutable. greenDAO needs this to fill an
        // existing instance, as the three-argument readEntity does.
        return true;
    }
    
}
