/*
 * Static factory that returns a new CustomerProgressDialog for the given context on every call.
 */
package com.lorlator.runner.widget;

import android.content.Context;

import com.lorlator.runner.dialog.CustomerProgressDialog;

public class ProgressDialogFactory {

	public static CustomerProgressDialog create(Context context) {
		return new CustomerProgressDialog(context);
	}
}
