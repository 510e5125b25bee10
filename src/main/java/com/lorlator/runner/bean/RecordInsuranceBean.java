/*
 * Describes one insurance record by a numeric timestamp, a display time string and a record
 * number, with plain accessors and a toString printing all three.
 */
package com.lorlator.runner.bean;

import com.lorlator.runner.applib.bean.Bean;

public class RecordInsuranceBean extends Bean
{
    private long timeStamp; //时间戳
    private String timeStr; //时间显示格式
    private String recordNo; //记录编号
    
    /**
     * Leaves timeStamp at 0 and both strings null.
     */
    public RecordInsuranceBean(){}
    /**
     * Sets only the display string and record number; timeStamp stays 0 until setTimeStamp is
     * called, and nothing derives timeStr from timeStamp or the reverse.
     */
    public RecordInsuranceBean(String timeStr,String recordNo){
        this.timeStr=timeStr;
        this.recordNo=recordNo;
    }
    
    public String getRecordNo()
    {
        return recordNo;
    }

    public long getTimeStamp()
    {
        return timeStamp;
    }

    public String getTimeStr()
    {
        return timeStr;
    }

    public void setRecordNo(String recordNo)
    {
        this.recordNo = recordNo;
    }

    public void setTimeStamp(long timeStamp)
    {
        this.timeStamp = timeStamp;
    }

    public void setTimeStr(String timeStr)
    {
        this.timeStr = timeStr;
    }

    @Override
    public String toString()
    {
        return "ReordInsuranceBean{" +
                "timeStamp=" + timeStamp +
                ", timeStr='" + timeStr + '\'' +
                ", recordNo='" + recordNo + '\'' +
                '}';
    }
}
