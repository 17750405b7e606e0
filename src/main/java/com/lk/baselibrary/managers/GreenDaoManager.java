package com.lk.baselibrary.managers;

import android.content.Context;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.gen.DaoMaster;
import com.lk.baselibrary.dao.gen.DaoSession;

/**
 * Opens the local database "watch.db" once per application and hands out its sessions.
 */
public class GreenDaoManager {
    private static GreenDaoManager instance;
    private final Context context;
    private final DaoMaster daoMaster;
    private final DaoSession daoSession;

    private GreenDaoManager(Context context) {
        this.context = context;
        daoMaster = new DaoMaster(new DaoMaster.DevOpenHelper(context, "watch.db").getWritableDb());
        daoSession = daoMaster.newSession();
    }

    public static synchronized GreenDaoManager getInstance() {
        Context context = MyApplication.getContext();
        if (instance == null || instance.context != context) {
            if (instance != null) {
                instance.daoMaster.getDatabase().close();
            }
            instance = new GreenDaoManager(context);
        }
        return instance;
    }

    /** The shared session: its identity scope keeps one object per row. */
    public DaoSession getSession() {
        return daoSession;
    }

    /** A fresh session that reads the rows as they are now in the database. */
    public DaoSession getNewSession() {
        return daoMaster.newSession();
    }
}
