package com.lorlator.runner.applib.entity;

import java.util.Map;

import org.a.a.b.d;

public class DaoSession extends org.a.a.c_2 {

    private final org.a.a.c.a_2 qrScanRecordConfig;

    private final QrScanRecordDao qrScanRecordDao;

    public DaoSession(org.a.a.a.a_2 db, d type, Map<Class<? extends org.a.a.a_2<?, ?>>, org.a.a.c.a_2>
            daoConfigMap) {
        super(db);

        // Clones the shared configuration so this session's identity scope type does not affect
        // other sessions.
        qrScanRecordConfig = daoConfigMap.get(QrScanRecordDao.class).a();
        qrScanRecordConfig.a(type);

        qrScanRecordDao = new QrScanRecordDao(qrScanRecordConfig, this);

        // Registers the DAO so entity-based session calls reach it.
        a(QrScanRecord.class, qrScanRecordDao);
    }
    
    public QrScanRecordDao getQrScanRecordDao() {
        return qrScanRecordDao;
    }

}
