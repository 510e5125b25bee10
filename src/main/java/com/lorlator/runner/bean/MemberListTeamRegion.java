/*
 * Groups members into two separate lists, one for the team and one for the region, with plain
 * accessors and a toString for logging.
 */
package com.lorlator.runner.bean;

import com.lorlator.runner.applib.bean.Bean;

import java.util.List;

public class MemberListTeamRegion extends Bean{
    /**
     * The setters store the caller's list itself, not a copy, so outside changes show through
     * here, and each list is null until set.
     */
    List<MemberBean> MembersInTeam;
    List<MemberBean> MembersInRegion;

    public List<MemberBean> getMembersInRegion() {
        return MembersInRegion;
    }

    public List<MemberBean> getMembersInTeam() {
        return MembersInTeam;
    }

    public void setMembersInRegion(List<MemberBean> membersInRegion) {
        MembersInRegion = membersInRegion;
    }

    public void setMembersInTeam(List<MemberBean> membersInTeam) {
        MembersInTeam = membersInTeam;
    }

    @Override
    public String toString() {
        return "MemberListTeamRegion{" +
                "MembersInTeam=" + MembersInTeam +
                ", MembersInRegion=" + MembersInRegion +
                '}';
    }
}
