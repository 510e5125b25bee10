/*
 * Shows the same payment QR code and highlighted amount as the cash variant, but with the single
 * pay button hidden. The only way out is to dismiss the dialog. The callback given to newInstance
 * runs from onDismiss each time that happens. The image is read from the disk cache file named
 * after the order number.
 */
package com.lorlator.runner.dialog;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.lorlator.runner.R;
import com.lorlator.runner.binding.QrCodeLayoutBinding;
import com.lorlator.runner.utils.FileUtils;
import com.lorlator.runner.utils.Logger;

import java.io.File;

/**
 * Discription:展示支付二维码的弹窗
 */
public class QRCodeDialogNoCash extends BaseDialogFragment {
    private String money;//总金额
    private String rateTime;//超时费用的小时
    private String orderNo;
    private QrCodeLayoutBinding binding;
    private QRCodeDialogNoCash.NoCashDismissCallback callback;

    /**
     * @param money    需要支付的金额
     * @param rateTimeText 超时小时数
     * @param orderNo  订单号
     * @param callback 弹窗关闭回调
     * @return 弹窗视图
     */
    public static QRCodeDialogNoCash newInstance(String money, String rateTimeText, String orderNo, NoCashDismissCallback callback) {
        QRCodeDialogNoCash dialog = new QRCodeDialogNoCash();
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
        // This is the same cache path scheme as the other QR dialog: for order "A1" it is
        // ".../qrcode/A1.jpg".
        File qRCodeImage = new File(FileUtils.getDiskCacheDir(context, "qrcode").getAbsolutePath() + "/" + orderNo + ".jpg");
        Logger.logDebug("qrcode file path : " + qRCodeImage.getAbsolutePath());
        // Hides the button that the other variant uses to open the payment activity.
        binding.singleButton.setVisibility(View.GONE);
        String moneyFormat = String.format(getString(R.string.pay_money), money);
        // The amount's first position in the formatted text sets where the size and colour spans
        // begin and end. The amount must appear in that text.
        int count = moneyFormat.indexOf(money);
        SpannableString styledText = new SpannableString(moneyFormat);
        styledText.setSpan(new AbsoluteSizeSpan(18, true), count, count + money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.lorlator_theme_color)), count, count + money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.moneyText.setText(styledText);
        // A missing or unreadable file gives a null bitmap and an empty image view.
        Bitmap qRCodeSizedBmp = BitmapFactory.decodeFile(qRCodeImage.getAbsolutePath());
        binding.qrCodeImage.setImageBitmap(qRCodeSizedBmp);

    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callback != null) {
            callback.callBack();
        }
    }

    public interface NoCashDismissCallback {
        void callBack();
    }
}
