/*
 * Maps ChatGroupContactInfo objects to rows of CHAT_GROUP_CONTACT_INFO for greenDAO, keyed by a
 * Long id that SQLite assigns on insert. bindValues writes each field into a 1-based statement
 * slot, and readEntity and readKey read the same fields from 0-based cursor columns starting at an
 * offset. The Properties ordinals, the CREATE TABLE column order, the bind slots and the cursor
 * offsets must stay aligned: column n binds at slot n + 1 and is read at offset + n.
 */
package com.lk.baselibrary.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lk.baselibrary.dao.ChatGroupContactInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CHAT_GROUP_CONTACT_INFO".
*/
public class ChatGroupContactInfoDao extends AbstractDao<ChatGroupContactInfo, Long> {

    public static final String TABLENAME = "CHAT_GROUP_CONTACT_INFO";

    /**
     * Properties of entity ChatGroupContactInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Groupid = new Property(1, String.class, "groupid", false, "GROUPID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Avator = new Property(3, String.class, "avator", false, "AVATOR");
        public final static Property Openid = new Property(4, String.class, "openid", false, "OPENID");
        public final static Property Phone = new Property(5, String.class, "phone", false, "PHONE");
        /**
         * Type is the only primitive field, so its column is NOT NULL and it is bound and read
         * without a null check.
         */
        public final static Property Type = new Property(6, int.class, "type", false, "TYPE");
    }


    public ChatGroupContactInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ChatGroupContactInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, both the table and the index get IF NOT EXISTS, so a repeat call
        // does nothing. With false, a second call fails because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The unique index on GROUPID and OPENID allows one row per openid per group, and a second
        // insert of the same pair is rejected unless done as a replace. Rows whose groupid or
        // openid is NULL never clash, because SQLite treats NULLs as distinct.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_GROUP_CONTACT_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"GROUPID\" TEXT," + // 1: groupid
                "\"NAME\" TEXT," + // 2: name
                "\"AVATOR\" TEXT," + // 3: avator
                "\"OPENID\" TEXT," + // 4: openid
                "\"PHONE\" TEXT," + // 5: phone
                "\"TYPE\" INTEGER NOT NULL );"); // 6: type
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_CHAT_GROUP_CONTACT_INFO_GROUPID_OPENID ON \"CHAT_GROUP_CONTACT_INFO\"" +
                " (GROUPID ASC,OPENID ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table in SQLite also drops its unique index, so no separate DROP INDEX is
        // needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_GROUP_CONTACT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatGroupContactInfo entity) {
        // A reused statement keeps its bindings. Clearing them first makes each skipped null field
        // go in as NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL, so the AUTOINCREMENT key column assigns a new id on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String groupid = entity.getGroupid();
        if (groupid != null) {
            stmt.bindString(2, groupid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String avator = entity.getAvator();
        if (avator != null) {
            stmt.bindString(4, avator);
        }
 
        String openid = entity.getOpenid();
        if (openid != null) {
            stmt.bindString(5, openid);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(6, phone);
        }
        stmt.bindLong(7, entity.getType());
    }

    /**
     * Same bindings for Android's own SQLiteStatement. Both overloads must change together, or the
     * two paths would write different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatGroupContactInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String groupid = entity.getGroupid();
        if (groupid != null) {
            stmt.bindString(2, groupid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String avator = entity.getAvator();
        if (avator != null) {
            stmt.bindString(4, avator);
        }
 
        String openid = entity.getOpenid();
        if (openid != null) {
            stmt.bindString(5, openid);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(6, phone);
        }
        stmt.bindLong(7, entity.getType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Example: with offset 3, the key is read from cursor column 3, and a NULL there gives
        // null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ChatGroupContactInfo readEntity(Cursor cursor, int offset) {
        ChatGroupContactInfo entity = new ChatGroupContactInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChatGroupContactInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvator(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOpenid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPhone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setType(cursor.getInt(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ChatGroupContactInfo entity, long rowId) {
        // Copies SQLite's new row id into the entity, so later updates and deletes find the row by
        // its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ChatGroupContactInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatGroupContactInfo entity) {
        // False for an entity that was built without an id and never inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
