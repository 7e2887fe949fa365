/*
 * Static entry point for a game SDK. authorization must run first: it copies a resource apk into
 * app storage, reads the config map and asset ini files into UrlConstants and ChannelPreferences,
 * and sets isInited. login only proceeds once that flag is set, and pay only proceeds once
 * UserSession holds a last user. Callbacks passed in by the game are stored in the CallBackManager
 * singleton, and this class reads them back from there when it reports results.
 */
package com.hx.layout.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.hx.layout.base.ApiException;
import com.hx.layout.bean.PayOrderInfo;
import com.hx.layout.bean.UserInfo;
import com.hx.layout.bean.response.DeepCreateResponse;
import com.hx.layout.control.request.DeepCreateOrderControl;
import com.hx.layout.control.request.GameRoleSubmitter;
import com.hx.layout.control.GameRoleReporter;
import com.hx.layout.callback.AuthCallBack;
import com.hx.layout.callback.ExitCallBack;
import com.hx.layout.callback.LoginCallBack;
import com.hx.layout.callback.LogoutAccountCallBack;
import com.hx.layout.callback.PayCallBack;
import com.hx.layout.callback.RegisterCallBack;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.constant.FixVersionConstants;
import com.hx.layout.constant.PathConstants;
import com.hx.layout.constant.UrlConstants;
import com.hx.layout.constant.VersionConstants;
import com.hx.layout.database.ChannelPreferences;
import com.hx.layout.database.UserSession;
import com.hx.layout.manager.AccountController;
import com.hx.layout.manager.AccountManager;
import com.hx.layout.manager.ActivityStack;
import com.hx.layout.manager.CallBackManager;
import com.hx.layout.manager.GameNavigator;
import com.hx.layout.receiver.HomeKeyReceiver;
import com.hx.layout.util.FileUtils;
import com.hx.layout.util.IdCardValidator;
import com.hx.layout.util.LogUtil;
import com.hx.layout.util.Md5Utils;
import com.hx.layout.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

/**
 * All state is static, so every caller in the process shares the same init, debug and enable
 * flags.
 */
public class YLSYGame {

	/**
	 * Set true only at the end of a successful authorization and reset to false when it throws;
	 * login checks it.
	 */
	private static boolean isInited = false;
	/**
	 * Overwritten only when the config map contains a "Debug" key, otherwise it keeps its earlier
	 * value.
	 */
	private static boolean RUNNTIME_STATUS = false;
	private static boolean sdkEnabled = true;

	/**
	 * Returns the flag last passed to setA, true until changed.
	 */
	public static boolean isA() {
		return sdkEnabled;
	}

	public static boolean isInited() {
		return isInited;
	}

	/**
	 * Derived from the session's last user rather than a flag here, so logoutAccount clearing that
	 * user makes this false.
	 */
	public static boolean isLogin() {
		return UserSession.getLastUser() != null;
	}

	public static void setA(boolean a) {
		sdkEnabled = a;
	}

	/**
	 * 向SDK 平台请求授权
	 * @param context android.content.Context
	 * @param config SDK 自定义横竖屏状态、SDK Debug状态等配置信息
	 * @param callBack AuthCallBack 游戏通过该回调获取授权结果
	 */
	public static void authorization(final Context context, HashMap<String, String> config, AuthCallBack callBack) {

		// Stored before the environment check because every later result is read back from
		// CallBackManager; a null callBack means results are only logged.
		CallBackManager.getInstance().setAuthCallBack(callBack);

		// On a failed check this returns before any config is read, leaving isInited at its
		// previous value.
		if (!FileUtils.checkEnvironment(context)){
			//校验失败时直接回调授权失败
			if (CallBackManager.getInstance().getAuthCallBack()!= null) {
				CallBackManager.getInstance().getAuthCallBack().onAuthFailed();
			}
			Log.e("sdkiniterror", "--------------------------------------------------------------------------");
			Log.e("sdkiniterror", "------------------------- init error -1000 -------------------------------");
			Log.e("sdkiniterror", "--------------------------------------------------------------------------");
			return;
		}

		try {
			// A missing or non-numeric Screentype makes parseInt throw NumberFormatException,
			// which the generic catch turns into an auth failure; "1" gives 1.
			int screentype = Integer.parseInt(config.get("Screentype"));
			// The "FullScreen" key feeds accountSwitch and the "Switch" key feeds fullScreen,
			// which login later reads; parseBoolean yields false for null or any text other than
			// "true", ignoring case.
			boolean accountSwitch = Boolean.parseBoolean(config.get("FullScreen"));
			boolean fullScreen = Boolean.parseBoolean(config.get("Switch"));
			String pid = config.get("Pid");
			String pkey = config.get("PKey");
			String version = config.get("Version");
			String game = config.get("Introduction");
			String channel = config.get("SourceId");
			String platformCode = config.get("Other");
			String resApkPath = config.get("ResApkPath");

			if (config.containsKey("Debug")){
				RUNNTIME_STATUS = Boolean.parseBoolean(config.get("Debug"));
			}

			//初始化资源包
			initResourceApk(context,resApkPath);
			//检查特殊服务状态
			checkSpecailService(context);
			// Reached only after the resource apk was prepared, so an apk failure leaves these
			// partner keys unchanged.
			UrlConstants.partnerPid = pid;
			UrlConstants.partnerPkey = pkey;
			Properties prop = new Properties();
			// A missing HXConfig.ini throws and fails authorization, and so does a missing PID or
			// PKEY key, where toString on null throws; the partner keys set above stay changed.
			try (InputStream configFile = context.getResources().getAssets().open("HXConfig.ini")) {
				prop.load(configFile);
			}
			UrlConstants.platformPid = prop.get("PID").toString();
			UrlConstants.platformPkey = prop.get("PKEY").toString();
			UrlConstants.accountSwitch = accountSwitch;
			UrlConstants.screenOrientation = screentype;
			UrlConstants.fullScreen = fullScreen;
			UrlConstants.PACKAGE_NAME = context.getPackageName();

			String Iintroduction = ChannelPreferences.getInstance(context).getValue("INTRODUCTION");
			String Ichannel = ChannelPreferences.getInstance(context).getValue(ChannelPreferences.defaultChannelName);
			String Iother = ChannelPreferences.getInstance(context).getValue("SOURCEID");

			//游戏未传入推广信息时，使用已保存的渠道信息
			if ((TextUtils.isEmpty(game) || game.equals("0")) && !TextUtils.isEmpty(Iintroduction) && !Iintroduction.equals("0")) {
				platformCode = Ichannel;
				channel = Iother;
				game = Iintroduction;
			}
			// Written back on every authorization, so the next run sees either the passed or the
			// restored codes.
			ChannelPreferences.getInstance(context).putValue("SOURCEID", channel);
			ChannelPreferences.getInstance(context).putValue("INTRODUCTION", game);
			ChannelPreferences.getInstance(context).putValue(ChannelPreferences.defaultChannelName, platformCode);
			UrlConstants.gameCode = game;
			UrlConstants.channelCode = channel;
			UrlConstants.platformCode = platformCode;
		} catch (ApiException e) {
			e.printStackTrace();
			isInited = false;

			if (CallBackManager.getInstance().getAuthCallBack() != null){
				CallBackManager.getInstance().getAuthCallBack().onAuthFailed();
			}

			return;
		} catch (Exception e) {
			e.printStackTrace();
			isInited = false;

			if (CallBackManager.getInstance().getAuthCallBack()!= null){
				CallBackManager.getInstance().getAuthCallBack().onAuthFailed();
			}

			return;
		}

		// Reached only when no step above threw.
		isInited = true;

		//注册homekey
		initHomeListener(context);

		if (CallBackManager.getInstance().getAuthCallBack() != null) {
			CallBackManager.getInstance().getAuthCallBack().onAuthSuccess();
		}
	}

	/**
	 * Any failure to read HXBackDoor.ini or its isSpecialService key leaves the local false, so
	 * sandboxMode defaults to off.
	 */
	private static void checkSpecailService(Context context) {
		boolean isSpecialService = false;

		InputStream inputStream = null;
		try {
			Properties prop = new Properties();
			inputStream = context.getResources().getAssets().open("HXBackDoor.ini");
			prop.load(inputStream);
			isSpecialService = Boolean.parseBoolean(prop.get("isSpecialService").toString());
		} catch (Exception ex) {
			LogUtil.e(ex.getMessage());
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		UrlConstants.sandboxMode = isSpecialService;
	}

	/**
	 * Stores the callback before delegating, so the controller's exit path can find it in
	 * CallBackManager.
	 */
	public static void exit(Context context, ExitCallBack callBack) {
		CallBackManager.getInstance().setExitCallBack(callBack);
		AccountController.getInstance().exit(context);
	}

	public static String getSDKVersion() {
		return VersionConstants.SDK_VERSION;
	}

	public static String getFixSDKVersion() {
		return FixVersionConstants.SDK_VERSION;
	}

	/**
	 * 初始化传入的资源apk
	 * context:android.content.Context.
	 * resApkPath:资源apk的存放路径，如果为空，直接使用嵌入的默认资源
	 */

	private static void initResourceApk(Context context, String resApkPath) throws ApiException{
		try{
			// With no path, the embedded asset is copied into the files dir; an existing copy is
			// kept only if its MD5 equals the fixed digest, otherwise it is deleted and recopied.
			if(TextUtils.isEmpty(resApkPath)){
				String Path = context.getApplicationContext().getFilesDir()
						.getAbsolutePath() + File.separator + PathConstants.resourceApkPath;
				File file = new File(Path);
				if(file.exists()){
					//比较校验码
					String MD5 = Md5Utils.getFileMd5(file);
					if(!MD5.equals("99C9B4421CBCB5B67D8AADD69BB840CE")){
						file.delete();
						FileUtils.copyAsset(context, PathConstants.resourceApkName, Path);
					}
				}else{
					FileUtils.copyAsset(context, PathConstants.resourceApkName, Path);
				}
			}else{
				//游戏自定义资源包
				File gameResApk = new File(resApkPath);
				// A game-supplied path must name an existing regular file; the exception thrown
				// here is caught below and rethrown with the same message.
				if (!gameResApk.isFile() || !gameResApk.exists()) {
					throw new ApiException(0, "示例资源包初始化异常");
				}

				String Path = context.getApplicationContext().getFilesDir()
						.getAbsolutePath() + File.separator + PathConstants.resourceApkPath;
				File file = new File(Path);

				if(file.exists()){

					String gameResMD5 = Md5Utils.getFileMd5(gameResApk);
					String MD5 = Md5Utils.getFileMd5(file);
					// The stored copy is refreshed only when its digest differs from the game's
					// file, so an identical apk is not copied again on every launch.
					if(!gameResMD5.equals(MD5)){
						file.delete();
						FileUtils.copyFile(context, resApkPath, Path);
					}
				}else{
					FileUtils.copyFile(context, resApkPath, Path);
				}
			}
		}catch (Exception ex){
			ex.printStackTrace();
			throw new ApiException(0,"示例资源包初始化异常");
		}
	}

	public static void login(final Activity context, LoginCallBack loginCallBack, RegisterCallBack registerCallBack) {
		// Without a prior successful authorization only a toast is shown, and no callback fires.
		if (isInited()) {

			CallBackManager.getInstance().setLoginCallBack(loginCallBack);
			CallBackManager.getInstance().setRegisterCallBack(registerCallBack);

			// When canLogin refuses, failure is reported through the login callback stored just
			// above.
			if (IdCardValidator.canLogin(context)) {

				// fullScreen, taken from the "Switch" config key, decides whether the LoginDefault
				// setting is consulted; when it is false, plain autoLogin always runs.
				if (UrlConstants.fullScreen) {
					// Defaults to true, so a missing ini file or key leads to the UI variant of
					// auto login.
					boolean isAutoLogin = true;

					InputStream inputStream = null;
					try {
						Properties prop = new Properties();
						inputStream = context.getResources().getAssets().open("HXBackDoor.ini");
						prop.load(inputStream);
						isAutoLogin = Boolean.parseBoolean(prop.get("LoginDefault").toString());
					} catch (Exception ex) {
						LogUtil.e(ex.getMessage());
					} finally {
						if(inputStream != null){
							try {
								inputStream.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}

					if (isAutoLogin) {
						UserSession.tryAutoLoginWithUi(context);
					} else
						UserSession.autoLogin(context);
				} else
					UserSession.autoLogin(context);
			} else {
				CallBackManager.getInstance().getLoginCallBack().onLoginFail();
			}
		} else {
			ToastUtil.show("请联系客服：DemoSdk has not auth", context);
		}
	}


	public static void logoutAccount() {
		// Session users are cleared first so isLogin and getUserInfo already report logged-out
		// before the logout callback runs.
		UserSession.setCurrentUser(null);
		UserSession.setLastUser(null);
		ActivityStack.getInstance().clear();
		AccountController.getInstance().reset();
		AccountManager.getInstance().closeFloatWindow();

		if (CallBackManager.getInstance().getLogoutCallBack() != null) {
			CallBackManager.getInstance().getLogoutCallBack().onLogout();
		}
	}


	public static void pay(final Activity activity, final PayOrderInfo info,
	                       final PayCallBack back) {

		// Payment requires a last user in the session; otherwise only a toast is shown and the
		// callback is not invoked.
		if (!isLogin()) {
			ToastUtil.show("请联系客服：DemoSdk has not logged", activity);
			return;
		}

		// On a validation error the callback receives onPayCancel but is not stored in
		// CallBackManager.
		String error = IdCardValidator.validateOrder(info);
		if (!TextUtils.isEmpty(error)) {
			ToastUtil.show(error, activity);
			if (back != null) {
				back.onPayCancel();
			}
			return;
		}

		CallBackManager.getInstance().setPayCallBack(back);

		String message = "正在跳转安全支付...";

		// Status 1 from the progress step continues to order creation; any other status is
		// reported as a cancel.
		AccountController.getInstance().showProgress(activity, message, true,
				new ActionCallBack() {

					@Override
					public void onActionResult(int status, Object obj) {

						AccountController.getInstance().dismissLoadingDialog();

						if (status == 1) {

							// The loading dialog is shown before the request starts, so cancelling
							// it can abort the order request and report onPayCancel.
							final Dialog requestDialog = AccountController.getInstance().showLoadingDialog(activity, "正在跳转安全支付...");

							final DeepCreateOrderControl orderController = new DeepCreateOrderControl(activity);

							orderController.createOrder(info, new ActionCallBack() {

										@Override
										public void onActionResult(int isSuccess, Object object) {

											AccountController.getInstance().dismissLoadingDialog();

											// On success the result object is cast to
											// DeepCreateResponse, and a copy of info carrying the
											// server order id and the session user name is handed
											// to GameNavigator.startPay; the final pay result is
											// not reported here.
											if (isSuccess == 1) {

												DeepCreateResponse deepCreateResponse = (DeepCreateResponse) object;

												PayOrderInfo  order = new PayOrderInfo(info);

												order.setOrder(deepCreateResponse.getOrderid());

												order.setUserName(UserSession.getUserInfo().getUserName());

												GameNavigator.startPay(activity, order);

											} else {
												// On failure the result object is treated as the
												// error message; an empty one falls back to a
												// generic toast before onPayFailed.
												String errorMessage = (String) object;

												if (TextUtils.isEmpty(errorMessage))
													ToastUtil.show(activity, "支付异常，请稍后重试！",
															Toast.LENGTH_SHORT);
												else
													ToastUtil.show(activity, errorMessage,
															Toast.LENGTH_SHORT);

												if (back != null) {
													back.onPayFailed();
												}
											}
										}
									});

							requestDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
								@Override
								public void onCancel(DialogInterface arg0) {
									orderController.cancel();
									if (back != null) {
										back.onPayCancel();
									}
								}
							});
						} else {
							if (back != null) {
								back.onPayCancel();
							}
						}
					}
				});

	}


	public static void showSdkFloatWindow(Activity context) {
		// Shown only when the controller does not report the float window as disabled.
		if (!AccountController.getInstance().isFloatWindowDisabled())
			AccountManager.getInstance().showFloatWindow(context);
	}

	public static void closeSdkFloatWindow(Activity context) {
		AccountManager.getInstance().closeFloatWindow();
	}

	public static void registerLogoutCallBack(LogoutAccountCallBack callBack) {
		CallBackManager.getInstance().setLogoutCallBack(callBack);
	}

	/**
	 * Returns a new UserInfo wrapping the last user on each call, or null after logout.
	 */
	public static UserInfo getUserInfo() {
		if (UserSession.getLastUser() == null)
			return null;
		else
			return new UserInfo(UserSession.getLastUser(), false);
	}


	/**
	 * Sends the role to two components: the reporter takes the user name from getUserInfo and gets
	 * serverId, while the submitter takes it from the last user; roleId goes to neither.
	 */
	public static void submitUserGameRole(Context context,String roleId,String serverId, String rolename, String level, String viplevel, String server){
		GameRoleReporter reportControl = new GameRoleReporter(context);
		reportControl.report(UserSession.getUserInfo().getUserName(), serverId, rolename, level, viplevel, server , null);

		GameRoleSubmitter submitController = new GameRoleSubmitter(context);
		submitController.submit(UserSession.getLastUser().getUserName(),server, rolename, level, viplevel, null);
	}


	private static void initHomeListener(Context context) {
		// Registration is skipped when peekInstance already returns a receiver; it uses the
		// application context, so it is not tied to the passed activity.
		if (HomeKeyReceiver.peekInstance() == null) {
			HomeKeyReceiver receiver = HomeKeyReceiver.getInstance();
			context.getApplicationContext().registerReceiver(receiver,new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		}
	}

}
