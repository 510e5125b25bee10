/*
 * Holds the error report for one order as a data-binding source: the picked error type, a
 * free-text description, the order number and a list adapter. Setting the description, the adapter
 * or the picked type calls notifyChange, so every bound expression refreshes. setOrderNo does not
 * notify, so set the number before binding, or it stays unshown until another setter fires.
 */
package com.lorlator.runner.bean.observable;

import android.databinding.BaseObservable;
import android.support.v7.widget.RecyclerView;

import com.lorlator.runner.bean.ErrorNoteBean;

public class OrderErrorData extends BaseObservable {

    /**
     * 选择的错误类型
     */
    private ErrorNoteBean errorPicked;
    private String orderNo,
            errorDesc;

    private RecyclerView.Adapter adapter;

    public String getErrorDesc() {
        return errorDesc;
    }

    public ErrorNoteBean getErrorPicked() {
        return errorPicked;
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
        notifyChange();
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        notifyChange();
    }

    public void setErrorPicked(ErrorNoteBean errorPicked) {
        this.errorPicked = errorPicked;
        notifyChange();
    }
}
