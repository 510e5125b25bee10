package com.lorlator.runner.adapter;

import android.content.Context;

import com.lorlator.runner.applib.bean.Bean;
import com.lorlator.runner.net.ResponseCallback;

import java.lang.reflect.Type;

/**
 * Reply to a skill delete of {@link SkillStackdAdapter}: on success the row goes from the list;
 * either way the server's message is shown.
 */
class SkillDeleteResponseCallback extends ResponseCallback<Bean> {

    private final SkillStackdAdapter adapter;
    private final int position;

    SkillDeleteResponseCallback(SkillStackdAdapter adapter, Context context, Type type, boolean flag, int position) {
        super(context, type, flag);
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void success(Bean bean) {
        // Removes by the index captured when the request was sent, so the list must not change
        // while the request is pending.
        adapter.getItems().remove(position);
        // The redraw after removal makes the list view drop the row.
        adapter.notifyDataSetChanged();
        adapter.toShowToast(bean.getMsg());
    }

    @Override
    public void failure(Bean bean) {
        // On failure the list is left as it is and only the message shows.
        adapter.toShowToast(bean.getMsg());
    }
}
