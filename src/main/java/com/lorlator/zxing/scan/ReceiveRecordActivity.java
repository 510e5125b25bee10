/*
 * Shows a store's list of received parcels and launches the scanner that receives new ones.
 * initData reads the chosen express company and store from the "INTENT_DATA" bundle and binds
 * their names. It wires the scan button, then deletes local scan records older than
 * TimeUtils.getCutoffTime(); once that deletion completes, loadRecords fetches the server's
 * receive records and fills the adapter and count. Express value "STO" needs a server login first,
 * and the login account becomes the employee code passed to Scan2ReceiveActivity. A RESULT_OK
 * return from that scanner reloads the list, and every Rx subscription goes into one
 * CompositeSubscription that onDestroy unsubscribes.
 */
package com.lorlator.zxing.scan;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.lorlator.runner.applib.AppLike;
import com.lorlator.runner.applib.activity.BaseActivity;
import com.lorlator.runner.applib.adapter.DataBindAdapter;
import com.lorlator.runner.applib.entity.QrScanRecordDao;
import com.lorlator.runner.applib.entity.QrScanRecord;
import com.lorlator.runner.applib.c.ApiClient;
import com.lorlator.runner.R;
import com.lorlator.zxing.api.ExpressApi;
import com.lorlator.zxing.api.ExpressApi2;
import com.lorlator.zxing.binding.ReceiveRecordBinding;
import com.lorlator.zxing.binding.RecordItemBinding;
import com.lorlator.runner.bean.BaseListBean;
import com.lorlator.runner.applib.bean.Bean;
import com.lorlator.zxing.bean.ExpReceiveRecord;
import com.lorlator.zxing.login.LoginData;
import com.lorlator.zxing.dialog.LoginDialog;
import com.lorlator.zxing.util.ReceiveRecordMapper;
import com.lorlator.zxing.util.TimeUtils;

import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ReceiveRecordActivity extends BaseActivity<ReceiveRecordBinding> {

    /**
     * Created lazily by addSubscription, so it stays null until the first request or query is
     * subscribed; onDestroy checks for that null.
     */
    private CompositeSubscription subscriptions;
    /**
     * Both values come from the launching bundle and are sent to the login call and forwarded to
     * the scanner; initData finishes the activity when either is empty.
     */
    private String expressValue;
    private String storeValue;

    @Override
    protected int getLayoutId() {
        return R.layout.scan_record_receive;
    }

    private final String tag = "ReceiveRecordActivity";

    @Override
    protected void initData() {
        Bundle intentData = getIntent().getBundleExtra("INTENT_DATA");
        if (intentData == null) {
            Log.e(tag, "no express company picked.");
            finish();
        } else {
            String expressName;
            expressValue = intentData.getString("EXPRESS_VALUE");
            expressName = intentData.getString("EXPRESS_NAME");
            String storeName = intentData.getString("STORE_NAME");
            storeValue = intentData.getString("STORE_VALUE");
            // Only the values are checked because requests use them; the names are only displayed.
            if (TextUtils.isEmpty(expressValue) || TextUtils.isEmpty(storeValue)) {
                Log.e(tag, "no express company or store picked.");
                finish();
            }
            contentBind.setExpValue(expressName);
            contentBind.setStoreName(storeName);
        }
        actBinding.getTitleBar().titleText.set("包裹入库");
        // Starts at 0 and is set to the size of the mapped server list in loadRecords' onNext.
        contentBind.setCount(new ObservableInt(0));
        contentBind.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only "STO" goes through the login dialog, which supplies the employee code;
                // every other company starts the scanner with null, so no "empCode" extra is sent.
                if (TextUtils.equals("STO", expressValue)) {
                    showLoginDialog();
                } else {
                    startScan2Receive(null);
                }
            }
        });
        RecordAdapter adapter = new RecordAdapter(this);
        contentBind.setListAdapter(adapter);
        // The first list load happens only when this deletion completes, because its onCompleted
        // calls refresh; its onError does not call refresh.
        uploadSavedRecords();
    }

    private void showLoginDialog() {
        // Final so the login subscriber can dismiss the dialog after a successful login.
        final LoginDialog loginDialog = new LoginDialog();
        loginDialog.setListener(new LoginDialog.LoginListener() {
            @Override
            public void onLogin(final LoginData loginData) {
                // The login carries the typed account and password plus the store and express
                // values; the loading view starts in onStart and stops on completion or error.
                addSubscription(ApiClient.getInstance(((AppLike) getApplication()).getBaseUrl(), ReceiveRecordActivity.this).create(ExpressApi.class)
                        .login(loginData.account.get(), loginData.password.get(), storeValue, expressValue)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Bean>() {
                            @Override
                            public void onCompleted() {
                                stopLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                stopLoading();
                            }

                            @Override
                            public void onNext(Bean bean) {
                                // Only code "200" is success: the dialog closes and the scanner
                                // starts with the account as employee code. Any other code shows
                                // the server message and leaves the dialog open for another try.
                                if (TextUtils.equals("200", bean.getCode())) {
                                    toShowToast("登录成功");
                                    loginDialog.dismiss();
                                    startScan2Receive(loginData.account.get());
                                } else {
                                    toShowToast(bean.getMsg());
                                }
                            }

                            @Override
                            public void onStart() {
                                super.onStart();
                                showLoading();
                            }
                        })
                );
            }
        });
        loginDialog.show(getSupportFragmentManager(), "loginInputDialog");
    }

    private void startScan2Receive(String empCode) {
        Intent intent = new Intent(this, Scan2ReceiveActivity.class);
        // A null or empty code leaves the extra out, so the scanner's empCode stays null.
        if(!TextUtils.isEmpty(empCode)) {
            intent.putExtra("empCode", empCode);
        }
        intent.putExtra("opOrgCode", storeValue);
        // The store name shown in the binding is read back and sent as the address.
        intent.putExtra("opOrgAddress", contentBind.getStoreName());
        intent.putExtra("EXPRESS_VALUE", expressValue);
        // Request code 11 is the one onActivityResult matches to decide whether to reload.
        startActivityForResult(intent, 11);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11) {
            // The scanner sets RESULT_OK only after the server accepts at least one scan, so
            // leaving it with no accepted scan does not reload the list.
            if (resultCode == RESULT_OK) {
                refresh();
            }
        }
    }

    private void refresh() {
        loadRecords();
    }

    private void loadRecords() {
        Log.i(tag, "loadDataFromServer");
        addSubscription(
                ApiClient.getInstance(((AppLike) getApplication()).getBaseUrl(), this).create(ExpressApi2.class)
                        .listExpressReceiveRecords()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Func1<BaseListBean<ExpReceiveRecord>, Observable<? extends List<QrScanRecord>>>() {
                            @Override
                            public Observable<? extends List<QrScanRecord>> call(BaseListBean<ExpReceiveRecord> receiveRecordBaseListBean) {
                                Log.i(tag, "data flatMap, size: " + receiveRecordBaseListBean.getData().size());
                                List<QrScanRecord> list = new LinkedList<>();
                                for (ExpReceiveRecord record : receiveRecordBaseListBean.getData()) {
                                    QrScanRecord qrRecord = ReceiveRecordMapper.toEntity(record);
                                    if (qrRecord != null) {
                                        list.add(qrRecord);
                                    }
                                }
                                return Observable.just(list);
                            }
                        })
                        .subscribe(new Subscriber<List<QrScanRecord>>() {
                            @Override
                            public void onCompleted() {
                                stopLoading();
                            }

                            // On error the loading indicator started in onStart is stopped
                            // here.
                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                Log.e(tag, String.valueOf(e.getMessage()));
                                stopLoading();
                            }

                            @Override
                            public void onNext(List<QrScanRecord> qrScanRecords) {
                                // The adapter is the RecordAdapter set in initData; refreshItems
                                // replaces the shown rows with this list.
                                RecordAdapter adapter = (RecordAdapter) contentBind.getListAdapter();
                                adapter.refreshItems(qrScanRecords);
                                contentBind.getCount().set(qrScanRecords.size());
                            }

                            @Override
                            public void onStart() {
                                super.onStart();
                                showLoading();
                            }
                        })
        );
    }

    /**
     * Queries records whose time is below the cutoff, flattens the list into single records and
     * deletes each by id in onNext; the query and the deletes run on io threads.
     */
    private void uploadSavedRecords() {
        addSubscription(
                ((AppLike) getApplication()).getDatabase().getQrScanRecordDao().queryBuilder()
                        .where(QrScanRecordDao.Properties.time.lt(TimeUtils.getCutoffTime()))
                        .rx()
                        .list()
                        .flatMap(new Func1<List<QrScanRecord>, Observable<QrScanRecord>>() {
                            @Override
                            public Observable<QrScanRecord> call(List<QrScanRecord> qrScanRecords) {
                                return Observable.from(qrScanRecords);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new Subscriber<QrScanRecord>() {
                            @Override
                            public void onCompleted() {
                                // refresh shows the loading view, which only the main thread may touch
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        refresh();
                                    }
                                });
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                Log.e(tag, e.getMessage());
                            }

                            @Override
                            public void onNext(QrScanRecord qrScanRecord) {
                                ((AppLike) getApplication()).getDatabase().getQrScanRecordDao().deleteByKey(qrScanRecord.getId());
                            }
                        })
        );
    }

    /**
     * Public so scanner code can register requests; each added subscription is released together
     * in onDestroy.
     */
    public void addSubscription(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    /**
     * Binds each QrScanRecord to the receive-record item layout.
     */
    private class RecordAdapter extends DataBindAdapter<QrScanRecord, RecordItemBinding> {

        public RecordAdapter(Context ctx) {
            super(ctx);
        }

        @Override
        protected int getItemLayout() {
            return R.layout.item_scan_receive_record;
        }

        @Override
        protected void onBindView(RecordItemBinding binding, QrScanRecord model, int position) {
            // Writes a 1-based row number into the model itself before binding, so position 0
            // shows as 1.
            model.setIndex(position + 1);
            binding.setScanRecord(model);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops pending requests and the deletion so their callbacks do not touch
        // the destroyed activity.
        if (subscriptions != null && subscriptions.hasSubscriptions()) {
            subscriptions.unsubscribe();
        }
    }
}
