/*
 * Shows a splash screen while channel authorization runs. onCreate sets up the window and
 * orientation, inflates a layout looked up by name, loads a properties file from assets and
 * applies it to the background, the logo and the tip rows. When a tip row is shown, a Timer ticks
 * every 200 ms and posts to a main-thread Handler. The Handler lights one of four dots in turn and
 * calls AuthManager once, on the fifth tick. Either auth result cancels the timer, finishes the
 * activity and forwards the result to the secondary callback held by AuthCallbackHolder.
 */
package com.syvavel.supersdk.view.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvavel.supersdk.api.KuLSuperSDK;
import com.syvavel.supersdk.manager.AuthManager;
import com.syvavel.supersdk.callback.KuLAuthCallBack;
import com.syvavel.supersdk.core.AuthCallbackHolder;
import com.syvavel.supersdk.model.params.ScreenType;
import com.syvavel.bridge196jh.deep.util.LogUtil;
import com.syvavel.supersdk.utils.ScreenUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

public class KuLInitAuthActivity extends Activity {

	private RelativeLayout layoutRoot;
	
	private LinearLayout layoutLogo;
	private ImageView imgLogo;
	
	private LinearLayout layoutTip;		//顶部 tip
	private ImageView imgTip1;
	private ImageView imgTip2;
	private ImageView imgTip3;
	private ImageView imgTip4;
	
	private LinearLayout layoutBottomTip;	//底部 tip
	private ImageView imgBottomTip1;
	private ImageView imgBottomTip2;
	private ImageView imgBottomTip3;
	private ImageView imgBottomTip4;
	
	private int animPosition = 0;	//	tip 效果位置 0-3		0、1、2、3
	private int animSize = 0;		//  tip监听次数
	private static final int animRefreshSum = 5; //  tip监听总量(监听到animRefreshSum的值，开始执行渠道授权登陆)
	
	private boolean isRunChannelAuth = false;		//是否执行了渠道授权
	private Timer tipTimer;		//tip 动画定时器，页面销毁时停止
	/**
	 * Root view inflated in onCreate; every findViewById in initView searches inside it.
	 */
	private View contentView;
	
	//授权Activity配置
	private String backGroundDrawableName;
	/**
	 * These config fields keep their Java defaults (false, null, 0) for any key that
	 * initGuideConfig did not reach before an exception.
	 */
	private boolean isShowLogoLayout;
	private boolean isShowLogoView;
	private boolean isShowTipLayout;
	private String tipLayoutGravity;
	private int logoViewWidth;
	private int logoViewHeight;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		/**
		 * 全屏显示
		 * true  全屏
		 * false 非全屏
		 */
		if(KuLSuperSDK.getFullScreen()) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		
		if(KuLSuperSDK.getScreenType() == ScreenType.SCREEN_LAND){
			//横屏
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}else{
			//竖屏
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		
		// The layout is resolved by name at runtime, so it must exist in the host package's
		// resources; getIdentifier returns 0 for an unknown name, and inflating 0 throws.
		int authLayout = getResources().getIdentifier("kulsdk_auth_layout", "layout", getPackageName());
		contentView = LayoutInflater.from(this).inflate(authLayout, null);
		setContentView(contentView);

        //初始化 授权页面配置文件
        initGuideConfig();

		// Must come after initGuideConfig, because initView reads the fields that method fills.
		initView();
	}

	private void initView() {
		
		int rootlayout = getResources().getIdentifier("kulsdk_auth_rootlayout", "id", getPackageName());
		layoutRoot= (RelativeLayout) contentView.findViewById(rootlayout);
		
		int authLogoLayoutId = getResources().getIdentifier("kulsdk_auth_logolayout", "id", getPackageName());
		layoutLogo= (LinearLayout) contentView.findViewById(authLogoLayoutId);
		
		int authLogoId = getResources().getIdentifier("kulsdk_auth_logo", "id", getPackageName());
		imgLogo= (ImageView) contentView.findViewById(authLogoId);
		
		int idAuthTipLayout = getResources().getIdentifier("kulsdk_auth_tiplayout", "id", getPackageName());
		layoutTip= (LinearLayout) contentView.findViewById(idAuthTipLayout);
		
		int idAuthTipImg1 = getResources().getIdentifier("kulsdk_auth_tip1", "id", getPackageName());
		imgTip1= (ImageView) contentView.findViewById(idAuthTipImg1);
		
		int idAuthTipImg2 = getResources().getIdentifier("kulsdk_auth_tip2", "id", getPackageName());
		imgTip2= (ImageView) contentView.findViewById(idAuthTipImg2);
		
		int idAuthTipImg3 = getResources().getIdentifier("kulsdk_auth_tip3", "id", getPackageName());
		imgTip3= (ImageView) contentView.findViewById(idAuthTipImg3);
		
		int idAuthTipImg4 = getResources().getIdentifier("kulsdk_auth_tip4", "id", getPackageName());
		imgTip4= (ImageView) contentView.findViewById(idAuthTipImg4);
		
		
		int bottomLayoutId = getResources().getIdentifier("kulsdk_auth_tiplayout_bottom", "id", getPackageName());
		layoutBottomTip= (LinearLayout) contentView.findViewById(bottomLayoutId);
		
		int authBottomTip1Id = getResources().getIdentifier("kulsdk_auth_bottom_tip1", "id", getPackageName());
		imgBottomTip1= (ImageView) contentView.findViewById(authBottomTip1Id);
		
		int authBottomTip2Id = getResources().getIdentifier("kulsdk_auth_bottom_tip2", "id", getPackageName());
		imgBottomTip2= (ImageView) contentView.findViewById(authBottomTip2Id);
		
		int authBottomTip3Id = getResources().getIdentifier("kulsdk_auth_bottom_tip3", "id", getPackageName());
		imgBottomTip3= (ImageView) contentView.findViewById(authBottomTip3Id);
		
		int authBottomTip4Id = getResources().getIdentifier("kulsdk_auth_bottom_tip4", "id", getPackageName());
		imgBottomTip4= (ImageView) contentView.findViewById(authBottomTip4Id);
		
		// getAssetsDrawable returns null on any load error, which leaves the root with no
		// background.
		layoutRoot.setBackgroundDrawable(getAssetsDrawable(backGroundDrawableName));
		
		if(isShowLogoLayout){
			layoutLogo.setVisibility(View.VISIBLE);
			if(isShowLogoView){
				imgLogo.setVisibility(View.VISIBLE);
				// The cast assumes the logo's parent is a LinearLayout; width and height are the
				// pixel values computed from the config.
				LinearLayout.LayoutParams params	= (LinearLayout.LayoutParams) imgLogo.getLayoutParams();
				params.width =logoViewWidth;
				params.height =logoViewHeight;
				imgLogo.setLayoutParams(params);
				imgLogo.setImageDrawable(getAssetsDrawable("kulsdk_auth_logo.png"));
			}else{
				imgLogo.setVisibility(View.INVISIBLE);
			}
			
			if(isShowTipLayout){
				// Any TipLayoutGravity other than "bottom", including null after a failed config
				// read, selects the top row.
				if("bottom".equals(tipLayoutGravity)){
					layoutBottomTip.setVisibility(View.VISIBLE);
					layoutTip.setVisibility(View.GONE);
					// Channel auth is started only from the tip timer ticks, so it begins only on
					// the two branches that call starTipAnim.
					starTipAnim(layoutBottomTip);
				}else{
					layoutTip.setVisibility(View.VISIBLE);
					layoutBottomTip.setVisibility(View.GONE);
					starTipAnim(layoutTip);
				}
			}else{
				layoutTip.setVisibility(View.INVISIBLE);
				layoutBottomTip.setVisibility(View.INVISIBLE);
			}
			
		}else{
			// The tip rows are not touched on this branch and keep whatever visibility the layout
			// declares.
			layoutLogo.setVisibility(View.INVISIBLE);
		}
		
	}
	
	/**
	 * 初始化 授权页面配置文件
	 */
	private void initGuideConfig(){
		animSize=0;
		isRunChannelAuth =false;
		
		InputStream inputStream = null;
		try{
            Properties properties = new Properties();

            // Properties.get returns null for an absent key, and the toString call on that result
            // then throws.
            inputStream = getResources().getAssets().open("kulsdk_guide_res/kulsdk_guide_config.ini");
            properties.load(inputStream);
            
            // Keys are read in order, so an exception on one key leaves it and all later fields
            // unset; the catch only logs the message.
            backGroundDrawableName = properties.get("BackGroundDrawable").toString();
            isShowLogoLayout =Boolean.parseBoolean( properties.get("IsShowLogoLayout").toString());
            isShowLogoView =Boolean.parseBoolean( properties.get("IsShowLogoView").toString());
            isShowTipLayout =Boolean.parseBoolean( properties.get("IsShowTipLayout").toString());
            tipLayoutGravity = properties.get("TipLayoutGravity").toString();
            // LogoViewWidth and LogoViewHeight are parsed as integers, converted with
            // ScreenUtil.dip2px, and later used as layout pixel sizes.
            logoViewWidth =ScreenUtil.dip2px(this, Integer.parseInt(properties.get("LogoViewWidth").toString()));
            logoViewHeight =ScreenUtil.dip2px(this, Integer.parseInt(properties.get("LogoViewHeight").toString()));
        }catch (Exception e) {
			LogUtil.e(e.getMessage());
		}finally{
			if(inputStream != null){
				try {
					inputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * 从Assets中读取指定图片并返回draw
	 */
	private Drawable getAssetsDrawable(String name){
		Drawable drawable = null;
		InputStream inputStream = null;
		try{
			// Names are relative to the kulsdk_guide_res asset folder.
			inputStream = getResources().getAssets().open("kulsdk_guide_res/"+name);
			// OutOfMemoryError is caught as well, so an image too large to decode yields null
			// instead of ending the process.
			drawable =  Drawable.createFromStream(inputStream, null);
		}catch (IOException e) {
			e.printStackTrace();
		}catch (OutOfMemoryError e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(inputStream != null){
				try {
					inputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return drawable;
	}
	
	/**
	 * 动态图开启
	 */
	private void starTipAnim(View layout){
		// The id picks which row the handler updates; it is compared against layoutTip and
		// layoutBottomTip on each tick.
		final int id =layout.getId();
		// Kept in tipTimer so onDestroy can cancel it; the final local copy is what the auth
		// callbacks cancel.
		final Timer timer = tipTimer = new Timer();
		
		timer.schedule(new TimerTask() {
			// The Handler is built when this TimerTask is constructed on the UI thread, so it
			// binds to the main looper and handleMessage runs there, while run fires on the
			// Timer's own thread.
			private Handler mHandler = new Handler(){
				@Override
                public void handleMessage(Message msg) {  
                    super.handleMessage(msg);

            		// Both dot images are decoded from assets again on every tick.
            		Drawable darkDrawable = getAssetsDrawable("kulsdk_auth_tip_dark.png");
            		Drawable orangeDrawable = getAssetsDrawable("kulsdk_auth_tip_orange.png");
            		
                    if(id == layoutTip.getId()){
                    	if(animPosition==0){
        					imgTip1.setImageDrawable(orangeDrawable);
        					imgTip2.setImageDrawable(darkDrawable);
        					imgTip3.setImageDrawable(darkDrawable);
        					imgTip4.setImageDrawable(darkDrawable);
        				}else if(animPosition==1){
        					imgTip1.setImageDrawable(darkDrawable);
        					imgTip2.setImageDrawable(orangeDrawable);
        					imgTip3.setImageDrawable(darkDrawable);
        					imgTip4.setImageDrawable(darkDrawable);
        				}else if(animPosition==2){
        					imgTip1.setImageDrawable(darkDrawable);
        					imgTip2.setImageDrawable(darkDrawable);
        					imgTip3.setImageDrawable(orangeDrawable);
        					imgTip4.setImageDrawable(darkDrawable);
        				}else if(animPosition==3){
        					imgTip1.setImageDrawable(darkDrawable);
        					imgTip2.setImageDrawable(darkDrawable);
        					imgTip3.setImageDrawable(darkDrawable);
        					imgTip4.setImageDrawable(orangeDrawable);
        				}
                    }else if(id == layoutBottomTip.getId()){
                    	if(animPosition==0){
        					imgBottomTip1.setImageDrawable(orangeDrawable);
        					imgBottomTip2.setImageDrawable(darkDrawable);
        					imgBottomTip3.setImageDrawable(darkDrawable);
        					imgBottomTip4.setImageDrawable(darkDrawable);
        				}else if(animPosition==1){
        					imgBottomTip1.setImageDrawable(darkDrawable);
        					imgBottomTip2.setImageDrawable(orangeDrawable);
        					imgBottomTip3.setImageDrawable(darkDrawable);
        					imgBottomTip4.setImageDrawable(darkDrawable);
        				}else if(animPosition==2){
        					imgBottomTip1.setImageDrawable(darkDrawable);
        					imgBottomTip2.setImageDrawable(darkDrawable);
        					imgBottomTip3.setImageDrawable(orangeDrawable);
        					imgBottomTip4.setImageDrawable(darkDrawable);
        				}else if(animPosition==3){
        					imgBottomTip1.setImageDrawable(darkDrawable);
        					imgBottomTip2.setImageDrawable(darkDrawable);
        					imgBottomTip3.setImageDrawable(darkDrawable);
        					imgBottomTip4.setImageDrawable(orangeDrawable);
        				}
                    }
                    
                    // animSize counts ticks; animPosition walks 0, 1, 2, 3 and then wraps back to
                    // 0.
                    animSize++;
        			
                    if(animPosition>=3){
                    	animPosition=0;
                    }else{
                    	animPosition++;
                    }
					LogUtil.debugOut("animSize:"+animSize+"      animRefreshSum:"+animRefreshSum+"      isRunChannelAuth:"+isRunChannelAuth);
					// Ticks fire at 0, 200, 400, 600 and 800 ms, so animSize reaches 5 on the
					// fifth tick, about 800 ms after the start. After that, isRunChannelAuth
					// blocks further calls while the dots keep moving until a callback cancels the
					// timer.
					if(animSize>=animRefreshSum && !isRunChannelAuth){
						AuthManager.getInstance().auth(KuLInitAuthActivity.this,new KuLAuthCallBack() {
							@Override
							public void onAuthSuccess() {
								// Cancel and purge stop further ticks before the activity
								// finishes; only then is the result passed to the secondary
								// callback.
								timer.cancel();
								timer.purge();
								
								KuLInitAuthActivity.this.finish();
								AuthCallbackHolder.getInstance().getSecondaryCallBack().onAuthSuccess();
							}
							@Override
							public void onAuthFailed() {
								timer.cancel();
								timer.purge();
								
								KuLInitAuthActivity.this.finish();
								AuthCallbackHolder.getInstance().getSecondaryCallBack().onAuthFailed();
							}
						});//执行授权
						// All ticks run on the main thread, so the next tick sees this flag
						// already set.
						isRunChannelAuth =true;
					}
                }  
			};

			@Override
			public void run() {
				// Posting message 0 moves the view work from the Timer thread to the main thread.
				mHandler.sendEmptyMessage(0);
			}
		}, 0, 200);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// tipTimer is null when no tip row was shown, since only starTipAnim creates it.
		if (tipTimer != null) {
			tipTimer.cancel();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false without calling super skips the default back handling, so the back key
		// does not close this screen through this path.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
