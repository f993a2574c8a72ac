package com.priritro.mydrawuguesseng;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

/** Drives the app as a user does, with the host's part (media info, time, window focus). */
class App {
    ActivityController<Menu1Activity> menuCtl;
    Menu1Activity menu;
    ActivityController<GuessActivity> guessCtl;
    GuessActivity guess;

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Account", Context.MODE_PRIVATE);
    }

    static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Launches the app and waits out the splash. */
    App start() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        menuCtl = Robolectric.buildActivity(Menu1Activity.class).setup();
        menu = menuCtl.get();
        idle(6100);
        return this;
    }

    /** The activity that `from` started, which must be of class cls. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup();
    }

    /** Play on the main menu, until the drawing has begun. */
    App play() {
        menu.findViewById(R.id.btnMenu1).performClick();
        menuCtl.pause();
        guessCtl = next(menu, GuessActivity.class).windowFocusChanged(true);
        menuCtl.stop();
        guess = guessCtl.get();
        idle(1550);
        return this;
    }

    <T extends View> T view(int id) {
        return guess.findViewById(id);
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    void click(int id) {
        view(id).performClick();
    }

    void tapDrawing() {
        long t = SystemClock.uptimeMillis();
        view(R.id.myView1).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
    }

    /** Taps the tiles that spell word (or the first tiles not in it, when wrong). */
    void spell(String word) {
        for (char c : word.toUpperCase().toCharArray()) {
            for (int n = 0; n < 18; n++) {
                Button tile = (Button) tiles()[n];
                if (tile.getVisibility() == View.VISIBLE && tile.getText().charAt(0) == c) {
                    tile.performClick();
                    break;
                }
            }
        }
    }

    View[] tiles() {
        int[] ids = {R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4,
                R.id.button5, R.id.Button6, R.id.Button7, R.id.Button8, R.id.Button9, R.id.Button10,
                R.id.Button11, R.id.Buttona, R.id.Buttonb, R.id.Buttonc, R.id.Buttond, R.id.Buttone,
                R.id.Buttonf};
        View[] v = new View[18];
        for (int n = 0; n < 18; n++) {
            v[n] = view(ids[n]);
        }
        return v;
    }

    /** Solves the drawing on screen and waits for the drawing to complete. */
    void solve() {
        spell(TWord.ans);
        idle(500);
    }

    /** Non-white pixels of the drawing, on a grid. */
    int ink() {
        MyView v = view(R.id.myView1);
        int n = 0;
        for (int x = 0; x < v.mBitmap.getWidth(); x += 2) {
            for (int y = 0; y < v.mBitmap.getHeight(); y += 2) {
                if (v.mBitmap.getPixel(x, y) != Color.WHITE) {
                    n++;
                }
            }
        }
        return n;
    }

    static int resId(Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }
}
