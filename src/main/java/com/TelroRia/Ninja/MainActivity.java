/*
 * Hosts a Unity player inside a NativeActivity and connects it to the Qihoo 360 game-center SDK
 * (Matrix) and to TalkingData analytics. Unity calls the public QH_ methods, and each one builds
 * an intent for ContainerActivity with a function_code and hands it to Matrix. The SDK answers
 * through an IDispatcherCallback that parses the JSON reply and reports to Unity with
 * UnitySendMessage, aimed at the object named in SDKListening. The login and account-switch
 * replies store mAccessToken and re-enable the static pay flags, which pay replies can clear to
 * block doSdkPay. The remaining public methods pass game data to TalkingData, and the account
 * setters need mAccount to be set first by PlayerData or SetAccount.
 */
package com.TelroRia.Ninja;

import android.app.NativeActivity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAAccount.AccountType;
import com.tendcloud.tenddata.TDGAAccount.Gender;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity  extends NativeActivity
{
	/**
	 * Created in onCreate, and every lifecycle and input override forwards to it, so none of them
	 * may run before onCreate.
	 */
	protected UnityPlayer mUnityPlayer; 

	/**
	 * Stays null until a login or account-switch reply carries a non-empty access_token. It is
	 * also the argument of the quit and switch-cancel messages, and QH_AntAddtion sends it as the
	 * query token.
	 */
	protected String mAccessToken = null;
	/**
	 * Comes from the launching intent in onCreate and is used for the login screen and for the
	 * back-key quit screen.
	 */
	private boolean mIsLandscape;
	
	/**
	 * Name of the Unity GameObject that receives every UnitySendMessage call here; the second
	 * argument names the method invoked on it.
	 */
	String SDKListening = "QHCallBack";
	/**
	 * Lets the anonymous callbacks below reach this activity's SDKListening.
	 */
	final MainActivity me = this;

	/**
	 * Null until PlayerData or SetAccount runs; every other account setter dereferences it.
	 */
	TDGAAccount mAccount = null;
	
    /**
     * Handles the login reply. For {"errno":0,"data":{"access_token":"abc"}} it stores "abc", sets
     * both pay flags to true and sends QH_LoginCallback("abc").
     */
    private IDispatcherCallback mLoginCallback = new IDispatcherCallback() {

        @Override
        public void onFinished(String data) {

            // isCancelLogin already sends QH_LoginCancelCallBack("0") when it returns true, so
            // this branch needs no cancel message of its own.
            if (!isCancelLogin(data)) {
                String token = parseAccessTokenFromLoginResult(data);

                // When the token cannot be parsed, parseAccessTokenFromLoginResult returns null,
                // nothing is stored and Unity gets no login message.
                if (!TextUtils.isEmpty(token)) {
                	mAccessToken = token;
                	isAccessTokenValid = true;
                	isQTValid = true;
                	UnityPlayer.UnitySendMessage(me.SDKListening, "QH_LoginCallback",mAccessToken);
     
                }
            }
        }
    };
    
    /**
     * Handles the quit dialog's reply. A "which" of 0 keeps the game running, and any other value
     * reports QH_QuitFinish_CallBack and finishes the activity.
     */
    private IDispatcherCallback mQuitCallback = new IDispatcherCallback() {

        @Override
        public void onFinished(String data) {
            try {
                JSONObject json = new JSONObject(data);
                // A missing "which" becomes -1, so it falls to the default branch and the activity
                // finishes.
                int which = json.optInt("which", -1);

                switch (which) {
                case 0:
                	UnityPlayer.UnitySendMessage(me.SDKListening, "QH_QuitCancel_CallBack",mAccessToken);
                    break;

                default:
                	UnityPlayer.UnitySendMessage(me.SDKListening, "QH_QuitFinish_CallBack",mAccessToken);
                	// Runs after UnitySendMessage, so the finish message is queued before the
                	// activity begins to close.
                	finish(); 
                    break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    
 
    /**
     * Handles the switch-account reply in the same way as login, but reports a new token as
     * QH_SwitchLoginCallBack.
     */
    private IDispatcherCallback mAccountSwitchCallback = new IDispatcherCallback() {

        @Override
        public void onFinished(String data) {
            if (isCancelLogin(data)) {
            	// isCancelLogin has already sent QH_LoginCancelCallBack("0") here, so on cancel
            	// Unity receives that message twice: first with "0", then with the current token.
            	UnityPlayer.UnitySendMessage(me.SDKListening, "QH_LoginCancelCallBack",mAccessToken);
                 
            } else {
                String token = parseAccessTokenFromLoginResult(data);

                if (!TextUtils.isEmpty(token)) {
                	mAccessToken = token;
                	isAccessTokenValid = true;
                	isQTValid = true;
                	UnityPlayer.UnitySendMessage(me.SDKListening, "QH_SwitchLoginCallBack",mAccessToken);
                	
                }
            }
        }
    };
 
    /**
     * Both flags are static and start true, so they are shared by every instance of this activity.
     * While either one is false, doSdkPay opens nothing and sends nothing to Unity. A pay reply
     * with error_code -2, or a new token from login or account switch, sets them back to true.
     */
    protected static boolean isAccessTokenValid = true;
    protected static boolean isQTValid = true;
    
    /**
     * Forwards the pay result code to Unity's QH_PayCallBack as a string. Empty data is ignored,
     * and a parse error only prints a stack trace.
     */
    protected IDispatcherCallback mPayCallback = new IDispatcherCallback() {

        @Override
        public void onFinished(String data) {
            if (TextUtils.isEmpty(data)) {
                return;
            }

            try {
                JSONObject jo = new JSONObject(data);
                // optInt returns 0 when error_code is absent, so a reply without that key is
                // reported as "0".
                int errorCode = jo.optInt("error_code");
                
                switch (errorCode) {
                case -2:
                	isAccessTokenValid = true;
                	isQTValid = true;
                	UnityPlayer.UnitySendMessage(me.SDKListening, "QH_PayCallBack","-2");
                	break;
                case -1:
                	UnityPlayer.UnitySendMessage(me.SDKListening, "QH_PayCallBack","-1");
                	break;
                case 0:
                	UnityPlayer.UnitySendMessage(me.SDKListening, "QH_PayCallBack","0");
                	break;
                case 1:
                	UnityPlayer.UnitySendMessage(me.SDKListening, "QH_PayCallBack","1");
                	
                	break;
                // This code clears isQTValid, and 4010201 clears isAccessTokenValid. Each blocks
                // later doSdkPay calls until a -2 reply or a new login token arrives.
                case 4009911:
                	isQTValid = false;
                	UnityPlayer.UnitySendMessage(me.SDKListening, "QH_PayCallBack","4009911");
                	break;
                case 4010201:
                	isAccessTokenValid = false;
                	UnityPlayer.UnitySendMessage(me.SDKListening, "QH_PayCallBack","4010201");
                	break;
				// Codes not listed above send nothing, so Unity gets no pay result for them.
				default:
					break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    
    
	@Override 
	protected void onCreate(Bundle savedInstanceState) 
	{
		// Window features have to be requested before content is added, which is why this comes
		// before super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState); 

		// Releases the native surface that NativeActivity claims in its own onCreate, so the
		// UnityPlayer view set below does the drawing.
		getWindow().takeSurface(null); 
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen); 
		getWindow().setFormat(PixelFormat.RGB_565); 

		
		mUnityPlayer = new UnityPlayer(this); 
		// The player setting defaults to true when absent, which makes the window fullscreen.
		if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))
			getWindow().setFlags( 
					WindowManager.LayoutParams.FLAG_FULLSCREEN, 
					WindowManager.LayoutParams.FLAG_FULLSCREEN); 

		// The UnityPlayer becomes the whole content view and takes focus, so key and touch input
		// reach it.
		setContentView(mUnityPlayer); 
		mUnityPlayer.requestFocus();
		
		 //360sdk
        Matrix.init(this); 
        
        // The screen_orientation extra defaults to true. With no intent at all, mIsLandscape keeps
        // its field default of false.
        Intent intent = getIntent();
        if (null != intent) {
        	mIsLandscape = intent.getBooleanExtra("screen_orientation", true);
        }
	}
	
	@Override
	protected void onDestroy() {
	    // Unity is shut down before the activity's own teardown, and the Matrix SDK is released
	    // last.
	    mUnityPlayer.quit();
	    super.onDestroy();
	    Matrix.destroy(this);
	}
	
	
	@Override 
	protected void onPause() 
	{ 
		super.onPause(); 
		// Pauses Unity and ends the TalkingData session together with the activity; onResume
		// reverses both in the same order.
		mUnityPlayer.pause(); 
	 	TalkingDataGA.onPause(this);	 
	 	
	} 
	@Override 
	protected void onResume() 
	{ 
		super.onResume(); 
		mUnityPlayer.resume(); 
		TalkingDataGA.onResume(this);	
	} 

	
	@Override 
	public void onConfigurationChanged(Configuration newConfig) 
	{
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	@Override 
	public void onWindowFocusChanged(boolean hasFocus) 
	{
		super.onWindowFocusChanged(hasFocus); 
		mUnityPlayer.windowFocusChanged(hasFocus); 
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		// ACTION_MULTIPLE events, such as character strings, go straight to Unity. All others take
		// normal dispatch, which leads to onKeyDown and onKeyUp below.
		return event.getAction() == KeyEvent.ACTION_MULTIPLE ? mUnityPlayer.injectEvent(event) : super.dispatchKeyEvent(event);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		// Every key release goes to Unity, including the back key whose press onKeyDown consumed.
		return mUnityPlayer.injectEvent(event);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		
	  switch(keyCode)
	  {   //直接返回退出
	  
	  		// Back opens the SDK quit dialog instead of closing the activity; mQuitCallback
	  		// decides whether to finish.
	  		case KeyEvent.KEYCODE_BACK:   
	  			doSdkQuit(mIsLandscape);
	  			return true; 
          default: 
          break; 
          }
		// Key presses other than back are not injected into Unity here, only handled by the
		// default activity logic.
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Every touch on the activity goes to Unity, and the return value reports whether Unity
		// used it.
		return mUnityPlayer.injectEvent(event);
	}

	 
    /**
     * Releases Matrix only when finishApp is true, then runs the activity's onDestroy.
     */
    protected void onActivityDestroy(boolean finishApp) {
        if (finishApp) {
            Matrix.destroy(this);
        }

        super.onDestroy();
    }
    
  //360额sdk登录
    private Intent getLoginIntent(boolean isLandScape) {
        // Matches the switch-account intent except for function_code, which is 257 here and 258
        // there.
        Intent intent = new Intent(this, ContainerActivity.class);
        intent.putExtra("screen_orientation", isLandScape);
        intent.putExtra("function_code", 257);
        return intent;
    }
    
    protected void doSdkLogin(boolean isLandScape) {
        Intent intent = getLoginIntent(isLandScape);

        // Login goes through Matrix.execute, while quit, switch and pay use Matrix.invokeActivity.
        Matrix.execute(MainActivity.this, intent, mLoginCallback);
    }
    

    protected void doSdkQuit(boolean isLandScape) {
        Bundle bundle = new Bundle();

        bundle.putBoolean("screen_orientation", isLandScape);

        // Passes an empty background-picture value to the quit screen.
        bundle.putString("ui_background_pictrue", "");

        bundle.putInt("function_code", 2050);

        Intent intent = new Intent(this, ContainerActivity.class);
        intent.putExtras(bundle);

        Matrix.invokeActivity(MainActivity.this, intent, mQuitCallback);
    }

    protected void doSdkSwitchAccount(boolean isLandScape) {

        Intent intent = getSwitchAccountIntent(isLandScape);
 

        Matrix.invokeActivity(this, intent, mAccountSwitchCallback);
 
    }
    
    private Intent getSwitchAccountIntent(boolean isLandScape) {
        Intent intent = new Intent(this, ContainerActivity.class);
        intent.putExtra("screen_orientation", isLandScape);
        intent.putExtra("function_code", 258);
        return intent;
    }
    
    protected void doSdkPay(String qihooUserId, String moneyAmount,
    		String productName, String productId, String notifyUri, String
    		appName, String appUserName, String appUserId, String
    		appOrderId, String appExt1) {

        // While either static flag is false, this returns silently, so no pay screen opens and
        // Unity receives no QH_PayCallBack.
        if (isAccessTokenValid && isQTValid) {
            QihooPayInfo payInfo = getQihooPayInfo(qihooUserId, moneyAmount,
            		productName, productId, notifyUri, appName, appUserName,
            		appUserId, appOrderId, appExt1);
            // The pay screen always opens with landscape set to true, whatever mIsLandscape holds.
            Intent intent = getPayIntent(true, payInfo);

            intent.putExtra("function_code", 1025);
            intent.putExtra("ui_background_pictrue", "");

            Matrix.invokeActivity(MainActivity.this, intent, mPayCallback);
        }
    }

    /**
     * Copies each QihooPayInfo field into a bundle under the key the SDK reads, together with
     * orientation and function_code 1025.
     */
    protected Intent getPayIntent(boolean isLandScape, QihooPayInfo pay) {

        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", isLandScape);
        bundle.putString("qihoo_user_id", pay.getQihooUserId());
        bundle.putString("amount", pay.getMoneyAmount());
        bundle.putString("product_name", pay.getProductName());
        bundle.putString("product_id", pay.getProductId());
        bundle.putString("notify_uri", pay.getNotifyUri());
        bundle.putString("app_name", pay.getAppName());
        bundle.putString("app_user_name", pay.getAppUserName());
        bundle.putString("app_user_id", pay.getAppUserId());
        bundle.putString("app_order_id", pay.getAppOrderId());
        bundle.putString("app_ext_1", pay.getAppExt1());
        bundle.putInt("function_code", 1025);

        Intent intent = new Intent(this, ContainerActivity.class);
        intent.putExtras(bundle);
        return intent;
    }
    
    /**
     * Packs the ten pay arguments into a QihooPayInfo in the same order, with the exchange rate
     * fixed at "10".
     */
    private QihooPayInfo getQihooPay(String userId, String
    		moneyAmount, String productName, String productId,
    		String notifyUri, String appName, String appUserName,
    		String appUserId, String appOrderId, String appExt1) {
        QihooPayInfo pay = new QihooPayInfo();

        pay.setQihooUserId(userId);
        pay.setMoneyAmount(moneyAmount);
        pay.setExchangeRate("10"); // 兑换比例，1元 = 10游戏币
        pay.setProductName(productName);
        pay.setProductId(productId);

        pay.setNotifyUri(notifyUri);
        pay.setAppName(appName);
        pay.setAppUserName(appUserName);
        pay.setAppUserId(appUserId);
        pay.setAppOrderId(appOrderId);
        pay.setAppExt1(appExt1);

        return pay;
    }

    /**
     * Protected entry point for doSdkPay that delegates to the private builder.
     */
    protected QihooPayInfo getQihooPayInfo(String userId, String
    		moneyAmount, String productName, String productId,
    		String notifyUri, String appName, String appUserName,
    		String appUserId, String appOrderId, String appExt1) {
        return getQihooPay(userId, moneyAmount, productName, productId, 
        		notifyUri, appName, appUserName, appUserId, appOrderId, appExt1);
    }
    
    
    /**
     * Treats the reply as a cancel when errno is -1 or missing, because optInt falls back to -1.
     * It reports the cancel to Unity itself as QH_LoginCancelCallBack("0").
     */
    private boolean isCancelLogin(String data) {
        try {
            JSONObject json = new JSONObject(data);
            int errno = json.optInt("errno", -1);

            // Example: {"errno":-1} and {"data":{}} both count as cancel, while {"errno":0} does
            // not.
            if (-1 == errno) {
				UnityPlayer.UnitySendMessage(me.SDKListening, "QH_LoginCancelCallBack","0");
                return true;
            } else {
                return false;
            }

        } catch (Exception e) {
            // Unparseable data counts as not cancelled; the token parse that follows then fails
            // too and sends nothing.
            return false;
        }
    }
    
    /**
     * Reads data.access_token from the reply, and returns null if either key is missing or the
     * JSON is invalid.
     */
    private String parseAccessTokenFromLoginResult(String resultString) {
        String token = null;
        try {
            JSONObject json = new JSONObject(resultString);
            JSONObject data = json.getJSONObject("data");
            token = data.getString("access_token");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return token;
    }
    
    /**
     * Opens the real-name registration screen with function_code 260 for the given user.
     */
    protected void doSdkRealNameRegister(boolean isLandScape, String qihooUserId) {

        Bundle bundle = new Bundle();
        // 是否以横屏打开界面
        bundle.putBoolean("screen_orientation", isLandScape);
        // 360 userId
        bundle.putString("qihoo_user_id", qihooUserId);
        bundle.putInt("function_code", 260);
        Intent intent = new Intent(this, ContainerActivity.class);
        intent.putExtras(bundle);
        // The reply is ignored, so Unity gets no message from this screen.
        IDispatcherCallback callback = new IDispatcherCallback() {

            @Override
            public void onFinished(String data) {

            }
        };

        Matrix.invokeActivity(this, intent, callback);
    }
    
    /**
     * Queries anti-addiction status with the given token and user id. The first entry of
     * content.ret is reported to Unity as QH_RealNameCallBack.
     */
    protected void doSdkAntiAddictionQuery(String accessToken, String qihooUserId) {

        Bundle bundle = new Bundle();
        bundle.putString("access_token", accessToken); // sdk
                                                        // login接口返回的token，必填
        bundle.putString("qihoo_user_id", qihooUserId); // 360
                                                        // userId，必填
        bundle.putInt("function_code", 2052);
        Intent intent = new Intent(this, ContainerActivity.class);
        intent.putExtras(bundle);
        IDispatcherCallback callback = new IDispatcherCallback() {

            @Override
            public void onFinished(String data) {

                if (!TextUtils.isEmpty(data)) {

                    try {
                        JSONObject jo = new JSONObject(data);
                        // A missing error_code reads as 0 and goes on to parse content; a missing
                        // content or ret throws JSONException and is only logged.
                        int code = jo.optInt("error_code");

                        if (0 == code) {
                            JSONObject content = jo.getJSONObject("content");

                            if (content != null) {
                                JSONArray ret = content.getJSONArray("ret");

                                // Only the first element of ret is read; an empty array sends
                                // nothing.
                                if (ret != null && ret.length() > 0) {
                                    JSONObject msg = ret.getJSONObject(0);
                                    int status = msg.optInt("status");

                                    // Status 0, 1 or 2 is forwarded as the same digit, a missing
                                    // status reads as 0, and any other value sends nothing.
                                    switch (status) {
                                    case 0:
                                    	UnityPlayer.UnitySendMessage(me.SDKListening, "QH_RealNameCallBack","0");
                                        break;
                                    case 1:
                                    	UnityPlayer.UnitySendMessage(me.SDKListening, "QH_RealNameCallBack","1");
                                        break;
                                    case 2:
                                    	UnityPlayer.UnitySendMessage(me.SDKListening, "QH_RealNameCallBack","2");
                                        break;
                                    default:
                                        break;
                                    }
                                }
                            }// end content != null
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        Matrix.execute(this, intent, callback);
    }
	
    
    
    
    /**
     * Opens login in the orientation taken from the launching intent.
     */
    public void QH_GetLogin()
    {
    	doSdkLogin(mIsLandscape);
    }
    
    /**
     * Returns null until a login or switch reply has supplied a token.
     */
    public String QH_GetToken()
    {
    	return mAccessToken;
    }
    
    /**
     * QH_SwitchLogin, QH_RealName and QH_Out always pass landscape true rather than mIsLandscape.
     */
    public void QH_SwitchLogin()
    {
    	doSdkSwitchAccount(true); 
    }
    
    public void QH_Pay(String qihooUserId, String moneyAmount,
    		String productName, String productId, String notifyUri, String
    		appName, String appUserName, String appUserId, String
    		appOrderId, String appExt1)
    {
    	doSdkPay(qihooUserId, moneyAmount,
        		productName, productId, notifyUri, appName, appUserName,
        		appUserId, appOrderId, appExt1);
    }
    
    
    public void QH_RealName(String qihooUserId)
    {
    	doSdkRealNameRegister(true,qihooUserId);
    }
    
    /**
     * Uses whatever token is stored at call time, which is null if no login has completed.
     */
    public void QH_AntAddtion(String qihooUserId)
    {
    	doSdkAntiAddictionQuery(mAccessToken,qihooUserId);
    }
    
    public void QH_Out()
    {
    	doSdkQuit(true);
    }
    
    
    //talkingdata
    
 // 设置玩家账户信息。
 	public void PlayerData(String str_AccountID,
 			String str_name, int i_Level,
 			String str_gameServer){
 		// Creates or selects the TalkingData account for this id with account type TYPE1, then
 		// sets its name, level and game server.
 		mAccount = TDGAAccount.setAccount(str_AccountID);
 		mAccount.setAccountType(AccountType.TYPE1);
 		mAccount.setAccountName(str_name);
 		mAccount.setLevel(i_Level);
 		mAccount.setGameServer(str_gameServer);
 	}

 	   // 设置玩家账号。
     public void SetAccount(String accountId) {

     	// Replaces mAccount, so later setter calls apply to this account id.
     	mAccount = TDGAAccount.setAccount(accountId);
     }

     // 设置玩家账号名称。
     public void SetAccountName(String accountName) {
     	// This setter and the four below it throw NullPointerException if called before PlayerData
     	// or SetAccount has set mAccount.
     	mAccount.setAccountName(accountName);
     }
     // 设置玩家账号类型。
     public void SetAccountType(AccountType type) {
     	mAccount.setAccountType(type);        
     }

     // 设置玩家等级
     public void SetLevel(int i_Level) {
     	mAccount.setLevel(i_Level);
     }

     // 设置玩家性别
     public void SetGender(Gender gender) {
     	mAccount.setGender(gender);
     }

     // 设置玩家年龄
     public void SetAge(int i_age) {
     	mAccount.setAge(i_age);
     }
    /**
     * onResume and onPause on the activity already make these TalkingData calls, so calling these
     * from Unity adds extra session calls.
     */
    public void OnResume()
	{
 		TalkingDataGA.onResume(this);	
	}
    public void OnPause()
	{	 
		 TalkingDataGA.onPause(this);	 
	}
    /**
     * Returns the device id as reported by TalkingData for this context.
     */
    public String GetDeviceId()
    {
    	return TalkingDataGA.getDeviceId(this);
    }
    /**
     * Ends TalkingData tracking; the activity lifecycle never calls it, so Unity must.
     */
    public void OnKill()
	{
 		TalkingDataGA.onKill();
	}
    
 // 玩家请求充值虚拟货币。
 	public void ChargeRequest(String str_orderID,
 			String str_iapID, double db_currencyAmount,
 			double virtualCurrencyAmount, String paymentType) {

 		// The real-money currency is fixed to CNY. db_currencyAmount is the paid amount and
 		// virtualCurrencyAmount the amount of game currency granted.
 		TDGAVirtualCurrency.onChargeRequest(str_orderID, 
 				str_iapID,db_currencyAmount, "CNY" ,virtualCurrencyAmount, paymentType);
 	}

 	// 玩家成功充值虚拟币。
 	public void ChargeSuccess(String str_orderID) {
 		TDGAVirtualCurrency.onChargeSuccess(str_orderID);
 	}

 	// 玩家充值后赠送虚拟货币
 	public void Reward(double virtualCurrencyAmount, String reason) {
 		TDGAVirtualCurrency.onReward(virtualCurrencyAmount, reason);
 	}

 	// 玩家消费虚拟货币。 
    public void onPurchase(String item, int itemNumber,
            double priceInVirtualCurrency){
    	
    	// Records itemNumber units of item bought for priceInVirtualCurrency each.
    	TDGAItem.onPurchase(item, itemNumber, priceInVirtualCurrency);
    }
    
  
    //添加任务统计 
    public void onBegin(String missionId) {
    	// onBegin, onCompleted and onFailed report the same missionId to TalkingData, with
    	// onFailed adding a cause.
    	TDGAMission.onBegin(missionId);
    }

    // 完成任务
    public void onCompleted(String missionId) {
 	   TDGAMission.onCompleted(missionId);
    }

     // 任务失败
     public void onFailed(String missionId, String cause) {
    	 TDGAMission.onFailed(missionId, cause);
    }
     
     // 自定义事件。
   	public void onEvent(String eventId,
   			String[] name, String[] content) {
   		// Example: name {"lvl","mode"} with content {"3","hard"} sends eventId with {lvl=3,
   		// mode=hard}.
   		Map<String, Object> map = new HashMap<String, Object>();
   		// content must have at least as many entries as name, or this throws
   		// ArrayIndexOutOfBoundsException. Extra entries in content are ignored, and a repeated name
   		// keeps its last value.
   		for (int i = 0; i < name.length; i++) {
   			map.put(name[i], content[i]);	
   		}
   		TalkingDataGA.onEvent(eventId, map);
   	}
    
    
}
