package cool.uuu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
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
    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final List<String> AD_TAGS = Arrays.asList(
            "XiaoMi", "XiaoMiDev", "DiSanFang_Ads", "Native_1", "Native_2", "Native_3", "StimulateAd");

    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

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
        ShadowLog.clear();
    }

    /** Grants the given permissions, then delivers the answer to request 100. */
    private void answerPermissionRequest(String... granted) {
        shadowOf(activity.getApplication()).grantPermissions(granted);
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
        controller.pause().resume().pause().stop().destroy();
        assertEquals(Arrays.asList("pause", "resume", "pause", "quit"), logs("UnityPlayer"));
    }
}
