/*
 * Offers one shared invitation-code dialog with a title, a text input and cancel and confirm
 * buttons. getInstanceWithTitle stores the title in a static field and returns the shared
 * instance; bindViews shows that title when views are built, and both buttons go to one
 * InvitationClickListener made in the constructor.
 */
package com.lorlator.runner.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlator.runner.R;

public class InvitationCodeDialog extends BaseDialogFragment{

	private static InvitationCodeDialog instance = null;
	/**
	 * Being static, the title set by the latest getInstanceWithTitle call is what the next
	 * bindViews shows, whichever instance binds.
	 */
	private static String title  = "";

	private TextView titleView;
	EditText codeInput;
	private Button cancelButton, confirmButton;
	private View twoButtonLayout;
	private Dialog dialog;
	
	
	private View.OnClickListener clickListener;
	
	protected InvitationCodeListener listener = null;
	

	public static synchronized InvitationCodeDialog getInstanceWithTitle(String title) {
		setTitle(title);
		return getInstance();
	}
	
	protected static void setTitle(String ti) {
		title = ti;
	}
	
	protected static InvitationCodeDialog getInstance() {
		if (instance == null) {
			instance = new InvitationCodeDialog();
		}
		return instance;
	}
	
	public InvitationCodeDialog(){
		clickListener = new InvitationClickListener(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		synchronized (InvitationCodeDialog.class) {
			// Clearing only when the slot still holds this dialog keeps a newer instance in place,
			// and lets the next request build a fresh one.
			if (instance == this) {
				instance = null;
			}
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.invitation_dialog_layout;
	}

	@Override
	public void bindViews(View rootView) {
		titleView = (TextView)rootView.findViewById(R.id.title);
		codeInput = (EditText)rootView.findViewById(R.id.content);
		cancelButton = (Button)rootView.findViewById(R.id.cancel_btn);
		confirmButton = (Button)rootView.findViewById(R.id.confirm_btn);
		twoButtonLayout = rootView.findViewById(R.id.two_button_lay);
		
		// An empty title leaves the layout's own title text.
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}
		
		cancelButton.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);
	}
	
	/**
	 * 设置回调监听
	 */
	public void setListener(InvitationCodeListener listener){
		this.listener = listener;
	}
	
	@Override
	public Dialog getDialog() {
		return dialog;
	}

}
