package com.alipay.sdk.pay.demo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Stand-in for the payment SDK's screen, which is not rebuilt here: it makes no payment, answers
 * unpaid (RESULT_CANCELED) and returns at once.
 */
public class PayDemoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Toast.makeText(this, "支付不可用,未支付", Toast.LENGTH_LONG).show();
		setResult(RESULT_CANCELED);
		finish();
	}
}
