/*
 * Drives the main menu activity under Robolectric and checks what a user sees and hears: the
 * splash and then the menu, the saved name and coins, the music and sound toggles with their
 * preferences, the about dialog, the list of other apps, the rotating promotion, and the exit
 * dialog in three locales. Each test builds an App with its menu, clicks views by id, and reads
 * back view state, preferences, the sound pool's played resources or the data string of the next
 * started activity through the small static helpers at the top. Tests that launch twice stop and
 * destroy the first menu through menuCtl before starting a new App, so that preferences written by
 * the first launch are read by the second.
 */
package com.priritro.mydrawuguesseng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Reads a TextView's text from the current menu by view id, and throws ClassCastException if
     * the id names another kind of view.
     */
    static String text(App app, int id) {
        return ((TextView) app.menu.findViewById(id)).getText().toString();
    }

    static int image(App app, int id) {
        // Maps the ImageView's current drawable back to a resource id through App.resId, so
        // assertions can compare it against R.drawable constants.
        return App.resId(((ImageView) app.menu.findViewById(id)).getDrawable());
    }

    static boolean played(int rawId) {
        // True when the shared sound pool in TWord has been asked to play the given raw resource
        // since it was created or last cleared.
        return shadowOf(TWord.mSoundPool).wasResourcePlayed(rawId);
    }

    static String opened(android.app.Activity from) {
        // Returns the data URI of the next activity started from the given activity, which shows
        // the store page a button opens; Robolectric removes that start from its queue once it is
        // read.
        return shadowOf(from).getNextStartedActivity().getDataString();
    }

    static Dialog back(App app) {
        // Sends only a key down for Back, then returns whichever dialog was shown last; the exit
        // tests count on that being the confirmation dialog.
        app.menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void startShowsTheSplashThenTheMenuOfANewUser() {
        // Registers media info (1000 ms long, no prepare delay) for any data source, so
        // ShadowMediaPlayer accepts the sources the player uses.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        App app = new App();
        // Builds the activity directly instead of calling start(), so the splash can be checked
        // before any time has passed.
        app.menu = Robolectric.buildActivity(Menu1Activity.class).setup().get();
        assertEquals(View.VISIBLE, app.menu.findViewById(R.id.imgSplash).getVisibility());
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("drawfile.db").exists());
        // After the first 3000 ms the win sound has played but the menu layout is still gone;
        // after another 3000 ms the splash is gone and the menu is shown.
        App.idle(3000);
        assertTrue(played(R.raw.mathwin));
        assertEquals(View.GONE, app.menu.findViewById(R.id.layMainMenu).getVisibility());
        App.idle(3000);
        assertEquals(View.VISIBLE, app.menu.findViewById(R.id.layMainMenu).getVisibility());
        assertEquals(View.GONE, app.menu.findViewById(R.id.imgSplash).getVisibility());
        // A new user gets the guest name and 200 starting coins.
        assertEquals("User：\nGuest000001", text(app, R.id.txtMenuUser));
        assertEquals("200", text(app, R.id.txtMenuCoins));
        // The animation is checked only after a further 600 ms.
        App.idle(600);
        ImageView anim = app.menu.findViewById(R.id.zimageView2);
        assertTrue(((AnimationDrawable) anim.getDrawable()).isRunning());
    }

    @Test
    public void startShowsTheSavedNameAndCoins() {
        // Coins are stored under a key equal to the user name, so "Tom" maps to 57; commit writes
        // them before the launch reads them.
        App.prefs().edit().putString("UserName", "Tom").putInt("Tom", 57).commit();
        App app = new App().start();
        assertEquals("User：\nTom", text(app, R.id.txtMenuUser));
        assertEquals("57", text(app, R.id.txtMenuCoins));
    }

    @Test
    public void backgroundMusicTogglesAndIsKept() {
        App app = new App().start();
        assertTrue(TWord.mBackPlayer.isPlaying());
        app.menu.findViewById(R.id.zimageButton1).performClick();
        assertEquals(R.drawable.music_off, image(app, R.id.zimageButton1));
        assertFalse(TWord.mBackPlayer.isPlaying());
        // A value of 1 in BackMusic marks the music as off.
        assertEquals(1, App.prefs().getInt("BackMusic", 0));
        // Tears down the first menu so that the second launch starts from the saved off state.
        app.menuCtl.pause().stop().destroy();
        app = new App().start();
        assertEquals(R.drawable.music_off, image(app, R.id.zimageButton1));
        assertFalse(TWord.mBackPlayer.isPlaying());
        app.menu.findViewById(R.id.zimageButton1).performClick();
        assertEquals(R.drawable.music_on, image(app, R.id.zimageButton1));
        assertTrue(TWord.mBackPlayer.isPlaying());
    }

    @Test
    public void soundEffectsToggle() {
        App app = new App().start();
        // Clears the sounds played during start, so the checks below see only the clicks made in
        // this test.
        shadowOf(TWord.mSoundPool).clearPlayed();
        app.menu.findViewById(R.id.zimageButton2).performClick();
        assertEquals(R.drawable.tone_off, image(app, R.id.zimageButton2));
        // The sound-effect setting is kept under Music, not under BackMusic; 1 means off.
        assertEquals(1, App.prefs().getInt("Music", 0));
        // Clicks the about button only to make a click sound while effects are off.
        app.menu.findViewById(R.id.zimageButton4).performClick();
        assertFalse(played(R.raw.click));
        app.menu.findViewById(R.id.zimageButton2).performClick();
        assertEquals(R.drawable.tone_on, image(app, R.id.zimageButton2));
        assertTrue(played(R.raw.click));
    }

    @Test
    public void aboutRatesAndCloses() {
        App app = new App().start();
        app.menu.findViewById(R.id.zimageButton4).performClick();
        Dialog about = ShadowDialog.getLatestDialog();
        assertEquals("About Guess Words", shadowOf(about).getTitle().toString());
        about.findViewById(R.id.btnRate).performClick();
        // Rate opens this app's own store page.
        assertEquals("market://details?id=com.priritro.mydrawuguesseng", opened(app.menu));
        app.menu.findViewById(R.id.zimageButton4).performClick();
        about = ShadowDialog.getLatestDialog();
        about.findViewById(R.id.btnClose).performClick();
        assertFalse(about.isShowing());
    }

    @Test
    public void moreAppsListsTheFourAppsWithTheirStorePages() {
        App app = new App().start();
        app.menu.findViewById(R.id.zimageButton3).performClick();
        // The more-apps button starts AdvActivity, which App.next hands back.
        AdvActivity adv = App.next(app.menu, AdvActivity.class).get();
        // The first child of the content view is the list; it must hold four children, and the
        // second must show the paint app and open its store page.
        ViewGroup list = (ViewGroup) ((ViewGroup) adv.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(4, list.getChildCount());
        assertEquals(R.drawable.paintproeng, App.resId(((ImageButton) list.getChildAt(1)).getDrawable()));
        list.getChildAt(1).performClick();
        assertEquals("market://details?id=com.priritro.draw.paintpad", opened(adv));
    }

    @Test
    public void promotionChangesEachLaunchAndHidesOneInFive() {
        App app = new App().start();
        ImageButton adv = app.menu.findViewById(R.id.imgbtnAdv);
        // On a first launch the promotion shows this image and links to this store page.
        assertEquals(R.drawable.kidneonadveng, App.resId(adv.getDrawable()));
        adv.performClick();
        assertEquals("market://details?id=com.priritro.kid.doodle", opened(app.menu));
        // With adv set to 3, the next launch still shows the button, now linking to another app,
        // and the launch after that hides it.
        App.prefs().edit().putInt("adv", 3).commit();
        app = new App().start();
        adv = app.menu.findViewById(R.id.imgbtnAdv);
        assertEquals(View.VISIBLE, adv.getVisibility());
        adv.performClick();
        assertEquals("market://details?id=com.priritro.kid.rainbow", opened(app.menu));
        app = new App().start();
        assertEquals(View.INVISIBLE, app.menu.findViewById(R.id.imgbtnAdv).getVisibility());
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    public void promotionShowsChineseImagesOnAChineseDevice() {
        App app = new App().start();
        // On a zh-rTW device the promotion image has no eng suffix.
        assertEquals(R.drawable.kidneonadv, image(app, R.id.imgbtnAdv));
    }

    @Test
    public void exitAsksFirstAndCleansUp() throws Exception {
        App app = new App().start();
        Dialog exit = back(app);
        // Cancel closes the dialog and leaves the activity running.
        exit.findViewById(R.id.btnDailogCancel).performClick();
        assertFalse(exit.isShowing());
        assertFalse(app.menu.isFinishing());
        // A file left in the screenshot folder must be gone once the menu is destroyed after exit
        // is confirmed.
        File tmp = new File(TWord.mScreenshotPath, "try.zip");
        assertTrue(tmp.createNewFile());
        exit = back(app);
        assertEquals("Are you sure to exit ？", ((TextView) exit.findViewById(R.id.txtDialogTitle)).getText().toString());
        exit.findViewById(R.id.btnDialogYes).performClick();
        assertTrue(app.menu.isFinishing());
        app.menuCtl.pause().stop().destroy();
        assertFalse(tmp.exists());
    }

    static String exitQuestion() {
        // Starts a fresh App, presses Back and returns the exit dialog's title, so the locale
        // tests differ only in their qualifiers.
        return ((TextView) back(new App().start()).findViewById(R.id.txtDialogTitle)).getText().toString();
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    public void traditionalChineseOnATaiwanDevice() {
        assertEquals("確認要離開程式嗎？", exitQuestion());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void simplifiedChineseOnAChinaDevice() {
        assertEquals("确认要离开程式吗？", exitQuestion());
    }
}
