package com.LanriLia.z3141.gamesix;

import android.graphics.Canvas;
import android.util.Log;
import android.view.SurfaceHolder;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Render loop thread. Each pass locks the canvas, updates and draws while holding the holder lock,
 * and posts the frame; the timer's fixedUpdate takes the same lock. A started thread cannot be
 * restarted, so GameView.resume builds a new one.
 */
public class MainThread extends Thread
{
    private boolean running;
    private final SurfaceHolder holder;
    private final Timer timer;
    private GameView gameView;
    private static Canvas canvas;

    MainThread(SurfaceHolder holder, GameView gameView)
    {
        this.holder = holder;
        this.gameView = gameView;
        timer = new Timer();
        // Each MainThread starts its own timer running FixedUpdate every 500 ms. The timer is
        // cancelled when the loop ends, so timers from earlier threads do not pile up.
        timer.scheduleAtFixedRate(new FixedUpdate(), 0, 500);
    }

    public void setRunning(boolean newRunning)
    {
        running = newRunning;
    }

    @Override
    public void run()
    {
        while(running)
        {
            canvas = null;
            try
            {
                canvas = holder.lockCanvas();
                synchronized (holder)
                {
                    gameView.update();
                    gameView.draw(canvas);
                }
            } catch (Exception e)
            {
                Log.e("MainThread", "Frame failed", e);
            } finally
            {
                // The canvas is posted only if it was locked, so the surface stays consistent even
                // when update or draw throws.
                if (canvas != null)
                {
                    try
                    {
                        holder.unlockCanvasAndPost(canvas);
                    } catch (Exception ignored)
                    {
                    }
                }
            }
        }
        timer.cancel();
    }

    public class FixedUpdate extends TimerTask
    {
        @Override
        public void run()
        {
            if(running)
                synchronized (holder)
                {
                    gameView.fixedUpdate();
                }
        }
    }
}
