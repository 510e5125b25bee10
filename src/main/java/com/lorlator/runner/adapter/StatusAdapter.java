/*
 * Fills list rows with each status entry's title, formatted creation time, content and a status
 * icon. setStatusItems must supply the list before the view asks for a count, because getCount
 * reads it directly.
 */
package com.lorlator.runner.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlator.runner.R;
import com.lorlator.runner.bean.StatusItemBean;
import com.lorlator.runner.bean.StatustTitleToIconSrcId;
import com.lorlator.runner.utils.CommonUtils;
import com.lorlator.runner.utils.LogUtils;

import java.util.List;

public class StatusAdapter extends BaseAdapter {

	List<StatusItemBean> statusItems;
    private Context context;
    private final StatustTitleToIconSrcId titleToIconSrcId;
	public StatusAdapter(Context context) {
		this.context = context;
		titleToIconSrcId = new StatustTitleToIconSrcId();
	}

	@Override
	public int getCount() {
		return statusItems.size();
	}

	@Override
	public Object getItem(int pos) {
		return statusItems.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		StatusViewHolder holder = null;
		// Recycled rows already carry their holder in the tag, so view lookups happen only once
		// per inflated row.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_status_list_layout, null);
			holder = new StatusViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (StatusViewHolder) convertView.getTag();
		}
		holder.titleText.setText(statusItems.get(pos).getTitle());
		holder.timeText.setText(CommonUtils.formatTime(statusItems.get(pos).getCreateTime()));
		holder.contentText.setText(statusItems.get(pos).getContent());

        // matches needs the whole title to fit the pattern, so any title starting with that prefix
        // sets the item's status to -1, and this change stays on the shared bean.
        if (statusItems.get(pos).getTitle().matches("(待支付).*"))
            statusItems.get(pos).setStatus(-1);
        Integer integer;
        // Row 0 takes its icon from statusIdMapIng and every later row from statusIdMapEd, so one
        // status can show a different icon at the top.
        if(pos==0){
			 integer = StatustTitleToIconSrcId.statusIdMapIng.get(statusItems.get(pos).getStatus());//获取对应ID

		}else{
			 integer = StatustTitleToIconSrcId.statusIdMapEd.get(statusItems.get(pos).getStatus());//获取对应ID

		}
		if(integer!=null){
			holder.statusIcon.setImageResource(integer);
		}else{
			holder.statusIcon.setImageResource(R.drawable.un_push);
			LogUtils.logError("没有找到ID");
		}

		
		return convertView;
	}


	public void setStatusItems(List<StatusItemBean> statusItems) {
		this.statusItems = statusItems;
	}

}
