/*
 * Runs a balloon-dodging game on a SurfaceView: the balloon follows the finger, missiles spawn on
 * the screen edges and home in on it, missiles that touch each other vanish for points, and a
 * missile reaching the balloon ends the run. onTouchEvent only records the finger position and the
 * moving or coasting flags. Once per frame, update turns those flags into motion and draw paints
 * the current scene. Every 500 ms, fixedUpdate spawns missiles and clouds from MainThread's timer.
 * The scene number, the shared alpha fade value and the boolean flags carry the title screen into
 * play, play into the score screen, and back again. The best score is kept in private shared
 * preferences under "best".
 */
package com.LanriLia.z3141.gamesix;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Surface-backed game view holding all state for three scenes: 1 is play, 2 is the title screen, 3
 * is the score screen. update and draw run on MainThread and fixedUpdate on its timer thread, both
 * holding the surface holder's lock; onTouchEvent runs on the UI thread without it.
 */
public class GameView extends SurfaceView implements SurfaceHolder.Callback
{
    /**
     * Replaced by resume whenever the current thread has already been started.
     */
    private MainThread thread;
    Paint paint, grayPaint;
    public int scene;
    /**
     * True between ACTION_DOWN and ACTION_UP; while set, update steers the player toward (mx, my)
     * at full speed.
     */
    public boolean isMoving;
    public float mx, my;
    /**
     * Set on ACTION_UP: the player keeps drifting toward the last touch point while player.speed
     * drops each frame, and the flag clears once speed goes negative.
     */
    public boolean isCoasting = false;
    /**
     * Marks a running transition: on the title screen it fades and slides the texts away, and in
     * play it slides the score text down into view.
     */
    boolean isSwitching = false;
    /**
     * Set when a missile reaches the player; update then raises alpha for a gray fade and stops
     * scoring until the reset to scene 3.
     */
    boolean isDying = false;
    /**
     * Both grow by 0.5 per timer tick; frames gates missile spawning and resets on death, while
     * overFrames never resets and drives cloud spawning.
     */
    public double frames = 0, overFrames = 0;
    public int type = 0;
    List<Missile> missiles = new ArrayList<>();
    List<Cloud> clouds = new ArrayList<>();
    /**
     * Indices of missiles found touching another missile during one update, removed and then
     * cleared in the same pass.
     */
    List<Integer> missileTrack = new ArrayList<>();
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    public float density, scale, scaleX, scaleY;
    public int width, height, score, best, finalScore;
    Bitmap missile1, missile2, missile3, missile4,
            playerImage, cloud1, cloud2, cloud3, cloud4;
    int missileRad, playerWidth, playerHeight, cloudWidth, cloudHeight, cloudY, cloudX;
    float speedConstant;
    /**
     * Shared by two fades: the title screen counts it down from 255 by 10, and the death overlay
     * counts it up from 0 by 20.
     */
    int alpha;
    public Bitmap[] images, cloudImages;
    public float[] speeds;
    float playerSpeed, playerScale;
    Player player;
    Matrix playerMatrix;
    Typeface plain;
    Text title, bestText, scoreText;

    public GameView(Context context)
    {
        super(context);

        getHolder().addCallback(this);

        thread = new MainThread(getHolder(), this);

        density = (getResources().getDisplayMetrics().density);
        scale = density / 2;

        paint = new Paint();
        grayPaint = new Paint();
        grayPaint.setColor(Color.rgb(200, 200, 200));

        best = 0;

        // The editor and the reader open the same private file "s", so a best score written
        // through the editor is read back here on the next start.
        editor = context.getSharedPreferences("s", Context.MODE_PRIVATE).edit();
        editor.apply();
        prefs = context.getSharedPreferences("s", Context.MODE_PRIVATE);
        best = prefs.getInt("best", 0);

        setFocusable(true);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        this.width = dm.widthPixels;
        this.height = dm.heightPixels;

        scaleX = width / scale;
        scaleY = height / scale;

        score = 0;
        finalScore = 0;
        scene = 2;

        playerImage = BitmapFactory.decodeResource(getResources(), R.drawable.balloonreal);
        missile1 = BitmapFactory.decodeResource(getResources(), R.drawable.bluetwo);
        missile2 = BitmapFactory.decodeResource(getResources(), R.drawable.orangetwo);
        missile3 = BitmapFactory.decodeResource(getResources(), R.drawable.greentwo);
        missile4 = BitmapFactory.decodeResource(getResources(), R.drawable.magentatwo);

        cloud1 = BitmapFactory.decodeResource(getResources(), R.drawable.newcloudone);
        cloud2 = BitmapFactory.decodeResource(getResources(), R.drawable.newcloudtwo);
        cloud3 = BitmapFactory.decodeResource(getResources(), R.drawable.newcloudthree);
        cloud4 = BitmapFactory.decodeResource(getResources(), R.drawable.newcloudfour);

        // About 30 pixels on a 2368-pixel-tall screen; collisions compare centre distances against
        // twice this.
        missileRad = (int) (height / 78.9);
        playerWidth = playerImage.getWidth();
        playerHeight = playerImage.getHeight();
        cloudWidth = cloud1.getWidth();
        cloudHeight = cloud1.getHeight();
        cloudY = (int) (height / 7.4);
        cloudX = (int) (height / 4.2);

        // scaleY is height / scale, so this reduces to height / 1184; at 2368 pixels tall it is 2,
        // giving missile speeds of 6 to 9 and a player speed of 12 pixels per frame.
        speedConstant = (scaleY / 1184) * scale;

        alpha = 255;

        // Two clouds start in the top half and two in the bottom half; subtracting cloudY from the
        // upper bound keeps each cloud box above the half line or the bottom edge.
        clouds.add(new Cloud(width / 4, rand(0, height / 2 - cloudY)));
        clouds.add(new Cloud(0, rand(height / 2, height - cloudY)));
        clouds.add(new Cloud((width / 4) * 3, rand(0, height / 2 - cloudY)));
        clouds.add(new Cloud(width / 2, rand(height / 2, height - cloudY)));

        images = new Bitmap[] {missile1, missile2, missile3, missile4};
        cloudImages = new Bitmap[] {cloud1, cloud2, cloud3, cloud4};
        speeds = new float[] {speedConstant * 3, speedConstant * 3.5f, speedConstant * 4, speedConstant * 4.5f};
        playerSpeed = speedConstant * 6;
        player = new Player(width / 2, height / 2, playerSpeed);


        playerMatrix = new Matrix();
        // Makes the balloon height / 29.6 pixels tall whatever the bitmap size, e.g. 80 pixels on
        // a 2368-pixel screen.
        playerScale = (height / 29.6f) / playerHeight;
        // Places the bitmap so its centre sits on the player position, then scales about that
        // point so the centre stays put.
        playerMatrix.setValues(new float[] { 1, 0, player.x - playerWidth / 2, 0, 1, player.y - playerHeight / 2, 0, 0, 1 });
        playerMatrix.postScale(playerScale, playerScale, player.x, player.y);

        plain = Typeface.createFromAsset(context.getAssets(), "fontthree.ttf");
        title = new Text("BALLOON DASH", width / 2, height / 4, width / 9, speedConstant * 3, plain, Paint.Align.CENTER);
        bestText = new Text("Best: " + Integer.toString(best), width / 2, (height / 4) * 3, width / 12, speedConstant * 3, plain, Paint.Align.CENTER);
        // Starts above the top edge; the slide in scene 1 brings it down to just past height /
        // 29.6.
        scoreText = new Text("Score: " + Integer.toString(score), width / 36, -(height / 29.6f), width / 14, speedConstant * 3, plain, Paint.Align.LEFT);
    }

    public void update() {


                if (scene == 1) {

                    scoreText.text = "Score: " + Integer.toString(score);

                    // Moving only while farther than one step keeps the balloon from overshooting
                    // the finger and keeps Player.move away from a zero distance.
                    if (isMoving)
                        if (Math.sqrt((player.x - mx) * (player.x - mx) + (player.y - my) * (player.y - my)) > playerSpeed) {
                            player.speed = playerSpeed;
                            player.move(mx, my, player.speed);
                        }

                    if (isCoasting) {
                        if (Math.sqrt((player.x - mx) * (player.x - mx) + (player.y - my) * (player.y - my)) > playerSpeed)
                            player.move(mx, my, player.speed);
                        // With scale 1.5, a speed of 12 loses 0.15 per frame, so coasting lasts
                        // about 80 frames.
                        player.speed -= 0.1 * scale;
                        if (player.speed < 0) {
                            isCoasting = false;
                        }
                    }

                    if (isSwitching) {
                        scoreText.move(true);
                        // E.g. on a 2368 screen the text starts at -80 and moves 6 per frame, so
                        // it stops after 27 frames.
                        if (scoreText.y > (height / 29.6f))
                            isSwitching = false;
                    }

                    if (isDying) {
                        // From alpha 0, left by the title fade, this reaches 260 on the 13th
                        // frame, so the overlay darkens over 12 drawn frames before the reset.
                        alpha += 20;
                        if (alpha > 255) {
                            // Resets the play state so the next run starts centred with no
                            // missiles; isSwitching is set so the score text slides in again when
                            // play restarts.
                            frames = 0;
                            score = 0;
                            scoreText.y = -(height / 29.6f);
                            alpha = 0;
                            title.x = width / 2;
                            title.y = height / 4;
                            bestText.x = width / 2;
                            bestText.y = (height / 4) * 3;
                            missiles.clear();
                            player.x = width / 2;
                            player.y = height / 2;
                            // Uses the same offsets as Player.move, so the reset pose matches the
                            // drawn pose.
                            playerMatrix.setTranslate(player.x - (playerWidth / 2), player.y - (playerHeight / 2));
                            playerMatrix.postRotate(0, player.x, player.y);
                            playerMatrix.postScale(playerScale, playerScale, player.x, player.y);
                            isCoasting = false;
                            isDying = false;
                            isSwitching = true;
                            isMoving = false;
                            // finalScore was captured at the hit; it replaces best only when
                            // strictly larger, and is saved at once.
                            if (finalScore > best) {
                                best = finalScore;
                                editor.putInt("best", best);
                                editor.apply();
                            }
                            bestText.text = "Best: " + Integer.toString(best);
                            scene = 3;
                        }
                    }

                    // Missiles that touch each other are collected and removed afterwards
                    for (int i = 0; i < missiles.size(); i++) {
                        missiles.get(i).move(player.x, player.y, missiles.get(i).speed);
                        // Each touching pair is seen once as (i, a) and once as (a, i), so a pair
                        // adds 4 to score in the frame they meet; a == i is skipped because its
                        // distance is zero.
                        for (int a = 0; a < missiles.size(); a++) {
                            int distX = (int) (missiles.get(i).x - missiles.get(a).x);
                            int distY = (int) (missiles.get(i).y - missiles.get(a).y);
                            if ((missileRad * 2) > Math.sqrt(distX * distX + distY * distY)) {
                                if (a != i) {
                                    boolean first = true, second = true;
                                    // Stores each index once, since removing a repeated index
                                    // would delete an unrelated missile.
                                    for (int b = 0; b < missileTrack.size(); b++) {
                                        if (i == missileTrack.get(b))
                                            first = false;
                                        if (a == missileTrack.get(b))
                                            second = false;
                                    }
                                    if (first)
                                        missileTrack.add(i);
                                    if (second)
                                        missileTrack.add(a);
                                    if (!isDying)
                                        score += 2;
                                }
                            }
                        }
                    }

                    // Remove from the highest index down so lower indices stay valid
                    Collections.sort(missileTrack);
                    for (int i = missileTrack.size() - 1; i > -1; i--) {
                        // num is an int, so remove(int) drops by position; an Integer here would
                        // select remove(Object) instead.
                        int num = missileTrack.get(i);
                        missiles.remove(num);
                    }

                    missileTrack.clear();

                    // A missile closer than 2 * missileRad to the player's centre starts the death
                    // fade, records the score and is removed.
                    for (int i = 0; i < missiles.size(); i++) {
                        int x = (int) player.x - (int) missiles.get(i).x;
                        int y = (int) player.y - (int) missiles.get(i).y;
                        if (Math.sqrt(x * x + y * y) < (missileRad * 2)) {
                            finalScore = score;
                            isDying = true;
                            missiles.remove(i);
                        }
                    }
                }

                if (scene == 2) {
                    // The first touch on the title screen starts the fade into play while the
                    // balloon already follows the finger.
                    if (isMoving) {
                        isSwitching = true;
                        if (Math.sqrt((player.x - mx) * (player.x - mx) + (player.y - my) * (player.y - my)) > playerSpeed) {
                            player.speed = playerSpeed;
                            player.move(mx, my, player.speed);
                        }
                    }

                    // Coasting here runs only once a touch has begun the switch.
                    if (isCoasting && isSwitching) {
                        if (Math.sqrt((player.x - mx) * (player.x - mx) + (player.y - my) * (player.y - my)) > playerSpeed)
                            player.move(mx, my, player.speed);
                        player.speed -= 0.1 * scale;
                        if (player.speed < 0)
                            isCoasting = false;
                    }

                    if (isSwitching) {
                        // Dropping 10 a frame from 255, alpha turns negative after 26 frames; that
                        // ends the fade and enters play with alpha 0, ready for the death overlay.
                        alpha -= 10;
                        title.fill.setColor(Color.argb(alpha, 255, 255, 255));
                        title.stroke.setColor(Color.argb(alpha, 0, 0, 0));
                        bestText.fill.setColor(Color.argb(alpha, 255, 255, 255));
                        bestText.stroke.setColor(Color.argb(alpha, 0, 0, 0));

                        // The title rises and the best text sinks while both fade.
                        title.move(false);
                        bestText.move(true);
                        if (alpha < 0) {
                            scene = 1;
                            alpha = 0;
                        }
                    }
                }

                // Any touch leaves the score screen: the top-right area (right quarter, top
                // fifteenth) returns to the title, anywhere else restarts play with isMoving still
                // set, so the balloon follows the same finger.
                if (scene == 3)
                    if (isMoving)
                        if (mx > ((width / 8) * 6) && my < (height / 15)) {
                            scene = 2;
                            isMoving = false;
                            alpha = 255;
                            isSwitching = false;
                            isCoasting = false;
                        } else
                            scene = 1;

                // Runs in every scene; going backwards lets remove(i) drop clouds past the right
                // edge without skipping the next one.
                for (int i = clouds.size() - 1; i > -1; i--) {
                    clouds.get(i).move();
                    if (clouds.get(i).x > width) {
                        clouds.remove(i);
                    }
                }
    }

    public void fixedUpdate() {

        // The timer calls this every 500 ms, so each 0.5 is one tick.
        overFrames += 0.5;
        if (scene == 1) {
            frames += 0.5;
            // After a reset frames reads 0.5, 1.0, then 1.5, so no missile comes in the first two
            // ticks and one comes on every tick after that.
            if (frames > 1) {
                // Spawn on a random screen edge
                int x, y;
                if (rand(0, 1) == 0) {
                    // rand(0, 1) * width is 0 or width, i.e. the left or right edge at a random
                    // height.
                    x = rand(0, 1) * width;
                    y = rand(0, height);
                } else {
                    x = rand(0, width);
                    y = rand(0, 1) * height;
                }

                // Indexes both speeds and images, so a missile's colour and speed go together.
                int type = rand(0, 3);
                float speed = speeds[type];

                missiles.add(new Missile(x, y, speed, type));

                if (!isDying) {
                    score += 1;
                }
            }
        }
        // Multiples of 15 come every 30 ticks (15 s); rowNum picks the top or bottom half, e.g. 15
        // gives (int) 0.75 = 0 and 30 gives (int) 1.5 = 1.
        if (overFrames % 15 == 0) {
            int rowNum = (int) ((overFrames / 20) % 2);
            // New clouds start one cloud width left of the screen and drift right.
            clouds.add(new Cloud(-cloudX, rand((height / 2) * rowNum, ((rowNum + 1) * (height / 2)) - cloudY)));
        }
    }

    @Override
    public void draw(Canvas canvas)
    {
        super.draw(canvas);
        if(scene == 1)
        {
            canvas.drawColor(Color.argb(255, 50, 206, 250));

            for(int i = 0; i < clouds.size(); i++)
                clouds.get(i).draw(canvas);

            scoreText.draw(canvas);

            if(!isDying)
                player.draw(canvas);

            for(int i = 0; i < missiles.size(); i++)
                missiles.get(i).draw(canvas);

            // alpha was raised by update just before this draw, so the gray thickens toward opaque
            // while the balloon is hidden.
            if(isDying)
                canvas.drawColor(Color.argb(alpha, 125, 125, 125));
        }

        if(scene == 2)
        {
            canvas.drawColor(Color.argb(255, 50, 206, 250));

            for(int i = 0; i < clouds.size(); i++)
                clouds.get(i).draw(canvas);

            title.draw(canvas);

            bestText.draw(canvas);

            player.draw(canvas);
        }

        if(scene == 3)
        {
            canvas.drawColor(Color.argb(255, 125, 125, 125));

            // Reuses the title's position and paints to show finalScore a quarter of the way down.
            canvas.drawText(Integer.toString(finalScore), title.x, title.y, title.fill);
            canvas.drawText(Integer.toString(finalScore), title.x, title.y, title.stroke);

            bestText.draw(canvas);

            // Two gray bars inside the top-right area that update treats as the way back to the
            // title screen.
            canvas.drawRect((width / 8) * 7, height / 118.4f, (width / 8) * 7.8f, height / 59.2f, grayPaint);
            canvas.drawRect((width / 8) * 7, height / 39.5f, (width / 8) * 7.8f, height / 29.6f, grayPaint);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Starts a fresh loop each time the surface appears, since pause ended the previous one.
        resume();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The loop stops after its current pass, and MainThread then cancels its timer.
        pause();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Every touch event, moves included, updates the point that update steers toward.
        mx = event.getX();
        my = event.getY();

        // ACTION_MASK drops the pointer index bits, so only the action kind is matched.
        switch (event.getAction() & MotionEvent.ACTION_MASK)
        {
            case MotionEvent.ACTION_DOWN:
                isMoving = true;
                isCoasting = false;
                // Restores the full speed that coasting may have run down.
                player.speed = playerSpeed;
                break;
            case MotionEvent.ACTION_UP:
                isMoving = false;
                isCoasting = true;
                break;
        }
        // Returning true keeps the view receiving the rest of the gesture, including ACTION_UP.
        return true;
    }

    public void pause()
    {
        thread.setRunning(false);
    }

    public void resume()
    {
        // A finished thread cannot be started again
        if (thread.getState() != Thread.State.NEW)
            thread = new MainThread(getHolder(), this);
        thread.setRunning(true);
        // setRunning must come before start, or run would find running false and exit at once.
        thread.start();
    }

    // Random integer in [min, max], both ends included
    public int rand(float min, float max)
    {
        // E.g. rand(0, 3): Math.random() * 4 floors to 0, 1, 2 or 3.
        return (int) (min + Math.floor(Math.random() * (max - min + 1)));
    }

    /**
     * Homing missile drawn as a square of side 2 * missileRad centred on (x, y); update steers it
     * at the player each frame.
     */
    private class Missile
    {
        float x, y, speed;
        RectF rect;
        int type;

        Missile(float x, float y, float speed, int type)
        {
            this.x = x;
            this.y = y;
            this.speed = speed;
            this.type = type;
            this.rect = new RectF(this.x - missileRad, this.y - missileRad, this.x + missileRad, this.y + missileRad);
        }
        /**
         * Steps exactly speed pixels toward (mx, my). If the target coincides with the current
         * position, steps is 0 and the coordinates become NaN.
         */
        void move(float mx, float my, float speed)
        {
            float x = mx - this.x, y = my - this.y;
            float steps = ((float) Math.sqrt(x * x + y * y)) / speed;
            this.x += x / steps;
            this.y += y / steps;
            this.rect = new RectF(this.x - missileRad, this.y - missileRad, this.x + missileRad, this.y + missileRad);
        }
        void draw(Canvas canvas)
        {
            // type picks the bitmap here and chose the speed at spawn.
            canvas.drawBitmap(images[this.type], null, rect, paint);
        }
    }

    private class Player
    {
        float x, y, rot, speed;

        Player(float x, float y, float speed)
        {
            this.x = x;
            this.y = y;
            this.speed = speed;
            this.rot = 0;
        }
        /**
         * Steps like Missile.move, then rebuilds playerMatrix from scratch: centre the bitmap on
         * the new position, rotate by rot, then scale, all about (x, y).
         */
        void move(float mx, float my, float speed)
        {
            float x = mx - this.x, y = my - this.y;
            float steps = ((float) Math.sqrt(x * x + y * y)) / speed;
            this.x += x / steps;
            this.y += y / steps;

            playerMatrix.setTranslate(this.x - (playerWidth / 2), this.y - (playerHeight / 2));
            float a = Math.abs(mx - this.x), b = Math.abs(my - this.y);
            // When a is 0, b / a is infinite and atan gives 90 degrees, while degrees2 becomes 0.
            float degrees1 = (float) ((Math.atan(b / a)) / Math.PI) * 180;
            float degrees2 = (float) ((Math.atan(a / b)) / Math.PI) * 180;

            // Rotate the balloon to face the touch point, per quadrant
            if(mx > this.x) {
                // rot is the clockwise angle from straight up toward the touch point; a point
                // level and to the right gives b = 0, degrees1 = 0 and rot = 90.
                if(my >= this.y)
                    this.rot = degrees1 + 90;
                else
                    this.rot = degrees2;
            }
            else {
                if(my > this.y)
                    this.rot = degrees2 + 180;
                else
                    this.rot = degrees1 + 270;
            }

            playerMatrix.postRotate(this.rot, this.x, this.y);
            playerMatrix.postScale(playerScale, playerScale, this.x, this.y);

        }
        void draw(Canvas canvas)
        {
            canvas.drawBitmap(playerImage, playerMatrix,  paint);
        }
    }

    /**
     * Background cloud drawn in a cloudX by cloudY box with a random bitmap, drifting right by 0.3
     * * speedConstant each frame.
     */
    private class Cloud
    {
        float x, y, speed;
        RectF rect;
        int map;

        Cloud(float x, float y)
        {
            this.x = x;
            this.y = y;
            this.map = rand(0, 3);
            this.rect = new RectF(this.x, this.y, this.x + cloudX, this.y + cloudY);
            this.speed = speedConstant * 0.3f;
        }
        void move()
        {
            this.x += this.speed;
            this.rect = new RectF(this.x, this.y, this.x + cloudX, this.y + cloudY);
        }
        void draw(Canvas canvas)
        {
            canvas.drawBitmap(cloudImages[this.map], null, rect, paint);
        }
    }

    /**
     * Outlined label: draw paints the filled text, then the stroke outline, with the same font,
     * size and alignment.
     */
    private class Text
    {
        float x, y, size, speed;
        String text;
        Typeface font;
        Paint.Align align;
        Paint fill, stroke;

        Text(String text, float x, float y, float size, float speed, Typeface font, Paint.Align align)
        {
            this.text = text;
            this.x = x;
            this.y = y;
            this.size = size;
            this.speed = speed;
            this.font = font;
            this.align = align;

            this.fill = new Paint();
            this.stroke = new Paint(Paint.ANTI_ALIAS_FLAG);

            this.fill.setColor(Color.WHITE);
            this.fill.setTypeface(this.font);
            this.fill.setTextSize(this.size);
            this.fill.setTextAlign(this.align);
            this.fill.setStyle(Paint.Style.FILL);

            this.stroke.setColor(Color.BLACK);
            this.stroke.setTypeface(this.font);
            this.stroke.setTextSize(this.size);
            this.stroke.setTextAlign(this.align);
            this.stroke.setStyle(Paint.Style.STROKE);
            // Outline thickness follows screen width, e.g. 3 pixels at 1080 wide.
            this.stroke.setStrokeWidth(width / 360);
        }
        void draw(Canvas canvas)
        {
            canvas.drawText(text, x, y, fill);
            canvas.drawText(text, x, y, stroke);
        }
        void move(boolean down)
        {
            // Moves by speed per call; callers decide when to stop by checking y.
            if(down)
                this.y += this.speed;
            else
                this.y -= this.speed;
        }
    }
}
