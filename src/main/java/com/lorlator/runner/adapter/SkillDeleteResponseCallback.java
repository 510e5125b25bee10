package com.lorlator.runner.adapter;

import android.content.Context;

import com.lorlator.runner.applib.bean.Bean;
import com.lorlator.runner.net.ResponseCallback;
import com.lorlator.runner.utils.Logger;

import java.lang.reflect.Type;

/**
 * Reply of SkillStackdAdapter's delete request: on success the row goes from the list.
 */
class SkillDeleteResponseCallback extends ResponseCallback<Bean> {

    final SkillStackdAdapter adapter;
    final int position;

    SkillDeleteResponseCallback(SkillStackdAdapter adapter, Context context, Type type, boolean flag, int position) {
        super(context, type, flag);
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void success(Bean result) {
        adapter.getItems().remove(position);
        adapter.notifyDataSetChanged();
        adapter.toShowToast("删除成功");
    }

    @Override
    public void failure(Bean error) {
        Logger.logError("delete skill error! code: " + error.getCode() + " msg: " + error.getMsg());
    }
}
