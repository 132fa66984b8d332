/*
 * Tests UnityPlayerActivity under Robolectric. The Unity player and the ad SDK are replaced by
 * stubs that only log each call. Each test resets SDKHelper's statics, starts the activity and
 * then clears the log. It then drives the activity through permission answers, ad requests, the
 * exit dialog and input events. Results are read back from ShadowLog by tag, so the order of the
 * logged calls is the order the tests assert.
 */
package cool.uuu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import talravo.smsPack.FileDown;
import talravo.smsPack.SDKHelper;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    /**
     * PHONE and STORAGE are the two permissions, in this order, that the launch request asks for
     * and that answerPermissionRequest reports back.
     */
    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * These are the log tags of the ad-network stubs. FileDown and UnityPlayer are left out, so
     * SDK setup, permission requests and player calls never count as ad calls.
     */
    private static final List<String> AD_TAGS = Arrays.asList(
            "XiaoMi", "XiaoMiDev", "DiSanFang_Ads", "Native_1", "Native_2", "Native_3", "StimulateAd");

    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    /**
     * Static fields keep their values from one test to the next in a run. Each test therefore
     * starts with white-pack off, mSleeep clear, both counters at zero and no custom entries.
     * SP_Splash_ID is not reset here.
     */
    @Before
    public void resetSdkHelper() {
        SDKHelper.WHITEPACK = false;
        SDKHelper.mSleeep = false;
        SDKHelper.showAd_Num = 0;
        SDKHelper.showCustom_Num = 0;
        FileDown.custom = new String[0];
    }

    /** Launches the activity as Android does, then forgets what its start logged. */
    private void start() {
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
        // setup() runs the activity from create through resume, and the player stub logs that
        // resume. Clearing the log here keeps it out of the lifecycle list asserted later.
        ShadowLog.clear();
    }

    /** Grants the given permissions, then delivers the answer to request 100. */
    private void answerPermissionRequest(String... granted) {
        // Grants add up within a test, and the results come from checkSelfPermission. So after
        // denyPermissions(STORAGE), a call with no arguments reports PHONE granted and STORAGE
        // denied.
        shadowOf(activity.getApplication()).grantPermissions(granted);
        // Code 100 and this permission order match the launch request that
        // startsThroughItsLifecycle checks.
        activity.onRequestPermissionsResult(100, new String[]{PHONE, STORAGE},
                new int[]{activity.checkSelfPermission(PHONE), activity.checkSelfPermission(STORAGE)});
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            messages.add(item.msg);
        return messages;
    }

    /** What the ad networks were asked to do, in order, as "tag message". */
    private static List<String> adCalls() {
        List<String> calls = new ArrayList<>();
        // This walks every log entry in order, so the list keeps the order in which the networks
        // were called, even across different tags.
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            if (AD_TAGS.contains(item.tag))
                calls.add(item.tag + " " + item.msg);
        return calls;
    }

    @Test
    public void startsThroughItsLifecycle() {
        start();
        assertEquals("cool.uuu", activity.getPackageName());
        assertSame(activity.mUnityPlayer, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(new String[]{PHONE, STORAGE}, request.requestedPermissions);
        // stop() logs nothing from the player. So the four expected entries are pause, resume,
        // pause, and then quit from destroy.
        controller.pause().resume().pause().stop().destroy();
        assertEquals(Arrays.asList("pause", "resume", "pause", "quit"), logs("UnityPlayer"));
    }

    @Test
    public void interstitialForIndex1000AfterBothPermissionsThenOnlyAToastWithinAMinute() {
        start();
        answerPermissionRequest(PHONE, STORAGE);
        activity.ShowChaPing(1000);
        assertEquals(Arrays.asList("XiaoMiDev show"), adCalls());
        // mSleeep is not cleared before this second call, unlike in customEntriesComeBeforeSpJf.
        // The call therefore yields only the toast, and no second ad call is logged.
        activity.ShowChaPing(1000);
        assertEquals("广告调用频繁", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("XiaoMiDev show"), adCalls());
    }

    @Test
    public void noInterstitialForAnotherIndexOrAfterADeniedPermission() {
        start();
        answerPermissionRequest(PHONE, STORAGE);
        // Index 999 shows nothing even with both permissions granted. The later denial of STORAGE
        // then keeps index 1000 from showing either.
        activity.ShowChaPing(999);
        shadowOf(activity.getApplication()).denyPermissions(STORAGE);
        answerPermissionRequest();
        activity.ShowChaPing(1000);
        assertEquals(Collections.emptyList(), adCalls());
    }

    @Test
    public void customEntriesComeBeforeSpJf() {
        FileDown.custom = new String[]{"C", "B"};
        start();
        answerPermissionRequest(PHONE, STORAGE);
        for (int call = 0; call < 3; call++) {
            // Clearing the flag before each call lifts the block that stops the second call in the
            // interstitial test, so all three calls reach an ad network.
            SDKHelper.mSleeep = false;
            activity.ShowChaPing(1001);
        }
        // With custom = {"C", "B"}, the first two calls come from the custom entries in array
        // order, and only the third comes from SP_JF.
        assertEquals(Arrays.asList("Native_1 NaitveShow", "DiSanFang_Ads chaPingShow", "XiaoMiDev show"), adCalls());
    }

    @Test
    public void videoRequestPlaysTheRewardedVideo() {
        start();
        // No permission answer is given first, so the video does not wait on permissions. The stub
        // also reports success at once.
        activity.ShowVideoAD(0);
        assertEquals(Arrays.asList("StimulateAd shipingShow"), adCalls());
    }

    @Test
    public void outGameAsksFirstAndCancelOnlyDismisses() {
        start();
        activity.OutGame(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否确定退出游戏", shadowOf(dialog).getMessage());
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dialog's button handler dismisses the dialog through the main looper, so the queue
        // must run before isShowing turns false.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void gameSetUpCallsStartTheAdNetworks() {
        start();
        SDKHelper.SDK_init("stats", "td");
        // Index 3 starts no native slot: four calls give only three Init lines, for Native_1 to
        // Native_3.
        for (int index = 0; index < 4; index++)
            SDKHelper.SDK_native(index, "api" + index);
        SDKHelper.SDK_Splash("splash");
        assertEquals(Arrays.asList("XiaoMiDev XiaoMiDevInit stats", "StimulateAd Init td",
                "Native_1 Init api0", "Native_2 Init api1", "Native_3 Init api2"), adCalls());
        assertEquals("splash", SDKHelper.SP_Splash_ID);
    }

    @Test
    public void whitepackTurnsEveryAdCallOffButKeepsTheExitDialog() {
        SDKHelper.WHITEPACK = true;
        // Both values are set before start() so that launch already sees white-pack. SP_Splash_ID
        // is set to "0" because gameSetUpCallsStartTheAdNetworks can leave "splash" in it.
        SDKHelper.SP_Splash_ID = "0";
        start();
        // The activity gets a denied answer and then a granted one, and neither may switch ads on.
        answerPermissionRequest();
        answerPermissionRequest(PHONE, STORAGE);
        activity.ShowChaPing(1000);
        activity.ShowVideoAD(0);
        SDKHelper.showInters();
        SDKHelper.showVidio();
        SDKHelper.SDK_init("stats", "td");
        SDKHelper.SDK_native(0, "api");
        SDKHelper.SDK_Splash("splash");
        assertNull(shadowOf(activity).getLastRequestedPermission());
        // start() cleared the log, so this only covers FileDown calls after launch. The null
        // request at 178 covers launch.
        assertEquals(Collections.emptyList(), logs("FileDown"));
        assertEquals(Collections.emptyList(), adCalls());
        assertEquals("0", SDKHelper.SP_Splash_ID);
        activity.OutGame(0);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void inputAndWindowEventsReachUnity() {
        start();
        // The test expects every dispatch to return true. Each one logs an injectEvent line, whose
        // stub always returns true.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
        // This is an ACTION_MULTIPLE event with a repeat count of 2. It also has to be reported as
        // handled.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A, 2)));
        assertTrue(activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        assertTrue(activity.dispatchGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0)));
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(config);
        controller.windowFocusChanged(false);
        Intent intent = new Intent("next");
        controller.newIntent(intent);
        assertSame(activity, controller.get());
        // The base Activity does not store an intent given to onNewIntent. So this holds only if
        // UnityPlayerActivity calls setIntent itself.
        assertSame(intent, activity.getIntent());
        List<String> unity = logs("UnityPlayer");
        // The five dispatches log injectEvent at indexes 0 to 4, so the configuration change is
        // entry 5 and the focus change is entry 6. Configuration.toString writes landscape as "
        // land ".
        assertTrue(unity.get(5).startsWith("configurationChanged") && unity.get(5).contains(" land "));
        assertEquals("windowFocusChanged false", unity.get(6));
    }
}
