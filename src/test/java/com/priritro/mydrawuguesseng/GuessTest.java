/*
 * Plays the guess screen through App under Robolectric and checks what the user sees and what is
 * saved in the Account preferences. Tests seed the preferences before App.start so the screens
 * read them, then tap and let time pass with App.idle. The expected numbers imply that position 0
 * is answered by sun, that position 1 is a five-letter drawing by Ben, that position 2 is by
 * Cindy, and that a new user starts with 200 coins.
 */
package com.priritro.mydrawuguesseng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuessTest {
    /**
     * These are the eight answer slots in order; a drawing shows as many of them as its answer has
     * letters and hides the rest.
     */
    static final int[] SLOTS = {R.id.btnSharea, R.id.Button02, R.id.Button03, R.id.Button04,
            R.id.Button05, R.id.Button06, R.id.Button07, R.id.Button08};

    static int filledSlots(App app) {
        int n = 0;
        for (int id : SLOTS) {
            n += app.text(id).isEmpty() ? 0 : 1;
        }
        return n;
    }

    /**
     * Right and wrong answers are told apart by this colour, 0xff00aa00 and 0xffff0000; the cast
     * assumes the panel background stays a plain colour.
     */
    static int panelColor(App app) {
        return ((ColorDrawable) app.view(R.id.TableLayoutAns).getBackground()).getColor();
    }

    /**
     * Coins are stored under the user name, here Guest000001, and -1 marks no entry. Starting from
     * 200, +3 gives 203 and -30 gives 170.
     */
    static int coins() {
        return App.prefs().getInt("Guest000001", -1);
    }

    /** Back on the guess screen: the selection screen. */
    static ActivityController<GuessSelActivity> back(App app) {
        // The steps follow a real change of screens: first the key, then pause, then building the
        // selection screen that was started, then stop.
        app.guess.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        app.guessCtl.pause();
        ActivityController<GuessSelActivity> sel = App.next(app.guess, GuessSelActivity.class);
        app.guessCtl.stop();
        return sel;
    }

    static ListView list(GuessSelActivity sel) {
        // GuessSelActivity sets its ListView as the content view, so it is the first child of the
        // content frame.
        return (ListView) ((ViewGroup) sel.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void playAtTheSavedPositionReplaysStrokeByStroke() {
        App.prefs().edit().putInt("GuessPos", 1).commit();
        App app = new App().start().play();
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getShownDialogs().get(0);
        assertFalse(wait.isShowing());
        assertEquals("Author：Ben", app.text(R.id.txtAuthor));
        String tiles = "";
        for (View t : app.tiles()) {
            tiles += ((Button) t).getText();
        }
        assertEquals(18, tiles.length());
        for (char c : "HOUSE".toCharArray()) {
            assertTrue(tiles, tiles.indexOf(c) >= 0);
        }
        // HOUSE has five letters, so slots 0 to 4 show and slots 5 to 7 are gone.
        for (int n = 0; n < 8; n++) {
            assertEquals(n < 5 ? View.VISIBLE : View.GONE, app.view(SLOTS[n]).getVisibility());
        }
        int early = app.ink();
        App.idle(50);
        int later = app.ink();
        App.idle(3000);
        // Ink rising across the three samples shows that the strokes are replayed over time rather
        // than drawn at once.
        assertTrue(early + " " + later + " " + app.ink(), 0 < early && early < later && later < app.ink());
    }

    @Test
    public void tapOnTheDrawingPausesResumesAndReplays() {
        App app = new App().start().play();
        app.tapDrawing();
        View icon = app.view(R.id.imgReplay);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals(R.drawable.guesspause, App.resId(icon.getBackground()));
        int paused = app.ink();
        // While the replay is paused no stroke is added, so the count stays the same across 2
        // seconds.
        App.idle(2000);
        assertEquals(paused, app.ink());
        app.tapDrawing();
        assertEquals(View.GONE, icon.getVisibility());
        App.idle(3000);
        int full = app.ink();
        assertTrue(full > paused);
        assertEquals(R.drawable.guessreplay, App.resId(icon.getBackground()));
        // A tap on the finished drawing restarts the replay: within 150 ms there is less ink than
        // in the full drawing, and after 3 seconds there is the same amount again.
        app.tapDrawing();
        App.idle(150);
        assertTrue(app.ink() < full);
        App.idle(3000);
        assertEquals(full, app.ink());
    }

    @Test
    public void tilesSlotsClearAndArrowComposeTheAnswer() {
        App app = new App().start().play();
        app.spell("s");
        assertEquals("S", app.text(R.id.btnSharea));
        View sTile = null;
        for (View t : app.tiles()) {
            // The tile just used is hidden with INVISIBLE, not GONE, so this loop finds it as the
            // one invisible tile.
            sTile = t.getVisibility() == View.INVISIBLE ? t : sTile;
        }
        assertNotNull(sTile);
        app.spell("u");
        assertEquals("U", app.text(R.id.Button02));
        // Tapping a filled slot empties it and shows its tile again; imageButton7 then clears
        // every slot, and imageButton1 hides and shows the answer panel.
        app.click(R.id.btnSharea);
        assertEquals("", app.text(R.id.btnSharea));
        assertEquals(View.VISIBLE, sTile.getVisibility());
        app.click(R.id.imageButton7);
        assertEquals(0, filledSlots(app));
        for (View t : app.tiles()) {
            assertEquals(View.VISIBLE, t.getVisibility());
        }
        app.click(R.id.imageButton1);
        assertEquals(View.GONE, app.view(R.id.TableLayoutAns).getVisibility());
        app.click(R.id.imageButton1);
        assertEquals(View.VISIBLE, app.view(R.id.TableLayoutAns).getVisibility());
    }

    @Test
    public void aFullAnswerIsCheckedRightOrWrong() {
        App app = new App().start().play();
        // The letters of sun in the wrong order fill all three slots, so the answer is checked and
        // rejected.
        app.spell("nus");
        assertEquals(0xffff0000, panelColor(app));
        assertEquals("O o！ Wrong Ans.！", app.text(R.id.txtDisp));
        app.click(R.id.imageButton7);
        app.solve();
        assertEquals(0xff00aa00, panelColor(app));
        assertEquals("Correct !!!", app.text(R.id.txtDisp));
        // Solving position 0 with no saved progress moves CorrectIndex from 0 to 1.
        assertEquals(1, App.prefs().getInt("CorrectIndex", 0));
        assertEquals(R.drawable.price_btn, App.resId(app.view(R.id.btnReqHelp).getBackground()));
        assertEquals(View.GONE, app.view(R.id.imgReplay).getVisibility());
    }

    @Test
    public void thePriceButtonShowsTheAnswerAndPays3Coins() {
        App app = new App().start().play();
        app.solve();
        app.click(R.id.btnReqHelp);
        // After a correct answer btnReqHelp acts as the price button; the first prize for this
        // drawing is 3 coins.
        assertEquals("Answer : sun", app.text(R.id.textView1));
        assertEquals(" +3", app.text(R.id.txtCoina));
        assertEquals(203, coins());
        assertEquals(View.VISIBLE, app.view(R.id.layPrice).getVisibility());
    }

    @Test
    public void fastForwardDrawsTheRestAtOnce() {
        App app = new App().start().play();
        int early = app.ink();
        // Fast forward puts all the remaining strokes down within 30 ms, and waiting 3 seconds
        // more adds nothing.
        app.click(R.id.btnQuickFinish);
        App.idle(30);
        int quick = app.ink();
        App.idle(3000);
        assertTrue(quick > early);
        assertEquals(quick, app.ink());
        assertEquals(R.drawable.guessreplay, App.resId(app.view(R.id.imgReplay).getBackground()));
    }

    @Test
    public void buyingTheAnswerCosts30Coins() {
        App app = new App().start().play();
        app.click(R.id.btnReqAnswer);
        // The check waits 400 ms before the confirmation table is expected to show.
        App.idle(400);
        assertEquals(View.VISIBLE, app.view(R.id.tblWantAns).getVisibility());
        app.click(R.id.btnWantQusYes);
        assertEquals(170, coins());
        assertEquals("Answer : sun", app.text(R.id.textView1));
        assertEquals("-30", app.text(R.id.txtCoina));
        // A bought answer counts as progress just like a solved one, so CorrectIndex goes to 1.
        assertEquals(1, App.prefs().getInt("CorrectIndex", 0));
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    public void aBoughtAnswerShowsTheChineseDefinitionOnAChineseDevice() {
        App app = new App().start().play();
        app.click(R.id.btnReqAnswer);
        App.idle(400);
        app.click(R.id.btnWantQusYes);
        assertEquals("正確答案 : sun", app.text(R.id.textView1));
        assertEquals("太陽", app.text(R.id.textView2));
    }

    @Test
    public void withTooFewCoinsNothingIsChargedAndNoOpensTheSelection() {
        // 20 coins are fewer than the 30 that the answer costs.
        App.prefs().edit().putString("UserName", "Guest000001").putInt("Guest000001", 20).commit();
        App app = new App().start().play();
        app.click(R.id.btnReqAnswer);
        App.idle(400);
        app.click(R.id.btnWantQusYes);
        assertEquals("The coins is not enough !", ShadowToast.getTextOfLatestToast());
        assertEquals(20, coins());
        assertEquals(View.VISIBLE, app.view(R.id.tblWantAns).getVisibility());
        // Pressing No on the confirmation opens the selection screen; next fails if any other
        // screen was started.
        app.click(R.id.btnWantQusNo);
        App.next(app.guess, GuessSelActivity.class);
    }

    @Test
    public void askingForHelpSharesTheScreen() {
        // Mounted storage lets the screenshot be written under TWord.mScreenshotPath before it is
        // shared.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        App app = new App().start().play();
        app.click(R.id.btnReqHelp);
        App.idle(500);
        Intent chooser = shadowOf(app.guess).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Please help me for this quesiton, Thanks !", share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(new File(TWord.mScreenshotPath, "FingerDrawTmp.jpg").length() > 0);
        // ShareFile holds bit flags, and a help request alone sets 128.
        assertEquals(128, App.prefs().getInt("ShareFile", 0));
    }

    @Test
    public void askingForHelpWithoutExternalStorageSaysSo() {
        App app = new App().start().play();
        app.click(R.id.btnReqHelp);
        App.idle(500);
        assertEquals("No external SD card,That can not use this feature !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nextPlaysTheFollowingDrawingThenWraps() {
        App.prefs().edit().putInt("GuessPos", 1).commit();
        App app = new App().start().play();
        app.click(R.id.btnFinish);
        App.idle(300);
        // From position 1, the next drawing is Cindy's at position 2; after it, play wraps to
        // Amy's at position 0, and that position is saved.
        assertEquals("Author：Cindy", app.text(R.id.txtAuthor));
        assertTrue(app.ink() > 0);
        app.click(R.id.btnFinish);
        App.idle(300);
        assertEquals("Author：Amy", app.text(R.id.txtAuthor));
        assertEquals(0, App.prefs().getInt("GuessPos", -1));
    }

    @Test
    public void theSelectionPlaysAPickAndBackReturnsToTheMenu() {
        App app = new App().start().play();
        app.solve();
        ActivityController<GuessSelActivity> sel = back(app);
        // After one solve CorrectIndex is 1, so the list has min(1 + 1, MaxCount) = 2 entries.
        assertEquals(2, list(sel.get()).getAdapter().getCount());
        shadowOf(list(sel.get())).performItemClick(1);
        assertTrue(sel.get().isFinishing());
        // Restarting the guess screen plays the picked entry, position 1 by Ben.
        app.guessCtl.restart().resume();
        App.idle(300);
        assertEquals("Author：Ben", app.text(R.id.txtAuthor));
        sel = back(app);
        // Back on the selection screen saves ReturnMode 0. After that the restarted guess screen
        // finishes, and Back on the menu shows its dialog.
        sel.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(sel.get().isFinishing());
        app.guessCtl.restart();
        assertTrue(app.guess.isFinishing());
        app.menuCtl.restart().resume();
        app.menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void thePrizeIsPaidOncePerDrawingAndForEachNewOne() {
        App app = new App().start().play();
        app.solve();
        app.click(R.id.btnReqHelp);
        shadowOf(list(back(app).get())).performItemClick(0);
        app.guessCtl.restart().resume();
        App.idle(300);
        app.solve();
        app.click(R.id.btnReqHelp);
        // Solving position 0 a second time pays nothing.
        assertEquals(" +0", app.text(R.id.txtCoina));
        app.click(R.id.btnFinish);
        App.idle(300);
        app.solve();
        app.click(R.id.btnReqHelp);
        assertEquals(" +3", app.text(R.id.txtCoina));
        // 200 + 3 + 0 + 3 = 206, since each drawing's prize is paid only once.
        assertEquals(206, coins());
    }

    @Test
    public void progressAdvancesOnlyAtOrPastTheSavedPosition() {
        App.prefs().edit().putInt("CorrectIndex", 2).commit();
        App app = new App().start().play();
        app.solve();
        // Position 0 lies below the saved progress of 2, so solving it leaves CorrectIndex
        // unchanged.
        assertEquals(2, App.prefs().getInt("CorrectIndex", 0));
        app.click(R.id.btnFinish);
        App.idle(300);
        app.click(R.id.btnFinish);
        App.idle(300);
        app.solve();
        // Two Next taps reach position 2, and solving there raises CorrectIndex to 3.
        assertEquals(3, App.prefs().getInt("CorrectIndex", 0));
    }
}
