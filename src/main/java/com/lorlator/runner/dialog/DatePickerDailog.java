/*
 * Lets the user pick a year and a month on two wheels in a bottom dialog and reports the choice as
 * a yyyy-MM string. bindViews fills the static years and months arrays through initDateOptions and
 * sets both wheels to the current month. On confirm, onClick strips the suffix from each wheel
 * value, builds the string, hands it to the listener and dismisses.
 */
package com.lorlator.runner.dialog;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;

import com.lorlator.runner.R;
import com.lorlator.runner.widget.timepicker.WheelAdapter;
import com.lorlator.runner.widget.timepicker.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择对话框
 */
public class DatePickerDailog extends BaseBottomDialog implements View.OnClickListener {

    private Calendar calendar;
    private View confirmButton;
    private WheelView yearWheel,monthWheel;
    public static  String[] years = null;
    public static  String[] months = null;
    private OnSelectDateListener listener;


    @Override
    public int getLayoutId() {
        return R.layout.view_dialog_datepicker;
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public void bindViews(View root) {
        // Formatting now as yyyy-MM and parsing it back leaves the calendar at the first day of
        // the current month; if parsing fails, the plain current time is used.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        String fmtstr = sdf.format(new Date());
        try {
            Date date = sdf.parse(fmtstr);
            calendar = Calendar.getInstance();
            calendar.setTime(date);
        } catch (ParseException e) {
            calendar = Calendar.getInstance();
        }

        initDateOptions();
        confirmButton = root.findViewById(R.id.commit_btn);
        confirmButton.setOnClickListener(this);

        int curYear = calendar.get(Calendar.YEAR);
        int curMonth = calendar.get(Calendar.MONTH) + 1;

        yearWheel = (WheelView)root.findViewById(R.id.yearWheel);
        monthWheel = (WheelView)root.findViewById(R.id.monthWheel);

        yearWheel.setAdapter(new WheelAdapter(years));
        // Years start at 1990 and end at the current year, so curYear - 1990 is the last index.
        // Months are zero-based, so month 3 sits at index 2.
        yearWheel.setCurrentItem(curYear - 1990);
        yearWheel.setCyclic(false);
        yearWheel.setInterpolator(new AnticipateOvershootInterpolator());

        monthWheel.setAdapter(new WheelAdapter(months));
        monthWheel.setCurrentItem(curMonth - 1);
        monthWheel.setCyclic(false);
        monthWheel.setInterpolator(new AnticipateOvershootInterpolator());
    }


    public  void initDateOptions() {
        Calendar mCalendar = Calendar.getInstance();
        int mFrom = 1990;
        int mTo = mCalendar.get(Calendar.YEAR);

        // One entry per year from 1990 through the current year inclusive, hence the + 1; each
        // entry gets the 年 suffix that onClick later strips.
        years = new String[mTo - mFrom + 1];
        for (int i = 0; i < years.length; i++) {
            years[i] = String.valueOf(i + mFrom) + "年";
        }

        months = new String[12];
        for (int i = 0; i < months.length; i++) {
            months[i] = String.valueOf(i + 1) + "月";
            if (months[i].length() < 2) {
                months[i] = "0" + months[i];
            }
        }
    }


    @Override
    public void onClick(View v) {
        String month = monthWheel.getCurrentItemValue();
        // Drops the trailing 月 and zero-pads months below 10, so 3月 becomes 03. The year loses its
        // 年 the same way, and the two are joined with a dash.
        month = month.substring(0, month.length() - 1);
        if(Integer.parseInt(month) < 10){
            month = "0" + month;
        }
        StringBuffer sb = new StringBuffer();
        sb.append(yearWheel.getCurrentItemValue().substring(0,yearWheel.getCurrentItemValue().length() - 1))
                .append("-" + month);

        String dateTime = sb.toString();

        if (listener != null) {
            listener.OnSelectDateCallback(dateTime);
        }

        // Plain dismiss, which BaseDialogFragment overrides to also remove the dialog from
        // DialogStack.
        dismiss();
    }

    public void setOnSelectDateListener(OnSelectDateListener listener) {
        this.listener = listener;
    }

    public interface OnSelectDateListener {
        /**
         * 返回用户选择的日期
         *
         * @param date
         *            格式 : yyyy-MM
         */
        public void OnSelectDateCallback(String date);
    }
}
