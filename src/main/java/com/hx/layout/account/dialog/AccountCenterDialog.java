/*
 * Shows the account-center dialog. On each show it opens a loading dialog and sends a
 * RealNameRequest for the session user, and the reply goes to a PersonalInfoCallBack built around
 * this dialog. updateRankInfo fills the VIP level, progress, voucher count, balance, phone state,
 * names and avatar from a PersonalInfo. updatePersonalInfo and updateBindPhone refresh only parts
 * of the screen after edits made elsewhere. onClick routes each row click by view id to
 * AccountController or GameNavigator, and most of these calls pass mPersonalInfo or the session
 * user name. Views, listeners and the callback exist only after onCreate, and a pending request is
 * cancelled when a new show starts or the window detaches.
 */
package com.hx.layout.account.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.layout.base.BaseCenterDialog;
import com.hx.layout.bean.PersonalInfo;
import com.hx.layout.bean.UserInfo;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.constant.UrlConstants;
import com.hx.layout.database.UserSession;
import com.hx.layout.image.ImageLoadOrder;
import com.hx.layout.image.ImageLoader;
import com.hx.layout.manager.AccountController;
import com.hx.layout.manager.AccountManager;
import com.hx.layout.manager.GameNavigator;
import com.hx.layout.resource.ResourceHelper;
import com.hx.layout.request.RealNameRequest;
import com.hx.layout.util.ContextHelper;
import com.hx.layout.util.ToastUtil;
import com.hx.layout.widget.CircleImageView;
import com.rennotia.fixpatch.AntilazyLoad;

public class AccountCenterDialog extends BaseCenterDialog implements
		View.OnClickListener {

	/**
	 * Root view inflated from the yl_dialog_account_center layout in onCreate; every findView
	 * lookup in initViews searches inside it.
	 */
	private View contentView;

	/**
	 * The profile the dialog currently holds; onClick, updatePersonalInfo and updateBindPhone all
	 * read it, so it must be set before any of them runs.
	 */
	PersonalInfo mPersonalInfo;
	private ImageView imgClose;
	private TextView tvTitle;
	private LinearLayout userSafetyLayout;
	private TextView usernameText;
	private TextView safetyStateText;
	private TextView voucherNumText;
	private TextView lbBalanceText;// 红蟹币余额
	private TextView userINameText;
	private CircleImageView avatarImage;
	private LinearLayout layoutPayRecord;
	private LinearLayout layoutVoucher;
	private LinearLayout layoutLbPay;
	private LinearLayout layoutCustomerService;
	private LinearLayout updatePwdLayout;
	private LinearLayout layoutDeleteAccount;
	private Button switchAccountButton;
	/**
	 * 更新用户个人资料
	 */
	private RelativeLayout updateInfoLayout;
	private ProgressBar vipProgressBar;
	/**
	 * vip等级名 例如 VIP0 VIP1
	 */
	private TextView vipNameText;
	/**
	 * vip提示文字（经验值/升级经验值）
	 */
	private TextView vipProgressText;
	/**
	 * vip 等级图标
	 */
	private ImageView vipLogoImage;
	/**
	 * 显示当前版本信息
	 */
	private TextView versionText;
	/**
	 * Created in onCreate and used to load both the rank icon and the avatar from their URLs.
	 */
	private ImageLoader mImageLoader;

	public AccountCenterDialog(Context context) {
		super(context);
		// Boolean.FALSE unboxes to false, so this print never runs; only the reference to the
		// AntilazyLoad class remains.
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * Fills the rank, voucher, balance, phone-binding, name and avatar views from one
	 * PersonalInfo, without storing it in mPersonalInfo.
	 */
	final void updateRankInfo(PersonalInfo personalInfo) {
		// 等级图标
		mImageLoader.loadImage(personalInfo.getRankImage(), vipLogoImage, true);
		// 等级进度条
		vipProgressBar.setMax(100);
		// Experience and next-level points are strings parsed as integers, so both must be numeric
		// and the points non-zero. The result is a whole percent on a 0–100 bar: for example, 37
		// of 120 gives 3700 / 120 = 30.
		vipProgressBar
				.setProgress(Integer.valueOf(personalInfo.getExperience())
						* 100
						/ Integer.valueOf(personalInfo.getNextLevlePoints()));
		// 等级名称
		vipNameText.setText("VIP" + personalInfo.getVipLevle());
		// 等级进度提示文字
		vipProgressText.setText(personalInfo.getExperience() + "/"
				+ personalInfo.getNextLevlePoints());

		// A null voucher list and an empty one both show a count of zero.
		if ((personalInfo.getVoucherList() != null)
				&& (personalInfo.getVoucherList().size() > 0)) {
			voucherNumText.setText(personalInfo.getVoucherList().size()
					+ " 张");
		} else {
			voucherNumText.setText("0 张");
		}

		lbBalanceText.setText("红蟹币余额：" + personalInfo.getLbBalance());

		// TextUtils.isEmpty treats null and empty alike, so any non-empty phone counts as bound.
		if (TextUtils.isEmpty(personalInfo.getBindPhone())) {
			safetyStateText.setText("未设置");
		} else {
			safetyStateText.setText("已绑定");
		}

		// 设置数据
		this.usernameText.setText(personalInfo.getUsername());
		this.userINameText.setText(personalInfo.getUserIName());

		// The default avatar drawable is set first, and loadImage then targets the same view with
		// the URL image.
		avatarImage.setImageDrawable(ResourceHelper.getInstance(mContext)
				.getDrawable("personal_default_img"));
		mImageLoader.loadImage(personalInfo.getImageUrl(), avatarImage, true);

	}

	/**
	 * Looks up each view by resource name inside contentView, so it must run after onCreate
	 * inflates the layout; initListener relies on these fields being set.
	 */
	private void initViews() {
		this.imgClose = (ImageView) ResourceHelper.getInstance(this.mContext).findView(
				this.contentView, "win_close");
		this.tvTitle = (TextView) ResourceHelper.getInstance(this.mContext).findView(
				this.contentView, "win_title");

		usernameText = (TextView) ResourceHelper.getInstance(mContext).findView(contentView,
				"tv_float_username");
		safetyStateText = (TextView) ResourceHelper.getInstance(mContext).findView(contentView,
				"tv_safety_state");
		voucherNumText = (TextView) ResourceHelper.getInstance(mContext).findView(contentView,
				"tv_voucher_num");
		lbBalanceText = (TextView) ResourceHelper.getInstance(mContext).findView(contentView,
				"tv_lb_balance");
		userINameText = (TextView) ResourceHelper.getInstance(mContext).findView(contentView,
				"et_personal_iname");
		avatarImage = (CircleImageView) ResourceHelper.getInstance(mContext).findView(
				contentView, "iv_personal_logo");

		updatePwdLayout = (LinearLayout) ResourceHelper.getInstance(mContext).findView(
				contentView, "layout_update_pwd");
		userSafetyLayout = (LinearLayout) ResourceHelper.getInstance(mContext).findView(
				contentView, "layout_user_safety");
		layoutPayRecord = (LinearLayout) ResourceHelper.getInstance(mContext).findView(
				contentView, "layout_pay_record");
		layoutVoucher = (LinearLayout) ResourceHelper.getInstance(mContext).findView(
				contentView, "layout_voucher");

		layoutCustomerService = (LinearLayout) ResourceHelper.getInstance(mContext).findView(
				contentView, "layout_customer_service");
		layoutDeleteAccount = (LinearLayout) ResourceHelper.getInstance(this.mContext)
				.findView(this.contentView, "layout_delete_accout");

		layoutLbPay = (LinearLayout) ResourceHelper.getInstance(mContext).findView(contentView,
				"layout_lb_pay");
		switchAccountButton = (Button) ResourceHelper.getInstance(mContext).findView(
				contentView, "bnt_switch_account");
		updateInfoLayout = (RelativeLayout) ResourceHelper.getInstance(mContext).findView(
				contentView, "rl_update_info");
		vipProgressBar = (ProgressBar) ResourceHelper.getInstance(mContext).findView(
				contentView, "vipProgressBar");
		vipNameText = (TextView) ResourceHelper.getInstance(mContext).findView(contentView,
				"tv_vip_name");
		vipProgressText = (TextView) ResourceHelper.getInstance(mContext).findView(contentView,
				"tv_vip_progress");
		vipLogoImage = (ImageView) ResourceHelper.getInstance(mContext).findView(contentView,
				"iv_vip_logo");
		versionText = (TextView) ResourceHelper.getInstance(mContext).findView(contentView,
				"tv_version");

		// The switch-account button is hidden unless UrlConstants.accountSwitch is true.
		if (!UrlConstants.accountSwitch) {
			switchAccountButton.setVisibility(View.GONE);
		}

		tvTitle.setText("个人中心");
		versionText.setText("v1.5");

		this.imgClose.setVisibility(View.VISIBLE);
		avatarImage.setImageDrawable(ResourceHelper.getInstance(this.mContext)
				.getDrawable("personal_default_img"));
	}

	/**
	 * The current user-info request; show replaces it on every call and onDetachedFromWindow
	 * cancels it.
	 */
	private RealNameRequest userInfoTask;
	private ActionCallBack infoCallback;

	/**
	 * Built once in onCreate and reused for every request that show sends.
	 */
	private void initCallBack() {
		infoCallback = new PersonalInfoCallBack(this);
	}

	/**
	 * Every clickable row shares this dialog as its listener; onClick tells them apart by view id.
	 */
	private void initListener() {
		this.imgClose.setOnClickListener(this);
		updateInfoLayout.setOnClickListener(this);
		updatePwdLayout.setOnClickListener(this);
		userSafetyLayout.setOnClickListener(this);
		layoutPayRecord.setOnClickListener(this);
		layoutVoucher.setOnClickListener(this);
		layoutLbPay.setOnClickListener(this);
		layoutCustomerService.setOnClickListener(this);
		layoutDeleteAccount.setOnClickListener(this);
		switchAccountButton.setOnClickListener(this);
	}

	/**
	 * 更新个人资料
	 */
	public void updatePersonalInfo(PersonalInfo personalInfo) {
		// Merges an edited profile into mPersonalInfo. The incoming profile supplies its own
		// fields, while vouchers, password, balance, email, phone, experience, level, next-level
		// points, integral and game token are copied over from the current mPersonalInfo. Only the
		// nickname and avatar views are refreshed.
		PersonalInfo clonePersonalInfo = null;
		try {
			clonePersonalInfo = (PersonalInfo) personalInfo.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
			// If cloning is refused, the caller's own object is used instead, and the setters
			// below change it in place.
			clonePersonalInfo = personalInfo;
		}
		// mPersonalInfo must be non-null here, because every kept field is read from it.
		clonePersonalInfo.setVoucherList((this.mPersonalInfo.getVoucherList()));
		clonePersonalInfo.setPassword(this.mPersonalInfo.getPassword());
		clonePersonalInfo.setLbBalance(this.mPersonalInfo.getLbBalance());
		clonePersonalInfo.setEmail(this.mPersonalInfo.getEmail());
		clonePersonalInfo.setBindPhone(this.mPersonalInfo.getBindPhone());
		clonePersonalInfo.setExperience(this.mPersonalInfo.getExperience());
		clonePersonalInfo.setVipLevle(this.mPersonalInfo.getVipLevle());
		clonePersonalInfo.setNextLevlePoints(this.mPersonalInfo
				.getNextLevlePoints());
		clonePersonalInfo.setIntegral(this.mPersonalInfo.getIntegral());// 设置积分值
		clonePersonalInfo.setGametoken(this.mPersonalInfo.getGametoken());// 设置gametoken
		this.mPersonalInfo = clonePersonalInfo;
		// 设置数据
		this.userINameText.setText(personalInfo.getUserIName());
		this.avatarImage.setImageDrawable(ResourceHelper.getInstance(this.mContext)
				.getDrawable("personal_default_img"));
		mImageLoader.loadImage(personalInfo.getImageUrl(), avatarImage, true);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Reports the attach to AccountManager; onDetachedFromWindow sends the matching detach.
		AccountManager.getInstance().onDialogAttached();
	}

	@Override
	public void onClick(View view) {
		// Ids are compared in an if-else chain, so the first match wins and a view with no match
		// does nothing.
		int id = view.getId();
		if (id==this.imgClose.getId()) {
			AccountController.getInstance().closeAccountCenter();
		}else if (id==this.updateInfoLayout.getId()){
      //更新用户资料界面
        GameNavigator.openUserInfo(ContextHelper.getActivity(mContext), mPersonalInfo);
		}else if (id==this.updatePwdLayout.getId()){
			//修改用户密码界面
			AccountController.getInstance().showUpdatePasswordDialog(mContext);
		}else if (id==this.userSafetyLayout.getId()){
			//判断用户是否绑定手机号码
			if (TextUtils.isEmpty(mPersonalInfo.getBindPhone())) {
				//进入绑定手机号码界面
				AccountController.getInstance().showBindSafetyDialog(mContext,mPersonalInfo.getBindPhone(), UserSession.getUserInfo().getUserName());
			}else{
				//进入查看绑定手机界面
				AccountController.getInstance().showBoundPhoneDialog(mContext,mPersonalInfo.getBindPhone(), UserSession.getUserInfo().getUserName());
			}
		}else if(id == this.layoutPayRecord.getId()){
			//进入充值记录
			AccountController.getInstance().showPayRecordDialog(mContext);
		}else if(id == this.layoutVoucher.getId()){
			//进入代金券界面
			AccountController.getInstance().showVoucherDialog(mContext);
		}else if(id ==this.layoutLbPay.getId()){
			// With a non-empty session user name u, the URL becomes mobileWebUrl + "?username=" +
			// u. A null or empty name leaves the base URL unchanged.
			String url = UrlConstants.mobileWebUrl;
			if (!TextUtils.isEmpty(UserSession.getUserInfo().getUserName())) {
				url += "?username=" + UserSession.getUserInfo().getUserName();
			}
			AccountController.getInstance().showWebDialog(this.mContext, "红蟹币充值", url);
		}else if(id ==this.layoutCustomerService.getId()){
			//进入客服界面
			ToastUtil.show("客服功能暂未开启",mContext);
		}else if(id ==this.layoutDeleteAccount.getId()){
			// Passes the bound phone, which may be empty, and the session user name to the
			// delete-account dialog.
			AccountController.getInstance().showDeleteAccountDialog(mContext,mPersonalInfo.getBindPhone(), UserSession.getUserInfo().getUserName());
		}else if(id ==this.switchAccountButton.getId()){
			// The switch-account dialog receives a LogoutClickListener bound to this dialog.
			AccountController.getInstance().showSwitchAccountDialog(mContext, new LogoutClickListener(this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order matters here. The layout must be inflated before initViews searches it, the
		// views must exist before initListener attaches to them, and infoCallback must be built
		// before show sends a request.
		this.contentView = ResourceHelper.getInstance(this.mContext).inflateLayout(
				"yl_dialog_account_center");
		setContentView(this.contentView);
		mImageLoader = ImageLoader.getInstance(3, ImageLoadOrder.LIFO);
		initViews();
		initListener();
		initCallBack();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops the pending request, if there is one, when the dialog leaves the window.
		if (userInfoTask != null) {
			userInfoTask.cancel();
		}
		AccountManager.getInstance().onDialogDetached(mContext);
	}

	@Override
	public void show() {
		// On the first call, super.show() runs onCreate, so the views and infoCallback exist
		// before the request below is sent.
		super.show();
		// The loading dialog gets a DialogCancelListener bound to this dialog, which runs if that
		// dialog is cancelled.
		AccountController.getInstance().showLoadingDialog(mContext, "正在加载中...")
				.setOnCancelListener(new DialogCancelListener(this));
		// 获取用户信息
		if (userInfoTask != null) {
			// The earlier request is cancelled so that only the newest one is kept.
			userInfoTask.cancel();
		}
		userInfoTask = new RealNameRequest(mContext);
		// Sends the session user wrapped in a UserInfo whose flag is false; the reply goes to
		// infoCallback.
		userInfoTask.send(
				new UserInfo(UserSession.getUserInfo(),
						false), infoCallback);
	}

	/**
	 * Stores the new phone in mPersonalInfo and updates only the safety text, using the same
	 * null-or-empty test as updateRankInfo.
	 */
	public void updateBindPhone(String phone) {
		mPersonalInfo.setBindPhone(phone);
		if (TextUtils.isEmpty(phone)) {
			safetyStateText.setText("未设置");
		} else {
			safetyStateText.setText("已绑定");
		}
	}
}
