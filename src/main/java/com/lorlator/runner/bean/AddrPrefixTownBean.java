package com.lorlator.runner.bean;

import com.lorlator.runner.applib.bean.Bean;

/**
 * A town (county) node in the address-prefix tree, the leaf under a city.
 */
public class AddrPrefixTownBean extends Bean {
    /**
     * The same dictDesc and dictDescId pair as the city node, with no childList, since it is the
     * leaf.
     */
    private String dictDesc;
    private String dictDescId;

    public String getDictDesc() {
        return dictDesc;
    }

    public void setDictDesc(String dictDesc) {
        this.dictDesc = dictDesc;
    }

    public String getDictDescId() {
        return dictDescId;
    }

    public void setDictDescId(String dictDescId) {
        this.dictDescId = dictDescId;
    }
}
