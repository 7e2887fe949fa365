package com.hx.layout.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hx.layout.api.UserCenterApi;
import com.hx.layout.base.BaseActivity;
import com.hx.layout.bean.PayInfoWrapper;
import com.hx.layout.bean.PayOrderInfo;
import com.hx.layout.callback.PayCallBack;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.manager.AccountController;
import com.hx.layout.manager.CallBackManager;
import com.hx.layout.pay.PayControl;
import com.hx.layout.request.UserCenterRequest;
import com.hx.layout.resource.ResourceHelper;
import com.raldanor.safetypay.PudSafePayConstans;

import java.util.ArrayList;
import java.util.List;

/**
 * The pay centre: lists the pay methods the server offers for the order, runs the chosen one through
 * PayControl and reports the outcome to the game's PayCallBack, then closes.
 */
public class PayCenterActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/** The order GameNavigator.startPay opens this screen for (already created on the server). */
	public static PayOrderInfo order;

	private View contentView;
	private ListView methodList;
	List<UserCenterApi.PayWay> payWays = new ArrayList<UserCenterApi.PayWay>();
	private UserCenterRequest listRequest;
	private PayControl payControl;
	private BroadcastReceiver plugReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = ResourceHelper.getInstance(this).inflateLayout("yl_activity_pay_center");
		setContentView(contentView);
		((TextView) ResourceHelper.getInstance(this).findView(contentView, "win_title")).setText("安全支付");
		((TextView) ResourceHelper.getInstance(this).findView(contentView, "tv_pay_order"))
				.setText(order.getProductName() + "  " + order.getAmount() + "元");
		ImageView imgBack = (ImageView) ResourceHelper.getInstance(this).findView(contentView, "win_back");
		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		methodList = (ListView) ResourceHelper.getInstance(this).findView(contentView, "lv_pay_methods");
		methodList.setOnItemClickListener(this);

		payControl = new PayControl(this);
		listRequest = new UserCenterRequest(this);
		listRequest.payList(order.getUserName(), order.getOrder(), order.getAmount(), new ActionCallBack() {
			@Override
			public void onActionResult(int code, Object data) {
				// A list that cannot be had ends the payment; the request has shown why.
				if (code != 1) {
					payOver(code == 3 ? 3 : 6);
					return;
				}
				payWays = ((UserCenterApi.PayListResponse) data).getData();
				List<String> names = new ArrayList<String>();
				for (UserCenterApi.PayWay payWay : payWays) {
					names.add(payWay.getName());
				}
				methodList.setAdapter(new ArrayAdapter<String>(PayCenterActivity.this,
						android.R.layout.simple_list_item_1, names));
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final PayInfoWrapper payInfo = new PayInfoWrapper(order, payWays.get(position).getPayMethod());
		// Method 9 pays through the HX safe-pay plug-in app: until it is installed, the tip offers it first.
		if (payInfo.getPayMethod() == 9 && !isPayPlugInstalled()) {
			AccountController.getInstance().showPayTipDialog(this, new ActionCallBack() {
				@Override
				public void onActionResult(int code, Object data) {
					AccountController.getInstance().dismissPayTipDialog();
					if (code == 1) {
						startPay(payInfo);
					} else {
						payOver(3);
					}
				}
			});
			return;
		}
		startPay(payInfo);
	}

	private boolean isPayPlugInstalled() {
		try {
			getPackageManager().getPackageInfo(PudSafePayConstans.PACKAGENAME_HX, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	private void startPay(PayInfoWrapper payInfo) {
		payControl.startPay(payInfo, new ActionCallBack() {
			@Override
			public void onActionResult(int code, Object data) {
				// Alipay answers (1, resultStatus): 9000 paid, 8000 being processed, 6001 cancelled.
				if (code == 1) {
					code = "9000".equals(data) ? 5 : "8000".equals(data) ? 4 : "6001".equals(data) ? 3 : 6;
				}
				payOver(code);
			}
		});
	}

	@Override
	public void onBackPressed() {
		AccountController.getInstance().showExitPayDialog(this, new ActionCallBack() {
			@Override
			public void onActionResult(int code, Object data) {
				payOver(3);
			}
		}, true);
	}

	/**
	 * WXGFWebActivity's outcome: "wxgfh5_success", "wxgfh5_paying" (left for WeChat, not yet
	 * confirmed) or "wxgfh5_cancel".
	 */
	public void wxgfPayOver(String result) {
		if ("wxgfh5_success".equals(result)) {
			payOver(5);
		} else if ("wxgfh5_paying".equals(result)) {
			payOver(4);
		} else {
			payOver(3);
		}
	}

	/**
	 * Reports to the game and closes: 5 paid, 6 failed, 4 not yet confirmed, anything else
	 * cancelled.
	 */
	public void payOver(int code) {
		PayCallBack callBack = CallBackManager.getInstance().getPayCallBack();
		if (callBack != null) {
			if (code == 5) {
				callBack.onPaySuccess();
			} else if (code == 6) {
				callBack.onPayFailed();
			} else if (code == 4) {
				callBack.onPayChecking();
			} else {
				callBack.onPayCancel();
			}
		}
		finish();
	}

	/**
	 * The WeChat pay plug-ins (HX, LBWan) answer with a broadcast carrying
	 * PudSafePayConstans.KEY_CODE.
	 */
	public void listenPlugResult() {
		if (plugReceiver != null) {
			return;
		}
		plugReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String code = intent.getStringExtra(PudSafePayConstans.KEY_CODE);
				payOver(PudSafePayConstans.VALUE_PAY_SUCCESS.equals(code) ? 5
						: PudSafePayConstans.VALUE_PAY_CANCEL.equals(code) ? 3 : 6);
			}
		};
		IntentFilter filter = new IntentFilter(PudSafePayConstans.PAY_ACTION_HX);
		filter.addAction(PudSafePayConstans.PAY_ACTION_LBWAN);
		// The plug-in is another app, so the receiver must be exported.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(plugReceiver, filter, Context.RECEIVER_EXPORTED);
		} else {
			registerReceiver(plugReceiver, filter);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		listRequest.cancel();
		payControl.cancelPay();
		if (plugReceiver != null) {
			unregisterReceiver(plugReceiver);
		}
	}
}
