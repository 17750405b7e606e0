/*
 * Process-wide singleton, created eagerly, that hands out the greenDAO session held by
 * GreenDaoManager. It keeps no session of its own, so each call asks GreenDaoManager again.
 */
package com.dorrelix.location.dao;

import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.managers.GreenDaoManager;

public class DaoManager {
    private static final DaoManager INSTANCE = new DaoManager();

    public static DaoManager getInstance() {
        return INSTANCE;
    }

    public DaoSession getDaoSession() {
        return GreenDaoManager.getInstance().getSession();
    }
}
