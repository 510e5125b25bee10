/*
 * Describes one express company's configuration: its display name, a value string and a list of
 * operating organization entries, each a name and int code held in the nested OpOrgCodeBean. The
 * outer class extends Bean while the nested class is Serializable on its own, so entries can be
 * passed around without their parent. toString nests each entry's own toString inside the list
 * output.
 */
package com.lorlator.runner.bean;

import com.lorlator.runner.applib.bean.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * <Pre>
 *     快递公司配置信息
 * </Pre>
 */
public class ExpressCmpInfo extends Bean {

    /**
     * 快递公司名称
     */
    private String expressName;
    /**
     * 快递公司值
     */
    private String value;
    /**
     * 操作机构代码和名称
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
     * Static, so an instance holds no reference to an outer ExpressCmpInfo and can be created with
     * the two-argument constructor alone.
     */
    public static class OpOrgCodeBean implements Serializable{
        /**
         * 名称
         */
        private String name;
        /**
         * 编码
         */
        private int code;

        /**
         * Leaves name null and code 0 for setter-based filling.
         */
        public OpOrgCodeBean() {
        }

        public OpOrgCodeBean(String name, int code) {
            this.name = name;
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "OpOrgCodeBean{" +
                    "name='" + name + '\'' +
                    ", code=" + code +
                    '}';
        }
    }
}
