/*
 * Shows the payment QR code for an order, with the amount highlighted. newInstance stores the
 * amount, overtime hours, order number and an optional dismiss callback on the instance. bindViews
 * loads the image from the disk cache file named after the order number. Pressing the single
 * button opens PingPayActivity with the same three values and then closes the dialog. Every
 * dismissal, whether by that button or otherwise, runs the callback through onDismiss.
 */
package com.lorlator.runner.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.lorlator.runner.R;
import com.lorlator.runner.binding.QrCodeLayoutBinding;
import com.lorlator.runner.ui.main.PingPayActivity;
import com.lorlator.runner.utils.FileUtils;
import com.lorlator.runner.utils.Logger;

import java.io.File;

/**
 * Discription:展示支付二维码的弹窗
 */
public class QRCodeDialog extends BaseDialogFragment {
    private String money;//总金额
    private String rateTime;//超时费用的小时
    private String orderNo;
    private QrCodeLayoutBinding binding;
    private QRCodeDialog.DismissCallback callback;

    /**
     * @param money    需要支付的金额
     * @param rateTimeText 超时小时数
     * @param orderNo  订单号
     * @return 弹窗视图
     */
    public static QRCodeDialog newInstance(String money, String rateTimeText, String orderNo) {
        // Same as the four-argument form, with no dismiss callback.
        return newInstance(money, rateTimeText, orderNo, null);
    }

    /**
     * @param money    需要支付的金额
     * @param rateTimeText 超时小时数
     * @param orderNo  订单号
     * @param callback 弹窗关闭回调
     * @return 弹窗视图
     */
    public static QRCodeDialog newInstance(String money, String rateTimeText, String orderNo, QRCodeDialog.DismissCallback callback) {
        QRCodeDialog dialog = new QRCodeDialog();
        dialog.money = money;
        dialog.rateTime = rateTimeText;
        dialog.orderNo = orderNo;
        // A null callback leaves the field null, and onDismiss checks for that before calling it.
        if (callback != null) {
            dialog.callback = callback;
        }
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.qr_code_layout;
    }

    @Override
    public void bindViews(View view) {
        binding = DataBindingUtil.bind(view);
        // The image is expected at <cache dir>/qrcode/<orderNo>.jpg. For order "A1" that is
        // ".../qrcode/A1.jpg".
        File qRCodeImage = new File(FileUtils.getDiskCacheDir(context, "qrcode").getAbsolutePath() + "/" + orderNo + ".jpg");
        Logger.logDebug("qrcode file path : " + qRCodeImage.getAbsolutePath());

        String moneyFormat = String.format(getString(R.string.pay_money), money);
        // The span starts at the first place the amount text appears in the formatted string. For
        // example, if the text came out as "Total 12.50", count is 6 and both spans cover
        // characters 6 to 11. The amount must therefore appear in the formatted text.
        int count = moneyFormat.indexOf(money);
        SpannableString styledText = new SpannableString(moneyFormat);
        // The size 18 is in dip because of the true flag, and the theme colour is applied to the
        // same range.
        styledText.setSpan(new AbsoluteSizeSpan(18, true), count, count + money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.lorlator_theme_color)), count, count + money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.moneyText.setText(styledText);
        // decodeFile returns null when the file is missing or cannot be decoded, and the image
        // view is then left empty.
        Bitmap qRCodeSizedBmp = BitmapFactory.decodeFile(qRCodeImage.getAbsolutePath());
        binding.qrCodeImage.setImageBitmap(qRCodeSizedBmp);

        view.findViewById(R.id.single_button_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PingPayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("total_money", money);
                bundle.putString("order_no", orderNo);
                bundle.putString("rate_time", rateTime);
                intent.putExtras(bundle);
                // The activity is started from the host activity with request code 2, so the
                // result reaches the activity's onActivityResult and not this fragment's.
                getActivity().startActivityForResult(intent, 2);
                dismissAllowingStateLoss();
            }
        });
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base dismissal runs first, then the caller is told.
        super.onDismiss(dialog);
        if (callback != null) {
            callback.onDismissed();
        }
    }

    public interface DismissCallback {
        void onDismissed();
    }
}
