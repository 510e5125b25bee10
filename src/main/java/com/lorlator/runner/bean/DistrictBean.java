/*
 * District node with an id, a name and a list of sub-regions, which may be null as the sample in
 * the field note shows.
 */
package com.lorlator.runner.bean;

import com.lorlator.runner.applib.bean.Bean;

import java.util.List;

/**
 * 区级
 */
public class DistrictBean extends Bean {
    /**
     * Id : 1
     * name : 测试区
     * branchDistricts : null
     */

    private int Id;
    private String name;
    List<RegionBean>  branchDistricts;

    public List<RegionBean> getBranchDistricts() {
        return branchDistricts;
    }

    public int getId() {
        return Id;
    }

    public String getName() {
        return name;
    }

    public void setBranchDistricts(List<RegionBean> branchDistricts) {
        this.branchDistricts = branchDistricts;
    }

    /**
     * The parameter is lowercase id while the field is Id, so no this qualifier is needed to tell
     * them apart.
     */
    public void setId(int id) {
        Id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "DistrictBean{" +
                "Id=" + Id +
                ", name='" + name + '\'' +
                ", branchDistricts=" + branchDistricts +
                '}';
    }
}
