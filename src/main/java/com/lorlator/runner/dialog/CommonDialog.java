/*
 * Builds a confirm dialog with an optional title, a message and either one or two buttons. The
 * static showDialog, newInstance and showMessageDialog methods all store the texts in static
 * fields through configure and return a new instance. bindViews later reads those fields in
 * updateViews, so the text shown is whatever the latest configure call set. A click calls the
 * cancel or confirm listener with a DialogBean holding the title and content, then dismisses.
 */
package com.lorlator.runner.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorlator.runner.R;
import com.lorlator.runner.bean.DialogBean;

/**
 * 标准的确认对话框（两个按钮有题目）
 */
public class CommonDialog extends BaseDialogFragment {

    /**
     * Holds any DialogAction. setConfirmListener, setDialogAction, setAction and setCallback all
     * write here, so the last one called wins.
     */
    protected DialogAction confirmListener = null;
    protected DialogActionListener cancelListener = null;

    private View titleLayout;
    private TextView titleView;
    private FrameLayout contentLayout;
    private TextView contentView;
    private Button cancelButton;
    private Button confirmButton;

    private View twoButtonLayout;
    private Button singleButton;

    private Dialog dialog;

    /**
     * Static, so every instance shares the texts and the layout choice; configure overwrites them
     * all at once.
     */
    private static boolean hasTitle = false;
    private static String title = "";
    private static CharSequence content = "";

    private static boolean singleButtonMode = false;
    private static String firstButtonText = "";
    private static String secondButtonText = "";


    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Cancel runs the cancel listener, while the confirm and single buttons both run the
            // confirm listener. Each path dismisses whether or not a listener is set.
            switch (v.getId()) {
                case R.id.cancel_btn:
                    if (cancelListener != null)
                        cancelListener.doAction(createResultBean());
                    dismissAllowingStateLoss();
                    break;
                case R.id.confirm_btn:
                    if (confirmListener != null)
                        confirmListener.doAction(createResultBean());
                    dismissAllowingStateLoss();
                    break;
                case R.id.single_button_lay:
                    if (confirmListener != null)
                        confirmListener.doAction(createResultBean());
                    dismissAllowingStateLoss();
                    break;
            }

        }
    };

    /**
     * Passes an empty second text, so configure picks single-button mode and the one button shows
     * first. For example, showDialog("Saved", "OK") gives an untitled dialog with one OK button.
     * Locking on the class keeps one configure-and-create pair from interleaving with another.
     */
    public synchronized static CommonDialog showDialog(CharSequence content, String first) {
        configure("", content, first, "");
        return getInstance();
    }

    public synchronized static CommonDialog showDialog(CharSequence content, String first, String second) {
        configure("", content, first, second);
        return getInstance();
    }

    public synchronized static CommonDialog showDialog(String title, CharSequence content, String first, String second) {
        configure(title, content, first, second);
        return getInstance();
    }

    /**
     * 任一按钮文字为空时，只显示一个按钮，文字为第一个按钮文字
     */
    /**
     * Other names callers use for showDialog: (content, first, second) and
     * (title, content, first, second).
     */
    public synchronized static CommonDialog newInstance(CharSequence content, String first, String second) {
        return showDialog(content, first, second);
    }

    public synchronized static CommonDialog newInstance(String title, CharSequence content, String first, String second) {
        return showDialog(title, content, first, second);
    }

    public synchronized static CommonDialog showMessageDialog(String title, CharSequence content, String first, String second) {
        return showDialog(title, content, first, second);
    }

    /**
     * The texts are stored as given. An empty or null title hides the title bar, and the
     * two-button layout needs both button texts to be non-empty.
     */
    protected static void configure(String title, CharSequence content, String firstButtonText, String secondButtonText) {
        CommonDialog.title = title;
        CommonDialog.content = content;
        CommonDialog.firstButtonText = firstButtonText;
        CommonDialog.secondButtonText = secondButtonText;
        if (TextUtils.isEmpty(title)) {
            hasTitle = false;
        } else {
            hasTitle = true;
        }

        // For example, ("Delete?", "No", "Yes") gives two buttons, No on the cancel button and Yes
        // on the confirm button, while ("Done", "OK", "") gives one OK button.
        if (TextUtils.isEmpty(firstButtonText) || TextUtils.isEmpty(secondButtonText)) {
            singleButtonMode = true;
        } else {
            singleButtonMode = false;
        }

    }

    /**
     * Each showDialog call gets a new dialog, so no listener or view of an earlier one carries
     * over; the text is kept in the static fields.
     */
    protected static CommonDialog getInstance() {
        return new CommonDialog();
    }

    /**
     * Must run after bindViews has looked up every view; bindViews calls it before attaching the
     * click listeners.
     */
    private void updateViews() {
        if (hasTitle) {
            titleLayout.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleLayout.setVisibility(View.GONE);
        }


        contentView.setText(content);

        if (singleButtonMode) {
            singleButton.setVisibility(View.VISIBLE);
            twoButtonLayout.setVisibility(View.GONE);
            singleButton.setText(firstButtonText);

        } else {
            singleButton.setVisibility(View.GONE);
            twoButtonLayout.setVisibility(View.VISIBLE);
            // In two-button mode the first text labels the cancel button and the second labels the
            // confirm button.
            cancelButton.setText(firstButtonText);
            confirmButton.setText(secondButtonText);
        }
    }

    /**
     * The content comes through getContent so a subclass can report different content; the title
     * is the static one set by configure.
     */
    private DialogBean createResultBean() {
        DialogBean bean = new DialogBean();
        bean.setContent(getContent());
        bean.setTitle(title);
        return bean;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_dialog_layout;
    }

    @Override
    public void bindViews(View root) {
        titleLayout = root.findViewById(R.id.title_lay);
        titleView = (TextView) root.findViewById(R.id.title);
        contentLayout = (FrameLayout) root.findViewById(R.id.content_lay);
        contentView = (TextView) root.findViewById(R.id.content);
        cancelButton = (Button) root.findViewById(R.id.cancel_btn);
        confirmButton = (Button) root.findViewById(R.id.confirm_btn);
        twoButtonLayout = root.findViewById(R.id.two_button_lay);
        singleButton = (Button) root.findViewById(R.id.single_button_lay);

        updateViews();
        cancelButton.setOnClickListener(buttonClickListener);
        confirmButton.setOnClickListener(buttonClickListener);
        singleButton.setOnClickListener(buttonClickListener);

    }

    /**
     * Takes the narrower DialogActionListener type but stores it in the same field as the
     * DialogAction setters.
     */
    public void setConfirmListener(DialogActionListener listener) {
        this.confirmListener = listener;
    }

    /**
     * Other names callers use for setConfirmListener.
     */
    public void setDialogAction(DialogAction action) {
        this.confirmListener = action;
    }

    public void setAction(DialogAction action) {
        setDialogAction(action);
    }

    public void setCallback(DialogAction action) {
        setDialogAction(action);
    }

    public void setCancelListener(DialogActionListener listener) {
        this.cancelListener = listener;
    }

    @Override
    public Dialog getDialog() {
        return dialog;
    }

    protected CharSequence getContent() {
        return content;
    }

    /**
     * The type that cancelListener holds. It extends DialogAction, so such a listener can also be
     * given to the confirm setters.
     */
    public interface DialogActionListener extends DialogAction {
        public void doAction(DialogBean result);
    }

    /**
     * The name some callers give the confirm listener.
     */
    public interface ConfirmListener extends DialogActionListener {
    }

}
