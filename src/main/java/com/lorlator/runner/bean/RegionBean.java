/*
 * Plain holder of a region's id, name and two order counts, each stored and returned unchanged.
 * Through Bean it also carries a reply code and msg.
 */
package com.lorlator.runner.bean;

import com.lorlator.runner.applib.bean.Bean;

/**
 * A delivery region (branch district) of a team or project, with its order counts.
 */
public class RegionBean extends Bean {
    private long id;
    private String name;
    /**
     * Both counts are long and stay 0 when never set. Nothing here checks that todayCount is no
     * more than totalCount.
     */
    private long todayCount;
    private long totalCount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTodayCount() {
        return todayCount;
    }

    public void setTodayCount(long todayCount) {
        this.todayCount = todayCount;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }
}
