/*
 * Company entry from the express company list, holding a display name, a value and the company's
 * stores, each store an OpOrgCodeBean. Gson fills the fields. The outer class maps JSON keys by
 * field name, and the nested class uses explicit SerializedName keys that match its field names.
 * Both classes are Serializable, so a company and its stores can be written with Java
 * serialization when the list implementation allows it.
 */
package com.lorlator.zxing.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 快递公司信息
 */
public class ExpressCmpInfo implements Serializable {

    private String expressName;
    private String value;
    /**
     * May be null when the JSON has no such key. The store spinner is refilled directly from this
     * list when a company is picked.
     */
    private List<OpOrgCodeBean> opOrgCode;

    public String getExpressName() {
        return expressName;
    }

    public List<OpOrgCodeBean> getOpOrgCode() {
        return opOrgCode;
    }

    public String getValue() {
        return value;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public void setOpOrgCode(List<OpOrgCodeBean> opOrgCode) {
        this.opOrgCode = opOrgCode;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "ExpressCmpInfo{" +
                "expressName='" + expressName + '\'' +
                ", value='" + value + '\'' +
                ", opOrgCode=" + opOrgCode +
                '}';
    }

    /**
     * One store of a company, with an id, two express codes, an address, a store code and a
     * remark.
     */
    public static class OpOrgCodeBean implements Serializable {
        /**
         * expressCode : string
         * expressCodeStr : string
         * id : 0
         * opOrgAddress : string
         * opOrgCode : string
         * remark : string
         */

        @SerializedName("expressCode")
        private String expressCode;
        @SerializedName("expressCodeStr")
        private String expressCodeStr;
        @SerializedName("id")
        private int id;
        @SerializedName("opOrgAddress")
        private String opOrgAddress;
        @SerializedName("opOrgCode")
        private String opOrgCode;
        @SerializedName("remark")
        private String remark;

        /**
         * The two-argument constructor would otherwise remove the implicit default, so the
         * no-argument form is declared explicitly.
         */
        public OpOrgCodeBean(){}

        /**
         * Sets only the address and code. The other strings stay null and id stays 0.
         */
        public OpOrgCodeBean(String opOrgAddress, String opOrgCode) {
            this.opOrgAddress = opOrgAddress;
            this.opOrgCode = opOrgCode;
        }

        public String getExpressCode() {
            return expressCode;
        }

        public String getExpressCodeStr() {
            return expressCodeStr;
        }

        public int getId() {
            return id;
        }

        public String getOpOrgAddress() {
            return opOrgAddress;
        }

        public String getOpOrgCode() {
            return opOrgCode;
        }

        public String getRemark() {
            return remark;
        }

        public void setExpressCode(String expressCode) {
            this.expressCode = expressCode;
        }

        public void setExpressCodeStr(String expressCodeStr) {
            this.expressCodeStr = expressCodeStr;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOpOrgAddress(String opOrgAddress) {
            this.opOrgAddress = opOrgAddress;
        }

        public void setOpOrgCode(String opOrgCode) {
            this.opOrgCode = opOrgCode;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
