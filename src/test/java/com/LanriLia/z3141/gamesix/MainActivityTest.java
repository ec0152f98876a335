/*
 * Checks the launch state that MainActivity produces: title scene, the saved best shown as text,
 * four clouds, a full-screen window, and the balloon centred on the screen.
 */
package com.LanriLia.z3141.gamesix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the launcher activity opens full screen on the title screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    @Test
    public void launcherOpensTitleScreenWithSavedBest() throws Exception
    {
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously before launch, so the view reads 42 when it is created.
        context.getSharedPreferences("s", Context.MODE_PRIVATE).edit().putInt("best", 42).commit();

        GameView view = GameViewTest.start();

        assertEquals(2, view.scene);
        assertEquals("Best: 42", GameViewTest.field(view.bestText, "text"));
        assertEquals(4, view.clouds.size());
        // The window's own attribute flags have to include FLAG_FULLSCREEN.
        assertTrue((((Activity) view.getContext()).getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // The balloon bitmap's centre is drawn on the player, at the screen centre.
        float[] centre = {view.playerWidth / 2f, view.playerHeight / 2f};
        // playerMatrix maps bitmap coordinates to the screen, and the half-pixel tolerance allows
        // for rounding of the centre.
        view.playerMatrix.mapPoints(centre);
        assertEquals(view.width / 2f, centre[0], 0.5f);
        assertEquals(view.height / 2f, centre[1], 0.5f);
    }
}
