package com.dallevel.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Libraries.CBLogging;
import com.facebook.ads.AdSettings;
import com.solitaire.bubbleshooter.MainActivity;
import com.solitaire.bubbleshooter.R;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private Activity activity;

    @Before
    public void start() {
        // setup runs onCreate, which initializes the ads; the idle then runs their posted loads
        // before any test reads isLoaded.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean logged(String tag, String msg) {
        // Only a DEBUG entry under that tag with exactly that message counts; other levels or
        // extra words do not.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.type == Log.DEBUG && l.msg.equals(msg));
    }

    /** The message of the ad dialog shown since {@code before} dialogs, or null when none is. */
    private static String shownSince(int before) {
        idle();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // The list only grows within a test, so an unchanged size means nothing was shown; for
        // example 2 dialogs before and 3 after gives the message of index 2.
        return dialogs.size() == before ? null
                : shadowOf((AlertDialog) dialogs.get(dialogs.size() - 1)).getMessage().toString();
    }

    private static String shown(Runnable call) {
        int before = ShadowDialog.getShownDialogs().size();
        call.run();
        return shownSince(before);
    }

    @Test
    public void startsTheApp() {
        assertEquals(CBLogging.Level.ALL, Chartboost.loggingLevel);
        assertTrue(Chartboost.appId != null && Chartboost.created == activity && Chartboost.started == activity);
        assertTrue(AdManager.mInterstitialAd.isLoaded() && AdManager.mFBinterstitialAd.isAdLoaded());
        assertTrue(logged("gh", "video is ready"));
    }

    private void assertBannerAtBottom(String text) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup layer = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        TextView banner = (TextView) layer.getChildAt(0);
        assertEquals(text, banner.getText().toString());
        // The layer's top plus the banner's bottom is the banner's bottom edge in content
        // coordinates, so with content 800 high and the layer at 750, the banner must end 50 down
        // the layer.
        assertEquals(content.getHeight(), layer.getTop() + banner.getBottom());
    }

    @Test
    public void admobBannerSitsAtTheBottom() {
        AdManager.initAdBottom(activity);
        idle();
        assertBannerAtBottom("AdMob banner ca-app-pub-0000000000000000/0000000000");
    }

    @Test
    public void facebookBannerSitsAtTheBottom() {
        AdManager.initFBAdBottom(activity);
        idle();
        assertBannerAtBottom("Facebook banner 0000000000000000_0000000000000000");
        assertTrue(AdSettings.testDevices.contains("00000000000000000000000000000000"));
    }

    @Test
    public void admobInterstitialShowsWhenLoadedAndClosingItFinishesAndLoadsTheNextUnshown() {
        Runnable requestWhileLoading = () -> {
            AdManager.showMobFullAd();
            AdManager.initInterstitialAd(activity);
        };
        assertEquals("AdMob interstitial ca-app-pub-0000000000000000/1111111111", shown(requestWhileLoading));
        int before = ShadowDialog.getShownDialogs().size();
        // Dismissing plays the user closing the ad; afterwards no new dialog may appear, a fresh
        // interstitial must be loaded and the activity must be finishing.
        ShadowDialog.getLatestDialog().dismiss();
        assertNull(shownSince(before));
        assertTrue(AdManager.mInterstitialAd.isLoaded());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void facebookInterstitialShowsAndDismissingItFinishes() {
        assertEquals("Facebook interstitial 0000000000000000_0000000000000000", shown(AdManager::showFullFB));
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void facebookInterstitialStillLoadingShowsWhenLoadedAndLogsALoadError() {
        Runnable requestWhileLoading = () -> {
            AdManager.showFullFB();
            AdManager.initFBInterstitialAd(activity);
        };
        assertTrue(shown(requestWhileLoading).startsWith("Facebook"));
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(shown(requestWhileLoading));
        assertTrue(logged("FBtag", "Error Network Error"));
    }

    @Test
    public void chartboostShowsTheStartLocation() {
        assertEquals("Chartboost interstitial start", shown(AdManager::showFullCB));
    }

    /** Two calls, each with freshly loaded ads: an even counter shows the even network, an odd one the odd. */
    private void assertAlternates(String counter, Runnable call, String even, String odd) throws Exception {
        Field count = AdManager.class.getDeclaredField(counter);
        count.setAccessible(true);
        for (int i = 0; i < 2; i++) {
            // Predicted before the call; a counter of 3 expects the odd network, and a null odd,
            // as for mFull2 and mAdmob, means no dialog.
            String expected = count.getInt(null) % 2 == 0 ? even : odd;
            // Fresh loads each round, so an ad used up by the previous round cannot leave the call
            // with nothing to show.
            AdManager.initFBInterstitialAd(activity);
            AdManager.initInterstitialAd(activity);
            idle();
            String seen = shown(call);
            // String.valueOf turns null into the text null, so a skipped call matches a null
            // expectation while a shown ad fails it.
            assertTrue(seen, String.valueOf(seen).startsWith(String.valueOf(expected)));
        }
    }

    @Test
    public void callsAlternateOrSkipEveryOther() throws Exception {
        assertAlternates("mCBFB", AdManager::showAdCb, "Chartboost interstitial full", "Facebook");
        assertAlternates("mMBFB", AdManager::showMobAndFB, "AdMob", "Facebook");
        assertAlternates("mMBCB", AdManager::showMobAndCB, "AdMob", "Chartboost interstitial full");
        assertAlternates("mFull2", AdManager::showFullFB2, "Facebook", null);
        assertAlternates("mAdmob", AdManager::showMobFullAd2, "AdMob", null);
    }

    @Test
    public void showVideoShowsTheUnityVideo() {
        assertEquals("Unity Ads video of game 0000000", shown(AdManager::showVideo));
    }

    @Test
    public void rateGoesToThePlayStoreElseToAnyApp() {
        AdManager.gotoRate();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.vending", store.getPackage());
        assertEquals("market://details?id=com.solitaire.bubbleshooter", store.getDataString());

        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, store.getData()), new ResolveInfo());
        // With checks on, starting an intent no activity resolves throws
        // ActivityNotFoundException; only the package-less view intent was registered, so the
        // store intent fails and the started one must be that fallback.
        shadowOf(activity.getApplication()).checkActivities(true);
        AdManager.gotoRate();
        Intent any = shadowOf(activity).getNextStartedActivity();
        assertNull(any.getPackage());
        assertEquals(store.getData(), any.getData());
    }

    @Test
    public void exitDialogSecondButtonOnlyClosesIt() {
        AdManager.showExit();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("趣味乐园", shadowOf(dialog).getTitle().toString());
        assertEquals("确定要离开趣味乐园?", shadowOf(dialog).getMessage().toString());
        assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Only the negative button is pressed: it must close the dialog without finishing the
        // activity, while the positive one is checked by label alone.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void finishFinishesTheActivity() {
        AdManager.finish();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gameOverImageFinishesWhenTapped() {
        AdManager.showmyDialog();
        idle();
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        View image = ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(R.drawable.bg_game_over, shadowOf(image.getBackground()).getCreatedFromResId());
        image.performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showMyLogLogsAtDebugUnderGh() {
        AdManager.showMyLog("level 3 cleared");
        assertTrue(logged("gh", "level 3 cleared"));
    }
}
