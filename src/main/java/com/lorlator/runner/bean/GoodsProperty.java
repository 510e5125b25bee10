package com.lorlator.runner.bean;

import com.lorlator.runner.applib.bean.Bean;

/**
 * One goods line of an order: name and count.
 */
public class GoodsProperty extends Bean {
    private String name;
    /**
     * The count of this goods line, 0 until set.
     */
    private int num;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
