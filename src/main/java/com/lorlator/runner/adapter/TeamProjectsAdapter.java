/*
 * Shows regions as rows with their names and opens the members screen when a row is tapped. The
 * base adapter calls getAdapterLayout and getHolder to build rows, setItemView to fill them, and
 * setItemViewClickListener to attach a TeamItemClickListener per position, which leads back to
 * toAllMemberPage.
 */
package com.lorlator.runner.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorlator.runner.R;
import com.lorlator.runner.bean.RegionBean;
import com.lorlator.runner.ui.courier_manager.MembersActivity;
import com.lorlator.runner.ui.courier_manager.TeamFragment;

public class TeamProjectsAdapter extends AFBaseAdapter<RegionBean> {

    private int fromCode;
    private TeamFragment teamFragment;

    public TeamProjectsAdapter(Context context, int fromCode,
                               TeamFragment fragment) {
        super(context);
        this.fromCode = fromCode;
        this.teamFragment = fragment;
    }

    @Override
    protected int getAdapterLayout() {
        return R.layout.item_team_layout;
    }

    @Override
    protected BaseViewHolder getHolder(View view) {
        return new TeamViewHolder(this, view);
    }

    @Override
    protected void setItemView(RegionBean regionBean,
                               BaseViewHolder baseViewHolder) {
        TeamViewHolder holder = (TeamViewHolder) baseViewHolder;
        holder.nameText.setText(regionBean.getName());
    }

    @Override
    protected void setItemViewClickListener(int position,
                                            BaseViewHolder baseViewHolder) {
        TeamViewHolder holder = (TeamViewHolder) baseViewHolder;
        holder.itemLayout.setOnClickListener(new TeamItemClickListener(
                this, position));
    }

    /**
     * Starts MembersActivity from the adapter's context with the region at this position, the
     * fromCode given at construction, and whether the owning fragment reports a courier manager at
     * the moment of the tap.
     */
    final void toAllMemberPage(int position) {
        Intent intent = new Intent(mContext, MembersActivity.class);
        intent.putExtra("fromCode", fromCode);
        intent.putExtra("regionBean", getItem(position));
        intent.putExtra("isCourierManager", teamFragment.isCourierManager());
        mContext.startActivity(intent);
    }

}
