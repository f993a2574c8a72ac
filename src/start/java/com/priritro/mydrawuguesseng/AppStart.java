package com.priritro.mydrawuguesseng;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start: launches the app's launcher, Menu1Activity, under Robolectric, the Android host here.
 * It does the host's part only: media info for the bundled sounds, time for the splash timers, the
 * main menu's user and coins texts printed, and a screenshot of the screen in target/menu.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Menu1Activity menu = Robolectric.buildActivity(Menu1Activity.class).setup().get();
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        System.out.println(((TextView) menu.findViewById(R.id.txtMenuUser)).getText());
        System.out.println(((TextView) menu.findViewById(R.id.txtMenuCoins)).getText());
        View screen = menu.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/menu.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/menu.png");
    }
}
