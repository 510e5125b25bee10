/*
 * Base list adapter that keeps one backing list of items and recycles row views by storing a
 * holder in each row's tag. getView builds or reuses the holder and then hands the item and holder
 * to two abstract hooks, one that fills the row and one that attaches its click handlers. The
 * list-changing methods differ in whether they notify the view, so callers must pick the right
 * one. Shared helpers show toasts, check the network and send the user to the login screen, and
 * the login helpers require the context to be a DataBindActivity.
 */
package com.lorlator.runner.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlator.runner.applib.d.ToastUtil;
import com.lorlator.runner.bean.DialogBean;
import com.lorlator.runner.dialog.CommonDialog;
import com.lorlator.runner.prefs.PrefsHelper;
import com.lorlator.runner.ui.DataBindActivity;
import com.lorlator.runner.ui.user.LoginActivity;
import com.lorlator.runner.utils.AppUtils;
import com.lorlator.runner.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public abstract class AFBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> items;
    protected LayoutInflater inflater;


    /**
     * The inflater is created once from the given context and reused for every new row.
     */
    public AFBaseAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        items = new ArrayList<>();
    }

    /**
     * Adds to the current list in place, so after initItems or refreshItems it also grows the list
     * the caller passed in.
     */
    public void appendItem(List<T> list) {
        items.addAll(list);
        notifyDataSetChanged();
        Logger.logDebug("AFBaseAdapter.notifyDataSetChanged()");
    }

    /**
     * Swaps in a fresh empty list without calling notifyDataSetChanged, so the view keeps showing
     * old rows until the next refresh.
     */
    public void clearItems() {
        items = new ArrayList<>();
    }

    public void debug(String msg) {
        Logger.logDebug(msg);
    }

    protected abstract int getAdapterLayout();

    @Override
    public int getCount() {
        // The null check lets initItems(null) or refreshItems(null) give an empty list view
        // instead of throwing.
        return items == null ? 0 : items.size();
    }

    protected abstract BaseViewHolder getHolder(View view);

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    public List<T> getItems() {
        return items;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder;
        // A null convertView means no row is free to recycle: inflate one, build its holder and
        // store the holder in the tag so later calls can skip that work.
        if (convertView == null) {
            convertView = inflater.inflate(getAdapterLayout(), null);
            holder = getHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder set when it was first inflated.
            holder = (BaseViewHolder) convertView.getTag();
        }
        // Runs on every call, fresh or recycled, so each hook must fully reset the row for the new
        // position.
        setItemView(getItem(position), holder);
        setItemViewClickListener(position, holder);
        return convertView;
    }

    /**
     * Keeps the caller's list by reference and does not notify, so it fits setup before the
     * adapter is attached.
     */
    public void initItems(List<T> goodsList) {
        this.items = goodsList;
    }

    /**
     * Same as initItems but notifies, so the list view redraws at once.
     */
    public void refreshItems(List<T> newItems) {
        this.items = newItems;
        notifyDataSetChanged();
        Logger.logDebug("AFBaseAdapter.notifyDataSetChanged()");
    }

    protected abstract void setItemView(T item, BaseViewHolder mHolder);

    protected abstract void setItemViewClickListener(int pos, BaseViewHolder holder);


    //展示登录对话框
    public void showLoginDialog(final String message) {
        CommonDialog dialog = CommonDialog.showDialog("提示", message, "取消", "登录");
        dialog.setConfirmListener(new CommonDialog.DialogActionListener() {
            @Override
            public void doAction(DialogBean dialogBean) {
                toLoginPage();
            }
        });
        // The cast throws ClassCastException unless mContext is a DataBindActivity, because the
        // dialog needs its fragment manager.
        dialog.show(((DataBindActivity) mContext).getSupportFragmentManager(), "loginDialog");
    }


    /**
     * Returns false and shows a toast when AppUtils reports no network, so callers can stop before
     * making a request.
     */
    public boolean toCheckNetWorkValid() {
        boolean isValid = true;
        if (!AppUtils.isNetworkAvailable(mContext)) {
            toShowToast("网络不给力");
            isValid = false;
        }
        return isValid;
    }

    public void toLoginPage() {
        // Clears the stored ticket and the app's ticket before opening login, so the user has no
        // session until signing in again.
        PrefsHelper.getInstance(mContext).putString("ticket_key", "");
        ((DataBindActivity) mContext).getApp().setTicket("");
        // The login screen opens with request code 1, so the hosting activity's onActivityResult
        // gets the outcome.
        Intent intent = new Intent(mContext, LoginActivity.class);
        ((DataBindActivity) mContext).startActivityForResult(intent, 1);
    }

    public void toShowToast(int strId) {
        ToastUtil.showToast(mContext, strId);
    }

    public void toShowToast(String msg) {
        ToastUtil.showToast(mContext, msg);
    }

}
