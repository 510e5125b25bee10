/*
 * Shows one ProjectBean per row, cutting long project names for display. A row tap starts the
 * activity class given at construction, passing the item under "projectBean".
 */
package com.lorlator.runner.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lorlator.runner.R;
import com.lorlator.runner.applib.adapter.DataBindAdapter;
import com.lorlator.runner.binding.CommunityItemBinding;
import com.lorlator.runner.bean.ProjectBean;

public class ProjectStackAdapter extends DataBindAdapter<ProjectBean, CommunityItemBinding> {

    /**
     * Activity started on row tap. It must be launchable from mContext.
     */
    private Class nextActivity;

    public ProjectStackAdapter(Context mContext, Class nextActivity) {
        super(mContext);
        this.nextActivity = nextActivity;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.community_item_layout;
    }

    @Override
    protected void onBindView(final CommunityItemBinding binding, ProjectBean item, final int position) {
        binding.setProject(item);

        // Names longer than 10 characters show their first 10 plus an ellipsis. For example, a
        // 12-character name shows 10 characters and "…". Shorter names keep whatever setProject
        // displays.
        if (item != null && !TextUtils.isEmpty(item.getProjectName())) {
            if (item.getProjectName().length() > 10) {
                binding.projectNameText.setText(item.getProjectName().substring(0, 10) + "…");
            }
        }

        binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, nextActivity);
                // The item is fetched by position at click time rather than captured at bind.
                intent.putExtra("projectBean", getItem(position));
                mContext.startActivity(intent);
            }
        });
    }
}
