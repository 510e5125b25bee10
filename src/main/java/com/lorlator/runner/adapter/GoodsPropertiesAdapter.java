/*
 * A plain BaseAdapter over a caller-supplied list of GoodsProperty items, showing each name and
 * count in an item_order_properties row. The holder is kept in the view's tag. The list is stored
 * by reference and is not copied, so later changes by the caller show up when rows are rebound.
 */
package com.lorlator.runner.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlator.runner.R;
import com.lorlator.runner.bean.GoodsProperty;

import java.util.List;

public class GoodsPropertiesAdapter extends BaseAdapter {
	
	private List<GoodsProperty> propertyList;
	
	private Context context;
	
	public GoodsPropertiesAdapter(List<GoodsProperty> list, Context context) {
		this.propertyList = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty here, but getItem and getView still index the list directly.
		return propertyList == null ? 0 : propertyList.size();
	}

	@Override
	public Object getItem(int position) {
		return propertyList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsPropertyViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_order_properties, null);
			viewHolder = new GoodsPropertyViewHolder(this, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GoodsPropertyViewHolder) convertView.getTag();
		}
		String temp = propertyList.get(position).getName();
		// Names longer than 10 characters are cut to the first 10 plus "...". A 12-character name
		// therefore shows as 13 characters.
		if (temp.length() > 10) {
			temp = temp.subSequence(0, 10) + "...";
		}
		viewHolder.nameView.setText(temp);
		// Appending an empty string turns the count into a String before it is set.
		viewHolder.numView.setText(propertyList.get(position).getNum() + "");
		return convertView;
	}

}
