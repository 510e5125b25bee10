/*
 * Gives one session of access to the QR scan record table, with its own DAO built from the
 * master's configuration and the chosen identity scope.
 */
package com.lorlator.runner.applib.entity;

import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends org.greenrobot.greendao.AbstractDaoSession {

    private final org.greenrobot.greendao.internal.DaoConfig qrScanRecordConfig;

    private final QrScanRecordDao qrScanRecordDao;

    public DaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType type, Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>, org.greenrobot.greendao.internal.DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so each session gets its own identity scope instead of sharing the master's
        // config.
        qrScanRecordConfig = daoConfigMap.get(QrScanRecordDao.class).clone();
        qrScanRecordConfig.initIdentityScope(type);

        qrScanRecordDao = new QrScanRecordDao(qrScanRecordConfig, this);

        // Registering lets session-level calls find this DAO by entity class.
        registerDao(QrScanRecord.class, qrScanRecordDao);
    }
    
    public QrScanRecordDao getQrScanRecordDao() {
        return qrScanRecordDao;
    }

}
