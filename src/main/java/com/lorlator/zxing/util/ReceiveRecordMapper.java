/*
 * Converts an ExpReceiveRecord into a QrScanRecord entity by parsing the creation time and copying
 * the waybill number as the order number. Null input yields null.
 */
package com.lorlator.zxing.util;

import android.text.TextUtils;

import com.lorlator.runner.applib.entity.QrScanRecord;
import com.lorlator.zxing.bean.ExpReceiveRecord;
import com.lidroid.xutils.util.LogUtils;

public class ReceiveRecordMapper {

    public static final QrScanRecord toEntity(ExpReceiveRecord record) {
        if (record == null) {
            return null;
        }
        QrScanRecord res = new QrScanRecord();
        // An empty or null time is not parsed. It is logged and the entity's time stays unset,
        // while the order number is still copied.
        if (!TextUtils.isEmpty(record.getCreateTime())) {
            res.setTime(TimeUtils.parseTime(record.getCreateTime()));
        } else {
            LogUtils.e("ExpReceiveRecord.createTime is empty");
        }
        res.setOrderNo(record.getWaybillNo());
        return res;
    }

}
