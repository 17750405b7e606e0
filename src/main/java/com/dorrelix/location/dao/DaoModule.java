/*
 * Dagger module that holds the DaoSession given to its constructor and declares no provider
 * methods.
 */
package com.dorrelix.location.dao;

import com.lk.baselibrary.dao.gen.DaoSession;

import dagger.Module;

@Module
public class DaoModule {
    private final DaoSession daoSession;

    public DaoModule(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
