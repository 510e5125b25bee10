/*
 * Shows district names in a list where one row, given by currentSelectedPosition, is highlighted.
 * getView is overridden to repeat the inflate-or-reuse steps of the holder adapter. It then fills
 * the name, attaches a DistrictClickListener for that position and colors the name background.
 */
package com.lorlator.runner.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lorlator.runner.R;
import com.lorlator.runner.bean.DistrictBean;

public class DistrictStaticAdapter extends AFBaseAdapter<DistrictBean>
{
    /**
     * Index of the highlighted row. It starts at 0, so the first district is highlighted, and no
     * code in this class changes it.
     */
    int currentSelectedPosition = 0;

    public DistrictStaticAdapter(Context context)
    {
        super(context);
    }

    @Override
    protected int getAdapterLayout()
    {
        return R.layout.item_district_list_layout;
    }

    @Override
    protected BaseViewHolder getHolder(View v)
    {
        return new DistrictViewHolder(this, v);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder;
        // A recycled row is reused together with the holder in its tag. Only a fresh row is
        // inflated and gets a new holder.
        if (convertView == null) {
            convertView = inflater.inflate(getAdapterLayout(), null);
            holder = getHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BaseViewHolder)convertView.getTag();
        }

        setItemView(getItem(position), holder);
        setItemViewClickListener(position, holder);
        // Both branches set a background, so a recycled row that was highlighted is reset when it
        // now shows another position.
        if (position == currentSelectedPosition) {
            ((DistrictViewHolder)holder).nameView.setBackgroundColor(mContext.getResources().getColor(R.color.color_cheng));
        } else {
            ((DistrictViewHolder)holder).nameView.setBackgroundColor(mContext.getResources().getColor(R.color.list_item_normal));
        }

        return convertView;
    }

    @Override
    protected void setItemView(DistrictBean t, BaseViewHolder baseHolder)
    {
        DistrictViewHolder holder = (DistrictViewHolder)baseHolder;
        holder.nameView.setText(t.getName());
    }

    @Override
    protected void setItemViewClickListener(int position, BaseViewHolder baseHolder)
    {
        DistrictViewHolder holder = (DistrictViewHolder)baseHolder;
        // A new listener is bound on every getView call, so the position it captures matches the
        // row's current data.
        holder.clickView.setOnClickListener(new DistrictClickListener(this, position));
    }

}
