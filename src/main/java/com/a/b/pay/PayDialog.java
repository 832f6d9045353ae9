package com.a.b.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.pay.core.BaseDialog;
import com.pay.core.PayListener;

public final class PayDialog extends BaseDialog {
	
	int unitPrice;
	String payCode;
	int quantity;
	String title = "";
	String message = "";
	String payChannel;
	long lastClickTime;
	boolean dialogShowing;
	View payView;
	public TextView gameNameView;
	public TextView companyView;
	public TextView priceView;
	public TextView priceNameView;
	public TextView payMethodView;
	public TextView descriptionView;
	public static PayDialog instance;
	
	public PayDialog(Activity activity, PayListener listener) {
		super(activity, listener);
		instance = this;
	}
	
	public final void showPayDialog(int unitPrice, String payCode, String title, String message, String payChannel, int quantity) {
		this.quantity = quantity;
		this.payChannel = payChannel;
		this.unitPrice = unitPrice;
		this.payCode = payCode;
		this.title = title;
		this.message = message;
		
		if (!this.dialogShowing) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(title);
			builder.setMessage(message);
			builder.setPositiveButton("", new PayOptionClickListener(this));
			builder.setNegativeButton("", new PayDialogCancelListener(this));
			builder.setOnCancelListener(new PayDialogCancelHandler(this));
			AlertDialog dialog = builder.create();
			dialog.setCancelable(false);
			dialog.show();
		}
	}

	public final void startPay(String payCode) {
		new Thread(new PaySubmitTask(this, payCode)).start();
	}

}
