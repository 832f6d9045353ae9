package com.a.b.pay;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brivira.car3d.jhya.R;

final class PayOptionClickListener implements DialogInterface.OnClickListener {
	final PayDialog owner;
	
	PayOptionClickListener(PayDialog paydialog) {
		owner = paydialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (System.currentTimeMillis() - owner.lastClickTime < 2500L) {
			return;
		}
		
		owner.dialogShowing = true;
		owner.lastClickTime = System.currentTimeMillis();
		owner.payView = View.inflate(owner.activity, R.layout.paylayout,null);
		owner.gameNameView = owner.payView.findViewById(R.id.paygamename);
		owner.gameNameView.setText("" + PayConfig.getInstance().gameName);
		owner.companyView = owner.payView.findViewById(R.id.paycp);
		owner.companyView.setText("" + PayConfig.getInstance().companyName);
		owner.priceView = owner.payView.findViewById(R.id.payprice);
		owner.priceView.setText(""+owner.unitPrice + 
						""+owner.quantity +
						""+owner.unitPrice*owner.quantity + 
						"元,不含通信费)");
		String str4 = owner.activity.getResources().getString(com.unicom.dcLoader.R.dimen.activity_horizontal_margin);
		owner.priceNameView = owner.payView.findViewById(R.id.paypricename);
		owner.priceNameView.setText("" + PayConfig.getInstance().productName + 
										""+str4+
										"["+owner.payChannel+"]");
		owner.descriptionView = owner.payView.findViewById(R.id.xinxishuoming);
		owner.descriptionView.setText("" + PayConfig.getInstance().productName+
				"兑换业务，确定购买请点击【确认支付】按钮将自动发送购买短信，成功后会收到扣费短信，并直接从你手机话费中扣除。");
		owner.payMethodView = owner.payView.findViewById(R.id.paysp);
		owner.payMethodView.setText("支付方式:通过中国电信手机支付");
		Button confirmBtn = owner.payView.findViewById(R.id.pay_ok);
		confirmBtn.setOnClickListener(new PayConfirmClickListener(owner));
		
		Button cancelBtn = owner.payView.findViewById(R.id.pay_cancl);
		cancelBtn.setOnClickListener(new PayCancelClickListener(owner));
		owner.activity.addContentView(owner.payView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

}
