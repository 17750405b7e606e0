/*
 * Gives one database session its own DAO for each of the three entities. The constructor copies
 * each registered DaoConfig, sets its identity scope and builds the DAO on that copy. It then
 * registers the DAO under its entity class so the session's generic entity methods can find it.
 */
package com.lk.baselibrary.dao.gen;

import com.lk.baselibrary.dao.ChatGroupContactInfo;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.OwnedDevicesInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One cloned config per entity, owned by this session alone.
     */
    private final DaoConfig chatGroupContactInfoDaoConfig;
    private final DaoConfig deviceInfoDaoConfig;
    private final DaoConfig ownedDevicesInfoDaoConfig;

    private final ChatGroupContactInfoDao chatGroupContactInfoDao;
    private final DeviceInfoDao deviceInfoDao;
    private final OwnedDevicesInfoDao ownedDevicesInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache apart from other sessions built from the
        // same map. get returns null for an unregistered DAO class, and the call fails here.
        chatGroupContactInfoDaoConfig = daoConfigMap.get(ChatGroupContactInfoDao.class).clone();
        chatGroupContactInfoDaoConfig.initIdentityScope(type);

        deviceInfoDaoConfig = daoConfigMap.get(DeviceInfoDao.class).clone();
        deviceInfoDaoConfig.initIdentityScope(type);

        ownedDevicesInfoDaoConfig = daoConfigMap.get(OwnedDevicesInfoDao.class).clone();
        ownedDevicesInfoDaoConfig.initIdentityScope(type);

        // The configs must be scoped before this point, since each DAO is built on its config.
        chatGroupContactInfoDao = new ChatGroupContactInfoDao(chatGroupContactInfoDaoConfig, this);
        deviceInfoDao = new DeviceInfoDao(deviceInfoDaoConfig, this);
        ownedDevicesInfoDao = new OwnedDevicesInfoDao(ownedDevicesInfoDaoConfig, this);

        registerDao(ChatGroupContactInfo.class, chatGroupContactInfoDao);
        registerDao(DeviceInfo.class, deviceInfoDao);
        registerDao(OwnedDevicesInfo.class, ownedDevicesInfoDao);
    }
    
    public ChatGroupContactInfoDao getChatGroupContactInfoDao() {
        return chatGroupContactInfoDao;
    }

    public DeviceInfoDao getDeviceInfoDao() {
        return deviceInfoDao;
    }

    public OwnedDevicesInfoDao getOwnedDevicesInfoDao() {
        return ownedDevicesInfoDao;
    }

}
