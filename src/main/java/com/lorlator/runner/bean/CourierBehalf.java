package com.lorlator.runner.bean;

import com.lorlator.runner.applib.bean.Bean;

/**
 * Team of the logged-in courier: flag is true for the team principal, id is the team
 * (principal) id, -1 when the courier is in no team.
 */
public class CourierBehalf extends Bean {
    private boolean flag;
    /**
     * -1 means no team; check for it before using id as a principal id.
     */
    private long id;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
