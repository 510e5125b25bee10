/*
 * Lets a runner report a problem with one order. The order number arrives as the "data" intent
 * extra, and initData builds one selectable row for each entry of a string-array resource; tapping
 * a row records it as the chosen reason in the bound OrderErrorData. The submit button disables
 * itself, then posts the order number plus a remark: the typed description for the row that needs
 * note input, and the row's own label otherwise. Success returns RESULT_OK to the caller and
 * closes the screen, while an empty description or a failed request re-enables the button so the
 * user can try again.
 */
package com.lorlator.runner.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.R;
import com.lorlator.runner.adapter.DataBindRecyclerAdapter;
import com.lorlator.runner.adapter.DataBindRecyclerHolder;
import com.lorlator.runner.applib.bean.Bean;
import com.lorlator.runner.binding.ActOrderErrorReportBinding;
import com.lorlator.runner.binding.OrderItemErrorNoteBinding;
import com.lorlator.runner.bean.ErrorNoteBean;
import com.lorlator.runner.bean.IntentDataBean;
import com.lorlator.runner.bean.observable.OrderErrorData;
import com.lorlator.runner.net.HttpUtil;
import com.lorlator.runner.net.StringRequestCallBackImpl;
import com.lorlator.runner.ui.DataBindActivity;
import com.lorlator.runner.utils.Logger;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 上报异常订单
 */
public class OrderErrorReportActivity extends DataBindActivity<ActOrderErrorReportBinding> {
    /**
     * Rows built from the resource array in initData; a row's list position equals its errorType,
     * so onItemPicked can index this list by position.
     */
    private List<ErrorNoteBean> errorNoteList;
    /**
     * Last row tapped; the same bean is also stored in OrderErrorData, which submitError reads
     * from there.
     */
    private ErrorNoteBean errorNotePicked;

    /**
     * Started for a result so the caller learns of a successful report through RESULT_OK. The
     * extra is added only when data and its payload are non-null, and initData reads it back as
     * the order number string.
     */
    public static void launch(Activity mContext, int
            requestCode, IntentDataBean data) {
        Intent intent = new Intent(mContext, OrderErrorReportActivity.class);
        if (data != null && data.getData() != null)
            intent.putExtra("data", data.getData());
        mContext.startActivityForResult(intent, requestCode);
    }


    private void onItemPicked(int position) {
        // Position and errorType coincide because initData assigns errorType = i.
        errorNotePicked = errorNoteList.get(position);
        int errorType = errorNotePicked.getErrorType();
        // Every row, not only the chosen one, gets the picked type, so each bean carries the
        // current selection next to its own errorType. For example, tapping position 2 sets
        // pickedType 2 on all rows, replacing the -1 set at creation.
        for (int i = 0; i < errorNoteList.size(); i++) {
            errorNoteList.get(i).setPickedType(errorType);
        }
        contentBind.getOrderErrorData().setErrorPicked(errorNotePicked);
    }

    private void submitError() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("orderNo", contentBind.getOrderErrorData().getOrderNo());

        // Only a row flagged needNoteInput (the last one, see initData) takes its remark from the
        // text field; trimmed input that is empty stops the submit with a toast.
        if (contentBind.getOrderErrorData().getErrorPicked().isNeedNoteInput()) {
            contentBind.getOrderErrorData().setErrorDesc(contentBind.etErrorDesc.getText().toString().trim());
            if (!TextUtils.isEmpty(contentBind.getOrderErrorData().getErrorDesc())) {
                params.addBodyParameter("remark", contentBind.getOrderErrorData().getErrorDesc());
            } else {
                toShowToast("异常原因不能为空");
                // The click handler disabled the button before calling here, so every early exit
                // must re-enable it or the screen cannot submit again.
                contentBind.btnSubmit.setEnabled(true);
                return;
            }
        } else {
            // Fixed reasons send their own label text as the remark.
            params.addBodyParameter("remark", contentBind.getOrderErrorData().getErrorPicked().getErrorLabel());
        }
        new HttpUtil(this, params)
                .post("http://task.courier.example/api/runner/order/updateByOrderNo", new StringRequestCallBackImpl<Bean>(this, new
                        TypeReference<Bean>() {
                        }.getType()) {
                    @Override
                    public void failure(Bean t) {
                        // The failure path hides the loading view and re-enables the button; the
                        // server message is logged with its code and also shown to the user.
                        OrderErrorReportActivity.this.stopLoading();
                        contentBind.btnSubmit.setEnabled(true);
                        Logger.logError(t.getCode() + "-" + t.getMsg());
                        OrderErrorReportActivity.this.toShowToast(t.getMsg());
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        OrderErrorReportActivity.this.showLoading();
                    }

                    @Override
                    public void success(Bean bean) {
                        OrderErrorReportActivity.this.stopLoading();
                        OrderErrorReportActivity.this.toShowToast("提交成功");
                        // RESULT_OK tells the launching screen, which used startActivityForResult,
                        // that the report went through.
                        OrderErrorReportActivity.this.setResult(Activity.RESULT_OK);
                        OrderErrorReportActivity.this.finish();
                    }
                });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_order_error_report;
    }


    @Override
    protected void initData() {
        String orderNo = getIntent().getStringExtra("data");
        // Without an order number there is nothing to report against, so the screen is closed.
        if (TextUtils.isEmpty(orderNo)) {
            Logger.logError("order no is null, cannot report error.");
            finish();
        }
        actBinding.getTitleBar().titleText.set(getString(R.string.title_act_order_error_report));
        // Guarded so the list instance is created only once.
        if (errorNoteList == null)
            errorNoteList = new ArrayList<>();
        String[] notes = getResources().getStringArray(R.array.error_note_text_array);
        for (int i = 0; i < notes.length; i++) {
            ErrorNoteBean obj = new ErrorNoteBean();
            obj.setErrorLabel(notes[i]);
            // errorType is the array index, which also becomes the row's position in the adapter.
            obj.setErrorType(i);
            // -1：未选中
            obj.setPickedType(-1);
            // The last entry of the array is the free-text reason; with five entries, index 4 is
            // the only one that requires a typed description.
            if (i == notes.length - 1)
                obj.setNeedNoteInput(true);
            errorNoteList.add(obj);
        }
        contentBind.rvErrors.setLayoutManager(new LinearLayoutManager(mContext));
        contentBind.rvErrors.setHasFixedSize(false);
        ErrorNoteAdapter adapter = new ErrorNoteAdapter(mContext);
        adapter.initData(errorNoteList);

        // OrderErrorData is the binding's shared state: the adapter, order number, chosen row and
        // typed description all live there for both the layout and submitError.
        OrderErrorData orderErrorData = new OrderErrorData();
        orderErrorData.setErrorDesc("");
        orderErrorData.setOrderNo(orderNo);
        orderErrorData.setAdapter(adapter);

        contentBind.setOrderErrorData(orderErrorData);
        contentBind.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before the request to block double submission; submitError and the
                // failure callback turn it back on.
                contentBind.btnSubmit.setEnabled(false);
                submitError();
            }
        });
    }

    /**
     * Recycler adapter for the reason rows; it binds each ErrorNoteBean to the row layout and
     * forwards taps to the activity's onItemPicked.
     */
    private class ErrorNoteAdapter extends DataBindRecyclerAdapter<ErrorNoteBean, OrderItemErrorNoteBinding> {
        public ErrorNoteAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        public DataBindRecyclerHolder getHolder(ViewGroup parent, int viewType) {
            return new ErrorNoteHodler(parent, viewType);
        }

        @Override
        public int getLayoutId() {
            return R.layout.order_item_error_note;
        }

        class ErrorNoteHodler extends DataBindRecyclerHolder<ErrorNoteBean, OrderItemErrorNoteBinding> {

            public ErrorNoteHodler(ViewGroup parent, int position) {
                super(parent, position);
            }

            @Override
            public void bind(ErrorNoteBean orderBean, final int position) {
                mBind.setErrorNote(orderBean);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemPicked(position);
                    }
                });
            }
        }
    }
}
