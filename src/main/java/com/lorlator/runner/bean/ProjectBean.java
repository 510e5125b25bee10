/*
 * Describes one project offered to runners: identity, status codes with their texts, prices,
 * requirements, working time and two lists of RegionBean areas. Every field is read and written
 * through plain accessors with no validation, and no field is derived from another, so each pair
 * such as a code and its text must be set separately. toString prints every field in a fixed
 * order.
 */
package com.lorlator.runner.bean;

import com.lorlator.runner.applib.bean.Bean;

import java.util.List;

public class ProjectBean extends Bean
{
    /**
     * applied and applyStatus are set independently; nothing keeps the boolean in step with the
     * status code, so callers must choose which one to read.
     */
    private boolean applied; //"applied": false,
    private int applyStatus; //申请状态 0未申请 1已申请 2审核中 3 驳回
    /**
     * Prices are ints, so fractional amounts cannot be stored; the trailing comment gives the
     * unit.
     */
    private int basePrice; //"basePrice": 0,  //基础价格（分）
    private String baseRequire; //基本要求
    private boolean behalf; //"behalf": false,  // 代理
    private String deliveryArea; //配送地区
    /**
     * deliveryTeam and deliveryTeamText are separate; setting the number does not update the text.
     */
    private int deliveryTeam; // "deliveryTeam": 0,  //配送所需帮数
    private String deliveryTeamText;//配送帮数描述
    private String description; //业务描述
    private int extiaPrice; //"exceedPrice": 0,  //超出范围每项目增加价格（分）
    /**
     * Several codes sit in one comma-separated string, as the sample "1,2,3" shows; nothing here
     * splits it, so readers parse it themselves.
     */
    private String goodsTypes; //"goodsTypes": "1,2,3",
    /**
     * A long here, while the id in PartnerProjectBean is an int.
     */
    private long id; //"id": "1",
    private int orderCount; //"orderCount": 0,
    /**
     * polygonArry and storeArry share the RegionBean element type; their setters keep the caller's
     * list reference, and each reads null until set.
     */
    private List<RegionBean> polygonArry; //"polygonArry": [] //配送区域
    private String projectName;
    /**
     * status and statusText are separate fields; no mapping from code to text is applied here.
     */
    private int status; //"status": 0,
    private String statusText; //"statusText": "状态",
    private List<RegionBean> storeArry; //"storeArry": [] ,	//UD门店
    private int type; //"type": 0,
    private String validDate; //有效期
    private String workTime; //"workTime": "周一至周五",	//工作时间

    /**
     * Leaves every field at its Java default: false, 0 or null.
     */
    public ProjectBean()
    {
    }

    /**
     * Sets only projectName; every other field keeps its default until its setter runs.
     */
    public ProjectBean(String projectName)
    {
        this.projectName = projectName;
    }

    public int getApplyStatus()
    {
        return applyStatus;
    }

    public int getBasePrice()
    {
        return basePrice;
    }

    public String getBaseRequire()
    {
        return baseRequire;
    }

    public String getDeliveryArea()
    {
        return deliveryArea;
    }

    public int getDeliveryTeam()
    {
        return deliveryTeam;
    }

    public String getDeliveryTeamText()
    {
        return deliveryTeamText;
    }

    public String getDescription()
    {
        return description;
    }

    public int getExtiaPrice()
    {
        return extiaPrice;
    }

    public String getGoodsTypes()
    {
        return goodsTypes;
    }

    public long getId()
    {
        return id;
    }

    public int getOrderCount()
    {
        return orderCount;
    }

    public List<RegionBean> getPolygonArry()
    {
        return polygonArry;
    }

    public String getProjectName()
    {
        return projectName;
    }

    public int getStatus()
    {
        return status;
    }

    public String getStatusText()
    {
        return statusText;
    }

    public List<RegionBean> getStoreArry()
    {
        return storeArry;
    }

    public int getType()
    {
        return type;
    }

    public String getValidDate()
    {
        return validDate;
    }

    public String getWorkTime()
    {
        return workTime;
    }

    public boolean isApplied()
    {
        return applied;
    }

    public boolean isBehalf()
    {
        return behalf;
    }

    public void setApplied(boolean applied)
    {
        this.applied = applied;
    }

    public void setApplyStatus(int applyStatus)
    {
        this.applyStatus = applyStatus;
    }

    public void setBasePrice(int basePrice)
    {
        this.basePrice = basePrice;
    }

    public void setBaseRequire(String baseRequire)
    {
        this.baseRequire = baseRequire;
    }

    public void setBehalf(boolean behalf)
    {
        this.behalf = behalf;
    }

    public void setDeliveryArea(String deliveryArea)
    {
        this.deliveryArea = deliveryArea;
    }

    public void setDeliveryTeam(int deliveryTeam)
    {
        this.deliveryTeam = deliveryTeam;
    }

    public void setDeliveryTeamText(String deliveryTeamText)
    {
        this.deliveryTeamText = deliveryTeamText;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setExtiaPrice(int extiaPrice)
    {
        this.extiaPrice = extiaPrice;
    }

    public void setGoodsTypes(String goodsTypes)
    {
        this.goodsTypes = goodsTypes;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public void setOrderCount(int orderCount)
    {
        this.orderCount = orderCount;
    }

    public void setPolygonArry(List<RegionBean> polygonArry)
    {
        this.polygonArry = polygonArry;
    }

    public void setProjectName(String projectName)
    {
        this.projectName = projectName;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public void setStatusText(String statusText)
    {
        this.statusText = statusText;
    }

    public void setStoreArry(List<RegionBean> storeArry)
    {
        this.storeArry = storeArry;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public void setValidDate(String validDate)
    {
        this.validDate = validDate;
    }

    public void setWorkTime(String workTime)
    {
        this.workTime = workTime;
    }

    @Override
    public String
    toString() {
        // Prints fields in its own fixed order, id and projectName first, not declaration order;
        // the two lists print through their own toString and show null when unset.
        return "ProjectBean{"
                + "id=" + id
                + ", projectName='" + projectName + '\''
                + ", type=" + type
                + ", goodsTypes='" + goodsTypes + '\''
                + ", validDate='" + validDate + '\''
                + ", workTime='" + workTime + '\''
                + ", deliveryTeam=" + deliveryTeam
                + ", deliveryTeamText='" + deliveryTeamText + '\''
                + ", deliveryArea='" + deliveryArea + '\''
                + ", baseRequire='" + baseRequire + '\''
                + ", description='" + description + '\''
                + ", storeArry=" + storeArry
                + ", polygonArry=" + polygonArry
                + ", applyStatus=" + applyStatus
                + ", status=" + status
                + ", statusText='" + statusText + '\''
                + ", orderCount=" + orderCount
                + ", basePrice=" + basePrice
                + ", extiaPrice=" + extiaPrice
                + ", behalf=" + behalf
                + ", applied=" + applied
                + '}';
    }
}
