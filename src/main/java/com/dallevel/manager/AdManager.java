/*
 * Drives the app's ads and a few exit screens through static state shared by every caller. init
 * must run first: it stores the activity in mActivity, which the interstitial setup and every
 * handler case use, then starts Chartboost, loads the Facebook and AdMob interstitials and
 * initializes Unity Ads. Most public show and dialog methods just post a message code to the
 * static handler, which does the UI work in handleMessage. Code 0 shows the AdMob interstitial, 1
 * the Facebook one, 2 finishes the activity, 3 and 4 open dialogs, and 6 plays a Unity video.
 * Several show methods keep their own call counters to alternate networks or skip every second
 * request.
 */
package com.dallevel.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Libraries.CBLogging;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.solitaire.bubbleshooter.R;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class AdManager {

    private static final String FBTAG = "FBtag";
    private static AdView adView;
    static Activity mActivity;
    static com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    static InterstitialAd mFBinterstitialAd;
    private static com.facebook.ads.AdView mFBadViewBanner;
    public static int mShowAdFlag = 0;
    public static int mShowNumber = 0;
    private static int mCBFB = 0;
    private static int mFull2 = 0;
    private static int mAdmob = 0;
    private static int mMBFB = 0;
    private static int mMBCB = 0;

    /**
     * Order matters here: mActivity is assigned before the two interstitial setups because they
     * build their ads from mActivity rather than from their own parameter. The banners are not set
     * up here, so initAdBottom or initFBAdBottom must be called separately.
     */
    public static void init(Activity activity) {
        mActivity = activity;
        initCharboost(activity);
        initFBInterstitialAd(activity);
        initInterstitialAd(activity);
        initUnity(activity);
    }

    /**
     * Builds the ad from mActivity, not from context, and starts a single load; handler case 1
     * later shows it.
     */
    public static void initFBInterstitialAd(Context context){
        mFBinterstitialAd = new InterstitialAd(mActivity, "0000000000000000_0000000000000000");
        mFBinterstitialAd.loadAd();
    }

    /**
     * Wraps the Facebook banner in a new RelativeLayout pinned to the bottom and adds that wrapper
     * on top of the activity's existing content, so each call adds another banner and overwrites
     * mFBadViewBanner. The test-device call makes the Facebook SDK treat the listed device as a
     * test device.
     */
    public static void initFBAdBottom(Activity context) {
        mFBadViewBanner = new com.facebook.ads.AdView(context, "0000000000000000_0000000000000000", AdSize.BANNER_HEIGHT_50);
        AdSettings.addTestDevice("00000000000000000000000000000000");
        mFBadViewBanner.loadAd();
        RelativeLayout layout = new RelativeLayout(context);
        RelativeLayout.LayoutParams relLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relLayoutParams.setMargins(0,0,0,0);
        layout.addView(mFBadViewBanner,relLayoutParams);
        context.addContentView(layout, relLayoutParams);
    }

    /**
     * Uses the same layout as initFBAdBottom but with an AdMob banner; the ad size and unit id are
     * set before loadAd, which the AdView needs in order to load.
     */
    public static void initAdBottom(Activity context) {
        adView = new AdView(context);
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        RelativeLayout layout = new RelativeLayout(context);
        RelativeLayout.LayoutParams relLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relLayoutParams.setMargins(0,0,0,0);
        layout.addView(adView, relLayoutParams);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        context.addContentView(layout, relLayoutParams);
    }

    /**
     * Builds the AdMob interstitial from mActivity and starts its first load; later loads happen
     * in handler case 0 after each close.
     */
    public static void initInterstitialAd(Context context){
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(mActivity);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Goes through the handler, so the Facebook listener is set and show is called on the
     * handler's thread.
     */
    public static void showFullFB(){
        handler.sendEmptyMessage(1);
    }

    /**
     * Calls Chartboost directly on the caller's thread with the start placement, bypassing the
     * handler.
     */
    public static void showFullCB(){
        Chartboost.showInterstitial("start");
    }

    public static void initCharboost(Activity activity){
        Chartboost.startWithAppId(activity, "000000000000000000000000", "0000000000000000000000000000000000000000");
        // With the level set to ALL, Chartboost writes all of its log output.
        Chartboost.setLoggingLevel(CBLogging.Level.ALL);
        Chartboost.onCreate(activity);
        Chartboost.onStart(activity);
    }

    public static void initUnity(Activity activity){
        // The listener only logs readiness; showVideo never checks it and calls UnityAds.show
        // whenever asked.
        UnityAds.initialize(activity, "0000000", new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String s) {
                Log.d("gh","video is ready");
            }

            @Override
            public void onUnityAdsStart(String s) {

            }

            @Override
            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

            }
        });
    }

    /**
     * Runs on the caller's thread, not through the handler.
     */
    public static void gotoRate(){
        Uri uri = Uri.parse("market://details?id=com.solitaire.bubbleshooter");
        // The first attempt is limited to the Play Store app. If it is missing, the exception path
        // retries with any app that handles the market URI. If none does, nothing opens.
        try {
            Intent viewIntent = new Intent("android.intent.action.VIEW");
            viewIntent.setPackage("com.android.vending");
            viewIntent.setData(uri);
            mActivity.startActivity(viewIntent);
        }catch (Exception e){
            Intent viewIntent = new Intent("android.intent.action.VIEW");
            viewIntent.setData(uri);
            try {
                mActivity.startActivity(viewIntent);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    public static void showExit(){
        handler.sendEmptyMessage(4);
    }

    /**
     * Posting message 2 lets ad callbacks and dialog clicks close the activity on the handler's
     * thread.
     */
    public static void finish(){
        handler.sendEmptyMessage(2);
    }

    /**
     * Message 3 shows the full-screen game-over image, and tapping it finishes the activity.
     */
    public static void showmyDialog(){
        handler.sendEmptyMessage(3);
    }

    /**
     * Alternates by the parity of mCBFB: the first call shows Chartboost's full placement, the
     * second posts message 1 for Facebook, and the third goes back to Chartboost. After int
     * overflow the count steps from an odd maximum to an even minimum, and a negative odd value
     * leaves remainder -1, so the alternation holds.
     */
    public static void showAdCb(){
        if (mCBFB % 2 == 0){
            Chartboost.showInterstitial("full");
        }else {
            handler.sendEmptyMessageDelayed(1,0);
        }
        mCBFB++;
    }

    /**
     * Shows Facebook only on even counts, so calls 1, 3 and 5 post message 1 while calls 2 and 4
     * do nothing.
     */
    public static void showFullFB2(){
        if (mFull2 % 2 == 0){
            handler.sendEmptyMessageDelayed(1,0);
        }
        mFull2++;
    }

    /**
     * A zero delay makes this the same as sendEmptyMessage(0).
     */
    public static void showMobFullAd(){
        handler.sendEmptyMessageDelayed(0,0);
    }

    /**
     * Follows the same every-other-call pattern as showFullFB2, but for AdMob and tracked by
     * mAdmob.
     */
    public static void showMobFullAd2(){
        if (mAdmob % 2 == 0){
            handler.sendEmptyMessageDelayed(0,0);
        }
        mAdmob++;
    }

    /**
     * Alternates AdMob on even mMBFB with Facebook on odd, starting with AdMob.
     */
    public static void showMobAndFB(){
        if (mMBFB % 2 == 0){
            handler.sendEmptyMessageDelayed(0,0);
        }else {
            handler.sendEmptyMessageDelayed(1,0);
        }
        mMBFB++;
    }

    /**
     * Alternates AdMob on even mMBCB with Chartboost's full placement on odd; the Chartboost
     * branch runs directly, not through the handler.
     */
    public static void showMobAndCB(){
        if (mMBCB % 2 == 0){
            handler.sendEmptyMessageDelayed(0,0);
        }else {
            Chartboost.showInterstitial("full");
        }
        mMBCB++;
    }

    public static void showVideo(){
        handler.sendEmptyMessageDelayed(6,0);
    }

    public static void showMyLog(String msg){
        Log.d("gh", msg);
    }

    /**
     * Created with no Looper argument, the handler is bound to the thread that initializes
     * AdManager. Codes missing from the switch, such as 5, are ignored.
     */
    public static Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // Replacing the listener on each request means the latest one handles the ad. If
                // the ad is still loading, onAdLoaded shows it as soon as it arrives. Closing it
                // posts message 2, which finishes the activity, and loads the next ad unshown.
                case 0:
                    mInterstitialAd.setAdListener(new AdListener(){
                        @Override
                        public void onAdClosed() {
                            finish();
                            // Swapping in an empty listener before reloading stops the old
                            // onAdLoaded from showing the new ad as soon as it loads.
                            mInterstitialAd.setAdListener(new AdListener(){});
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        }

                        @Override
                        public void onAdLoaded(){
                            mInterstitialAd.show();
                        }
                    });
                    // If the ad has already loaded, it is shown now; otherwise the listener above
                    // shows it when loading completes.
                    if (mInterstitialAd.isLoaded()){
                        mInterstitialAd.show();
                    }
                    break;
                case 1:
                    // As in case 0, each request replaces the listener; dismissing finishes the
                    // activity through message 2, and errors are only logged.
                    mFBinterstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            finish();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            Log.d(FBTAG, "Error " + adError.getErrorMessage());
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                            mFBinterstitialAd.show();
                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }
                    });
                    if (mFBinterstitialAd.isAdLoaded()){
                        mFBinterstitialAd.show();
                    }
                    break;
                case 2:
                    mActivity.finish();
                    break;
                case 3:
                    // Builds a dialog whose only content is an image with the bg_game_over
                    // drawable, centered in a layout that fills the dialog.
                    LinearLayout mLinearLayout = new LinearLayout(mActivity);
                    LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                    ImageView ivDialog = new ImageView(mActivity);
                    mLayoutParams.gravity = Gravity.CENTER;
                    ivDialog.setBackgroundResource(R.drawable.bg_game_over);
                    mLinearLayout.addView(ivDialog,mLayoutParams);
                    ivDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    Dialog mConfirmDialog = new Dialog(mActivity);
                    mConfirmDialog.setContentView(mLinearLayout);
                    mConfirmDialog.show();
                    break;
                case 4:
                    // The positive button dismisses the dialog, finishes the activity and ends the
                    // process with System.exit(0).
                    AlertDialog alertDialog = new AlertDialog.Builder(mActivity).create();
                    alertDialog.setTitle("趣味乐园"); // 标题
                    alertDialog.setMessage("确定要离开趣味乐园?"); // 消息
                    alertDialog.setButton("确定", new DialogInterface.OnClickListener() { // 确定按钮
                        public void onClick(DialogInterface dialog, int which) { // 响应事件
                            dialog.dismiss();
                            mActivity.finish();
                            System.exit(0);
                        }
                    });

                    alertDialog.setButton2("取消",
                            new DialogInterface.OnClickListener() { // 取消按钮，不做处理
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                    alertDialog.show(); // 显示警告框
                    break;
                // Shows a Unity Ads video with no placement id and no readiness check.
                case 6:
                    UnityAds.show(mActivity);
                    break;
            }
        }
    };



}
