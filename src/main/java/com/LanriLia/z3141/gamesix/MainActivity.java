package com.LanriLia.z3141.gamesix;

import android.app.Activity;
import android.os.Bundle;

/**
 * Launcher activity: shows the game full screen on a GameView.
 */
public class MainActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Tests read this view back as the content view's first child.
        setContentView(new GameView(this));
    }
}
