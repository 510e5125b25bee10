/*
 * Configures a paged list of message-center entries on the base list fragment, supplying the query
 * URL, layout, adapter and the generic JSON type for responses. Each parsed page stores a
 * preference flag per message, keyed by its ct value, before returning the list; subclasses supply
 * the request parameters.
 */
package com.lorlator.runner.ui.user;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.R;
import com.lorlator.runner.adapter.MessageCenterAdapter;
import com.lorlator.runner.bean.MessageCenterBean;
import com.lorlator.runner.net.JsonListBean;
import com.lorlator.runner.prefs.PrefsHelper;
import com.lorlator.runner.ui.PageListFragment;

import java.lang.reflect.Type;
import java.util.List;

public abstract class MessageFragment extends PageListFragment<MessageCenterBean> {

	@Override
	public String initUrl() {
		return "http://member.app.example/msg/query";
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.lorlator_list_style_layout;
	}

	@Override
	public MessageCenterAdapter initAdapter() {
		return new MessageCenterAdapter(mContext);
	}
	
	@Override
	public Type getType() {
		// The anonymous TypeReference subclass keeps the full generic type, so JSON can be read as
		// JsonListBean of MessageCenterBean rather than a raw list.
		return new TypeReference<JsonListBean<MessageCenterBean>>(){}.getType();
	}

	@Override
	public List<MessageCenterBean> parseStringToList(JsonListBean<MessageCenterBean> msg) {
		for(MessageCenterBean bean: msg.getData().getResult()){
			if(!isMsgOptioned(bean.getCt()+"")){//如果不包含这个flag，就认为该条信息是没有被操作过的
				// A message with ct 42 is written under the key "msg_id42".
				saveOptionFlag(bean);
			}
		}
		// The same result list is returned unchanged.
		return msg.getData().getResult();
	}
	
	private void saveOptionFlag(MessageCenterBean messageBean){
		//保存flag到本地
		PrefsHelper.getInstance(mContext).putInt2("msg_id" + messageBean.getCt(), -1);
	}
	
	/*
	 * 判断本地是否已保存过当前消息的flag
	 */
	private boolean isMsgOptioned(String msgId){
		// A stored -1 counts the same as a missing entry; only another stored value counts as
		// operated.
		return PrefsHelper.getInstance(mContext).getInt("msg_id" + msgId, -1) == -1? false : true;
	}

}
