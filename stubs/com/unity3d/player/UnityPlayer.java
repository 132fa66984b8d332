// Stand-in for the Unity engine's player view; the engine is not rebuilt. It shows nothing,
// logs each call that the activity makes and reports every input event handled.
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout
{
    private static final String TAG = "UnityPlayer";

    public UnityPlayer(Context context)
    {
        super(context);
        Log.i(TAG, "created");
    }
    /**
     * These methods only log, whereas Unity's player pauses, resumes and shuts down its engine
     * here.
     */
    public void pause() { Log.i(TAG, "pause"); }
    public void resume() { Log.i(TAG, "resume"); }
    public void quit() { Log.i(TAG, "quit"); }
    public void configurationChanged(Configuration newConfig) { Log.i(TAG, "configurationChanged " + newConfig); }
    public void windowFocusChanged(boolean hasFocus) { Log.i(TAG, "windowFocusChanged " + hasFocus); }
    public boolean injectEvent(InputEvent event)
    {
        Log.i(TAG, "injectEvent " + event);
        return true;
    }
}
