/*
 * Drives a GameView obtained from a Robolectric launch of MainActivity, calling its touch handler
 * and its update and fixedUpdate steps directly in place of a running loop, then reads its state
 * through package-visible fields or reflection. The helpers build on one another: startRound moves
 * from the title into play, missile injects a Missile outside the spawn schedule, and hit uses it
 * to end a round. Scene values are asserted as 2 on the title, 1 in play and 3 on the score
 * screen.
 */
package com.LanriLia.z3141.gamesix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Jobs 2 to 9, each driven the way the running game drives GameView. */
@RunWith(RobolectricTestRunner.class)
public class GameViewTest
{
    /** Starts the app as its launcher does and returns the activity's content view. */
    static GameView start()
    {
        // The launch intent is resolved from the package manager, so the activity starts as the
        // launcher would start it; setup() carries it through create, start and resume.
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // The first child of android.R.id.content is the view that MainActivity passed to
        // setContentView.
        return (GameView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    static Object field(Object owner, String name) throws Exception
    {
        // getDeclaredField looks only at the runtime class itself, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private static float f(Object owner, String name) throws Exception
    {
        // The unboxing cast fails with ClassCastException unless the field holds a Float.
        return (Float) field(owner, name);
    }

    private static void touch(GameView view, int action, float x, float y)
    {
        // The down time, event time and meta state are all 0, so each event carries only its
        // action and position.
        view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static void frames(GameView view, int n)
    {
        for (int i = 0; i < n; i++)
            view.update();
    }

    private static void ticks(GameView view, int n)
    {
        for (int i = 0; i < n; i++)
            view.fixedUpdate();
    }

    /** A touch on the balloon at the centre of the title screen, held until play begins. */
    private static void startRound(GameView view)
    {
        // On the title, 25 held frames still leave scene 2 and the 26th switches to play, so
        // holding for 26 frames always ends in scene 1.
        touch(view, MotionEvent.ACTION_DOWN, view.width / 2f, view.height / 2f);
        frames(view, 26);
        touch(view, MotionEvent.ACTION_UP, view.width / 2f, view.height / 2f);
        assertEquals(1, view.scene);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Object missile(GameView view, float x, float y) throws Exception
    {
        // Missile is an inner class, so its constructor takes the outer GameView first, followed
        // by x, y, speed and type.
        Constructor<?> c = Class.forName(GameView.class.getName() + "$Missile")
                .getDeclaredConstructor(GameView.class, float.class, float.class, float.class, int.class);
        c.setAccessible(true);
        // The missile gets speeds[0] and type 0 and is added to the list directly, which skips the
        // fixedUpdate spawn path and leaves the score unchanged.
        Object missile = c.newInstance(view, x, y, view.speeds[0], 0);
        ((List) view.missiles).add(missile);
        return missile;
    }

    private static void hit(GameView view) throws Exception
    {
        Object player = field(view, "player");
        // Placing the missile 10 px right of the balloon makes contact come on the first frame; 14
        // frames cover that frame plus the 13 that the dying phase lasts in
        // hitEndsTheRoundAndSavesOnlyABeatenBest.
        missile(view, f(player, "x") + 10, f(player, "y"));
        frames(view, 14);
        assertEquals(3, view.scene);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException
    {
        // Polls at most 50 times with 100 ms sleeps, about five seconds, and the final assert
        // turns a timeout into a failure.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++)
            Thread.sleep(100);
        assertTrue(condition.getAsBoolean());
    }

    private static long timerThreads()
    {
        // java.util.Timer threads are named "Timer-" followed by a number by default, so this
        // counts the live timers.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void surfaceStartsStopsAndRestartsTheLoop() throws Exception
    {
        GameView view = start();

        // The surface callbacks are called by hand; they are the only thing that starts and stops
        // the loop here.
        view.surfaceCreated(view.getHolder());
        waitFor(() -> view.overFrames > 0);
        // update runs frame after frame: the clouds drift off the right edge
        waitFor(() -> view.clouds.isEmpty());

        // the timer waits while a frame holds the holder's lock
        double ticked = view.overFrames;
        synchronized (view.getHolder())
        {
            Thread.sleep(1100);
            assertEquals(ticked, view.overFrames, 0);
        }

        long timers = timerThreads();
        // The timer thread count is taken beforehand, so after the loop stops the count has to
        // drop below it.
        view.surfaceDestroyed(view.getHolder());
        Thread.sleep(600);
        // the stopped loop's timer ends with it
        waitFor(() -> timerThreads() < timers);
        double stopped = view.overFrames;
        Thread.sleep(1100);
        // overFrames stays the same for 1.1 s, so no tick keeps running once the loop has stopped.
        assertEquals(stopped, view.overFrames, 0);

        // Creating the surface a second time has to start a fresh loop, and the test destroys it
        // again so no timer thread is left running when the test ends.
        view.surfaceCreated(view.getHolder());
        waitFor(() -> view.overFrames > stopped);
        view.surfaceDestroyed(view.getHolder());
    }

    @Test
    public void touchOnTitleFadesItOutThenPlayBegins() throws Exception
    {
        GameView view = start();
        float titleY = f(view.title, "y");

        touch(view, MotionEvent.ACTION_DOWN, view.width / 2f, view.height / 2f);
        frames(view, 25);
        assertEquals(2, view.scene);
        // During the 25 frames the title slides upward, which means its y gets smaller.
        assertTrue(f(view.title, "y") < titleY);

        view.update();
        assertEquals(1, view.scene);
        float scoreY = f(view.scoreText, "y");
        // The score text starts above the top edge, so y is below 0, and moves down on each later
        // frame.
        assertTrue(scoreY < 0);
        view.update();
        assertTrue(f(view.scoreText, "y") > scoreY);
    }

    @Test
    public void balloonSteersToTheFingerThenCoastsToAStop() throws Exception
    {
        GameView view = start();
        Object player = field(view, "player");
        float x = view.width / 2f, y = view.height / 2f;

        touch(view, MotionEvent.ACTION_DOWN, x + 300, y);
        frames(view, 5);
        // Each frame moves the balloon one playerSpeed step straight toward the finger. For a
        // target 300 px to the right that gives x + 5 × playerSpeed after five frames, with y
        // unchanged and rot at 90.
        assertEquals(x + 5 * view.playerSpeed, f(player, "x"), 0.01);
        assertEquals(y, f(player, "y"), 0.01);
        assertEquals(90, f(player, "rot"), 0.01);

        touch(view, MotionEvent.ACTION_UP, x + 300, y);
        float before = f(player, "x");
        view.update();
        float step = f(player, "x") - before;
        // After release the first step is still positive but no longer than playerSpeed; the
        // balloon slows down instead of stopping dead.
        assertTrue(step > 0 && step <= view.playerSpeed);
        frames(view, 100);
        assertFalse(view.isCoasting);
        before = f(player, "x");
        // After coasting ends the balloon has stopped short of the 300 px target and stays there
        // on the next frame.
        assertTrue(before < x + 300);
        view.update();
        assertEquals(before, f(player, "x"), 0);

        // a touch closer than one step leaves the balloon where it is
        touch(view, MotionEvent.ACTION_DOWN, before + 1, y);
        frames(view, 3);
        assertEquals(before, f(player, "x"), 0);
        // The 1 px touch must not move the balloon, and it must not leave y as NaN either.
        assertFalse(Float.isNaN(f(player, "y")));
    }

    @Test
    public void missilesSpawnOnAnEdgeFromTheThirdTickAndHomeIn() throws Exception
    {
        GameView view = start();
        startRound(view);

        ticks(view, 2);
        assertEquals(0, view.missiles.size());
        ticks(view, 1);
        // The first two ticks spawn nothing. The third spawns one missile and the score rises with
        // it, 1 here and 2 after the fourth tick.
        assertEquals(1, view.missiles.size());
        assertEquals(1, view.score);

        Object missile = view.missiles.get(0);
        float mx = f(missile, "x"), my = f(missile, "y");
        // A spawned missile starts exactly on one of the four screen edges.
        assertTrue(mx == 0 || mx == view.width || my == 0 || my == view.height);
        assertEquals(view.speeds[(Integer) field(missile, "type")], f(missile, "speed"), 0);

        float cx = view.width / 2f, cy = view.height / 2f;
        double before = Math.hypot(mx - cx, my - cy);
        view.update();
        double after = Math.hypot(f(missile, "x") - cx, f(missile, "y") - cy);
        // With the balloon still at the centre, one frame brings the missile closer by exactly its
        // speed, so it heads straight at the balloon.
        assertEquals(before - f(missile, "speed"), after, 0.01);

        ticks(view, 1);
        assertEquals(2, view.missiles.size());
        assertEquals(2, view.score);
    }

    @Test
    public void touchingMissilesVanishAndScoreFour() throws Exception
    {
        GameView view = start();
        startRound(view);
        missile(view, 10, 10);
        missile(view, 30, 10);
        Object far = missile(view, view.width - 10, view.height - 10);

        view.update();

        // The two missiles at (10,10) and (30,10) are 20 px apart and remove each other; the one
        // at the far corner stays, and the score goes from 0 to 4.
        assertEquals(List.of(far), view.missiles);
        assertEquals(4, view.score);
    }

    @Test
    public void hitEndsTheRoundAndSavesOnlyABeatenBest() throws Exception
    {
        GameView view = start();
        startRound(view);
        ticks(view, 3);
        // The loop is capped at 1000 frames so that a missile which never arrives fails the test
        // instead of looping forever.
        for (int i = 0; i < 1000 && !view.isDying; i++)
            view.update();
        assertTrue(view.isDying);
        int scoreAtHit = view.score;
        frames(view, 13);
        assertEquals(3, view.scene);
        assertEquals(scoreAtHit, view.finalScore);
        assertEquals(0, view.score);
        // Reaching the score screen copies the score into finalScore, resets score to 0 and clears
        // the missiles.
        assertEquals(0, view.missiles.size());

        Context context = RuntimeEnvironment.getApplication();
        // The best score is saved under key "best" in the private preferences file "s"; the -1
        // default shows when nothing was saved.
        assertEquals(scoreAtHit, context.getSharedPreferences("s", Context.MODE_PRIVATE).getInt("best", -1));

        // a second round with a lower score leaves the best as it was
        touch(view, MotionEvent.ACTION_DOWN, view.width / 2f, view.height / 2f);
        // On the score screen a centre touch followed by one update starts a round with score 0,
        // so the next hit ends it with finalScore 0, which is below the saved best.
        view.update();
        hit(view);
        assertEquals(0, view.finalScore);
        assertEquals(scoreAtHit, view.best);
        assertEquals(scoreAtHit, context.getSharedPreferences("s", Context.MODE_PRIVATE).getInt("best", -1));
    }

    @Test
    public void scoreScreenMarkGoesToTitleAndElsewhereStartsARound() throws Exception
    {
        GameView view = start();
        startRound(view);
        hit(view);

        touch(view, MotionEvent.ACTION_DOWN, view.width / 2f, view.height / 2f);
        view.update();
        assertEquals(1, view.scene);

        hit(view);
        // The touch at (width − 10, 10) lands on the top-right mark and returns to the title
        // instead of starting play.
        touch(view, MotionEvent.ACTION_DOWN, view.width - 10, 10);
        view.update();
        assertEquals(2, view.scene);
    }

    @Test
    public void cloudsDriftOffTheRightAndEnterFromTheLeftByTurns() throws Exception
    {
        GameView view = start();
        Object first = view.clouds.get(0);
        float x = f(first, "x");
        view.update();
        assertTrue(f(first, "x") > x);

        frames(view, 700);
        // Of the four clouds at launch, one has drifted off the right edge after 700 frames.
        assertEquals(3, view.clouds.size());

        ticks(view, 29);
        assertEquals(3, view.clouds.size());
        ticks(view, 1);
        // The 30th tick adds a cloud just off the left edge at −cloudX, in the top half; the next
        // 30 ticks add one in the bottom half.
        assertEquals(4, view.clouds.size());
        Object top = view.clouds.get(3);
        assertEquals(-view.cloudX, f(top, "x"), 0);
        assertTrue(f(top, "y") < view.height / 2f);

        ticks(view, 30);
        assertTrue(f(view.clouds.get(4), "y") >= view.height / 2f);
    }
}
