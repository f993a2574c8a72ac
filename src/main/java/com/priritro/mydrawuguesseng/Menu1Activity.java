/*
 * Drives the app's start screen: onCreate loads saved settings from the "Account" preferences into
 * static fields of TWord, prepares the question database and schedules timerRun, which after two
 * 3-second steps swaps the splash image for the main menu. Click listeners toggle sound, open
 * dialogs or store listings, and start the guess screen, and each toggle is written back to
 * preferences at once. Lifecycle callbacks keep that shared state current: onStart rotates the
 * promo banner, onResume picks the storage folder, onRestart refreshes the menu, and onDestroy
 * removes temporary files and closes cursors and the database.
 */
package com.priritro.mydrawuguesseng;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Random;

public class Menu1Activity extends Activity {
    LinearLayout lay, layGameTitle, lay_return;
    ImageButton ibtn;
    ImageButton imgbtnAdv;
    RelativeLayout rlay;
    TableLayout tbl;
    TextView txt, txtMenu;
    Button btn, btnMenu;
    ListView lstPrefer;
    AnimationDrawable animation;
    ImageView imageAnim;
    Cursor c;
    Intent guessIntent, AdvIntent;
    DbProFun myDb;
    Toast toast;
    int QusNum, UserNum;
    Random r = new Random();
    String[] Subj = new String[3];
    int[] SubjID = new int[3];
    int state = 0;
    AlertDialog.Builder builder;
    /**
     * True while the main menu is showing; onKeyDown offers the exit dialog only then, and
     * btnMenu1 clears it until onRestart sets it again.
     */
    boolean main_menu_flg = true;
    /**
     * Cleared in onCreate and after each onRestart; while it is false, a restart plays the click
     * sound.
     */
    boolean ret_Intent = false;
    /**
     * Tells timerRun whether its first step, the sound, has already run, so the second call shows
     * the menu instead.
     */
    boolean music_flg = false;
    private Handler mHandlerTime = new Handler();
    int ImageIndex = 0;
    boolean achieve1_flag = true, achieve2_flag = true;
    boolean achieveShare_flag = true;
    boolean achieveUpload_flag = true;
    boolean achieveEnglish_flag = true;
    boolean achieveMid_flag = true;
    boolean achieveHigh_flag = true;
    boolean achieveSpecial_flag = true;
    boolean signIn_flag = false;

    private SQLiteDatabase db = null;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefEdit;

    int firsttime;

    final int RC_RESOLVE = 5000;
    final int RC_UNUSED = 5001;
    ProgressDialog mLoadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before setContentView, so the no-title and fullscreen
        // setup comes before main_layout is inflated.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Screen size in pixels is stored in globalC fields for use outside this callback.
        globalC.vWidth = dm.widthPixels;
        globalC.vHeight = dm.heightPixels;

        db = openOrCreateDatabase("t1.db", SQLiteDatabase.OPEN_READWRITE, null);
        prefs = getSharedPreferences("Account",
                android.content.Context.MODE_PRIVATE);
        prefEdit = prefs.edit();

        TWord.UserNameStr = null;

        TWord.mCurrentContext = this;

        TWord.PlayMusicInit();

        // Only the splash image is visible at start; timerRun later hides it and reveals the menu
        // layout.
        layGameTitle = (LinearLayout) findViewById(R.id.layGameTitle);

        layGameTitle.setVisibility(View.GONE);

        rlay = (RelativeLayout) findViewById(R.id.layMainMenu);
        rlay.setVisibility(View.GONE);

        ImageView img = (ImageView) findViewById(R.id.imgSplash);
        img.setVisibility(View.VISIBLE);

        // The four image buttons and btnMenu1 share btnMenuClickListener, which tells them apart
        // by view id; ibtn is reused as a scratch reference.
        ibtn = (ImageButton) findViewById(R.id.zimageButton1);
        ibtn.setOnClickListener(btnMenuClickListener);
        ibtn = (ImageButton) findViewById(R.id.zimageButton2);
        ibtn.setOnClickListener(btnMenuClickListener);
        ibtn = (ImageButton) findViewById(R.id.zimageButton3);
        ibtn.setOnClickListener(btnMenuClickListener);
        ibtn = (ImageButton) findViewById(R.id.zimageButton4);
        ibtn.setOnClickListener(btnMenuClickListener);

        btnMenu = (Button) findViewById(R.id.btnMenu1);
        btnMenu.setOnClickListener(btnMenuClickListener);
        guessIntent = new Intent(this, GuessActivity.class);
        AdvIntent = new Intent(this, AdvActivity.class);
        imgbtnAdv = (ImageButton) findViewById(R.id.imgbtnAdv);
        imgbtnAdv.setOnClickListener(imgbtnListener);
        builder = new AlertDialog.Builder(this);

        // Seeding from the clock makes each launch produce a different upload file name in
        // getRandomLetters.
        r.setSeed(System.currentTimeMillis());

        db.close();
        ret_Intent = false;
        // The saved user name falls back to Guest000001; coins start at 200 here, and timerRun
        // replaces them with the balance saved for that name.
        TWord.UserNameStr = prefs.getString("UserName", "Guest000001");
        TWord.coins = 200;

        // 抓語言
        TWord.StrLanguage = Locale.getDefault().getDisplayName(Locale.US);

        // A saved Language preference wins; otherwise the default is 1 for Chinese (China), 0 for
        // Chinese (Taiwan) and 2 for any other locale, and code below shows Chinese text for
        // values under 2.
        if (TWord.StrLanguage.equals("Chinese (China)")) {
            TWord.Language = prefs.getInt("Language", 1);
        } else {
            if (TWord.StrLanguage.equals("Chinese (Taiwan)")) {
                TWord.Language = prefs.getInt("Language", 0);
            } else {
                TWord.Language = prefs.getInt("Language", 2);
            }
        }
        // Music and BackMusic use 1 for off and 0 for on, as the icon choices below show.
        TWord.Music = prefs.getInt("Music", 0);
        TWord.ExamTypes = prefs.getInt("ExamTypes", 2);
        TWord.BackMusic = prefs.getInt("BackMusic", 0);
        // ReturnMode is reset to 0 and saved at each launch; starting the guess screen sets it to
        // 1.
        TWord.ReturnMode = 0;
        prefEdit.putInt("ReturnMode", TWord.ReturnMode);
        prefEdit.commit();

        ibtn = (ImageButton) findViewById(R.id.zimageButton2);
        if (TWord.Music == 1) {
            ibtn.setImageResource(R.drawable.tone_off);
        } else {
            ibtn.setImageResource(R.drawable.tone_on);
        }
        ibtn = (ImageButton) findViewById(R.id.zimageButton1);
        if (TWord.BackMusic == 1) {
            ibtn.setImageResource(R.drawable.music_off);
        } else {
            ibtn.setImageResource(R.drawable.music_on);
        }

        // drawfile db =================
        myDbHelper = new DataBaseHelper(this);
        // A failure to create the question database stops startup with an Error instead of
        // continuing without data.
        try {
            myDbHelper.createDataBase();
        } catch (IOException e) {
            throw new Error("Unable to create database");
        }

        DataBaseHelper.dbn = myDbHelper.getWritableDatabase();

        // The upload file name is made only while the stored value is NONE, so later launches keep
        // the same name, and the counter starts at 1.
        if (prefs.getString("upLoadFileName", "NONE").equals("NONE")) {
            String upLoadFileName = getRandomLetters();
            prefEdit.putString("upLoadFileName", upLoadFileName);
            prefEdit.putInt("upLoadFileInt", 1);
            prefEdit.commit();
        }

        TWord.GuessPos = prefs.getInt("GuessPos", 0);

        myDb = new DbProFun();

        // The saved GuessPos is clamped to the question count: with 10 entries, a stored 10 or
        // more restarts at 0, so moveToPosition below lands on an existing row.
        int count = myDb.reqCountOfAppUID("");

        if (TWord.GuessPos >= count) {
            TWord.GuessPos = 0;// 如果大於所有數量 就 = 0
        }

        // The id in the first column of the row at GuessPos becomes SelDrawFileId.
        TWord.idCursor.moveToPosition(TWord.GuessPos);
        TWord.SelDrawFileId = TWord.idCursor.getInt(0);
        TWord.GuessCursor = myDb.reqIndexofAppUID(TWord.SelDrawFileId);
        TWord.GuessCursor.close();
        TWord.GuessCursor = DataBaseHelper.dbn
                .rawQuery(
                        "SELECT Question FROM Question ORDER BY random() LIMIT 5",
                        null);
        TWord.GuessCursor.close();
        // ----------drawfile db fin ============
        mHandlerTime.removeCallbacks(timerRun);
        mHandlerTime.postDelayed(timerRun, 3000);
        imageAnim = (ImageView) findViewById(R.id.zimageView2);
        // The frame animation is attached here but only started in onResume.
        animation = (AnimationDrawable) getResources().getDrawable(R.drawable.anim);
        imageAnim.setImageDrawable(animation);
    }

    // six random lowercase letters
    private String getRandomLetters() {
        // Each r.nextInt(26) yields 0 to 25, and adding 'a' maps that to a to z; draws of 2, 0 and
        // 25 give "caz" for the first three letters.
        String retString;
        retString = Character.toString((char) (r.nextInt(26) + 'a'));
        retString = retString + (char) (r.nextInt(26) + 'a');
        retString = retString + (char) (r.nextInt(26) + 'a');
        retString = retString + (char) (r.nextInt(26) + 'a');
        retString = retString + (char) (r.nextInt(26) + 'a');
        retString = retString + (char) (r.nextInt(26) + 'a');

        return retString;
    }

    private void update_user_info() {
        txt = (TextView) findViewById(R.id.txtMenuUser);
        // Language values below 2 select the Chinese label; the text still passes through
        // TWord.lang either way.
        if (TWord.Language < 2) {
            txt.setText(TWord.lang("使用者：\n" + TWord.UserNameStr));
        } else {
            txt.setText(TWord.lang("User：\n" + TWord.UserNameStr));
        }
        txt = (TextView) findViewById(R.id.txtMenuCoins);
        txt.setText("" + TWord.coins);
    }

    /**
     * Refreshes name and coins and sets main_menu_flg again, so the back key once more offers the
     * exit dialog.
     */
    private void Return_Main_Menu() {
        update_user_info();
        main_menu_flg = true;
        state = 0;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The click sound plays on a return unless ret_Intent was set, and the flag is then
        // cleared for the next restart.
        if (ret_Intent == false) {
            TWord.PlayMusic(TWord.ClickID);
        }
        ret_Intent = false;
        Return_Main_Menu();

        TWord.BackMusicStart();

    }

    @Override
    protected void onStart() {

        // advertisement
        globalC.advindex = prefs.getInt("adv", 0);// 預設0沒廣告
        globalC.advindex = (globalC.advindex + 1) % imgbtnadvimg.length;
        prefEdit.putInt("adv", globalC.advindex);
        prefEdit.commit();
        // The app name picks the English banner set or the other one; both arrays are read with
        // the same index.
        if (getResources().getString(R.string.app_name).equals("Guess Words")) {
            imgbtnAdv.setImageResource(imgbtnengadvimg[globalC.advindex]);
        } else {
            imgbtnAdv.setImageResource(imgbtnadvimg[globalC.advindex]);
        }
        if (globalC.advindex == 0) {
            imgbtnAdv.setVisibility(View.INVISIBLE);
        } else {
            imgbtnAdv.setVisibility(View.VISIBLE);
        }

        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // With external storage mounted, files go to a MyDrawUGuessEng folder there; otherwise the
        // app's internal files directory is used, and TWord.sdcard records which.
        Boolean isSDPresent = android.os.Environment.getExternalStorageState()
                .equals(android.os.Environment.MEDIA_MOUNTED);
        if (isSDPresent) {
            TWord.sdcard = true;
        } else {
            TWord.sdcard = false;
        }
        if (TWord.sdcard) {
            mScreenshotPath = Environment.getExternalStorageDirectory()
                    + "/MyDrawUGuessEng";

        } else {
            mScreenshotPath = (getFilesDir()).toString();
        }
        TWord.mScreenshotPath = mScreenshotPath;

        File folder = new File(mScreenshotPath);
        // mkdir creates only the last level of the path.
        if (!folder.exists()) {
            folder.mkdir();
            // create folder
        }

        // TWord.mCurrentContext is pointed back at this activity on each resume; btnMenu1 builds
        // its progress dialog on that context.
        TWord.mCurrentContext = this;
        animation.start();
    }

    private String mScreenshotPath;

    @Override
    protected void onPause() {
        super.onPause();
        // Background music pauses whenever the menu leaves the foreground and is restarted in
        // onRestart or timerRun.
        TWord.BackMusicPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        animation.stop();
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TWord.BackStopAndRelease();
        // On exit, temporary files in the storage folder are removed: try.zip, ICEdrawfile.db and
        // the numbered upload archives.
        File file = new File(mScreenshotPath + "/try.zip");
        if (file.exists()) {
            file.delete();
        }
        File file2 = new File(mScreenshotPath + "/ICEdrawfile.db");
        if (file2.exists()) {
            file2.delete(); // 刪除drawfile資料庫
        }

        String upLoadFileName = prefs.getString("upLoadFileName", "try2");
        int upLoadFileInt = prefs.getInt("upLoadFileInt", 0);

        // Deletes name1.zip up to name(n-1).zip, where n is upLoadFileInt: with name abcdef and n
        // = 3, abcdef1.zip and abcdef2.zip are removed; with n = 1 the loop does nothing.
        for (int j = 1; j < upLoadFileInt; j++) {
            File filetmpFile = new File(mScreenshotPath + File.separator
                    + upLoadFileName + j + ".zip");
            if (filetmpFile.exists()) {
                filetmpFile.delete();
            }
        }

        // Errors while closing are swallowed so teardown still reaches the music release and
        // callback removal below.
        try {
            if (c != null) {
                c.close();
            }
            if (TWord.GuessCursor != null) {
                TWord.GuessCursor.close();
            }
            DataBaseHelper.dbn.close();

        } catch (Exception e) {
        }
        TWord.BackStopAndRelease();
        // Removing timerRun keeps a pending splash step from running after the activity is
        // destroyed.
        mHandlerTime.removeCallbacks(timerRun);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: off the main menu it does nothing, and on it a non-cancellable
        // dialog decides whether finish is called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (main_menu_flg) {
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.mydialoglayout);
                dialog.setCancelable(false);
                TextView text = (TextView) dialog.findViewById(R.id.txtDialogTitle);
                // The prompt follows TWord.Language as in update_user_info, and both buttons get
                // their text through TWord.ObjLang.
                if (TWord.Language < 2) {
                    text.setText(TWord.lang("\u78ba\u8a8d\u8981\u96e2\u958b\u7a0b\u5f0f\u55ce\uff1f"));
                } else {
                    text.setText(TWord.lang("Are you sure to exit \uff1f"));
                }
                Button button = (Button) dialog.findViewById(R.id.btnDialogYes);
                TWord.ObjLang(button);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        finish();
                    }
                });
                Button button1 = (Button) dialog.findViewById(R.id.btnDailogCancel);
                TWord.ObjLang(button1);
                button1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TWord.PlayMusic(TWord.ClickID);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    static class ViewHolder {
        TextView txt;
    }

    /**
     * Runs twice: the first call plays the MathWinID sound and reposts itself 3 seconds later, and
     * the second shows the menu, so the splash lasts about 6 seconds.
     */
    private Runnable timerRun = new Runnable() {
        @Override
        public void run() {
            if (music_flg == false) {
                TWord.PlayMusic(TWord.MathWinID);
                mHandlerTime.postDelayed(timerRun, 3000);
                music_flg = true;
            } else {
                // Coins are stored with the user name as key; -1 marks a missing entry, which gets
                // a starting balance of 200 saved together with the name.
                int savedCoins = prefs.getInt(TWord.UserNameStr, -1);
                if (savedCoins < 0) {
                    TWord.coins = 200;
                    prefEdit.putString("UserName", TWord.UserNameStr);
                    prefEdit.putInt(TWord.UserNameStr, TWord.coins);
                    prefEdit.commit();
                } else {
                    TWord.coins = savedCoins;
                }

                update_user_info();

                ImageView img = (ImageView) findViewById(R.id.imgSplash);
                img.setVisibility(View.GONE);
                rlay = (RelativeLayout) findViewById(R.id.layMainMenu);
                rlay.setVisibility(View.VISIBLE);
                layGameTitle.setVisibility(View.INVISIBLE);
                TWord.BackMusicStart();
                // Cleared so no further splash steps run; 500 ms later the animation is restarted,
                // stopping it first if it is running.
                mHandlerTime.removeCallbacks(timerRun);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        if (animation.isRunning()) {
                            animation.stop();
                        }
                        animation.start();
                    }
                }, 500);
            }
        }
    };

    /**
     * Banner clicks open the store listing that matches globalC.advindex from onStart; indexes 1
     * to 3 have their own listings, and any other index uses the last one.
     */
    private View.OnClickListener imgbtnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TWord.PlayMusic(TWord.ClickID);
            Intent i;
            switch (v.getId()) {
                case R.id.imgbtnAdv:
                    if (globalC.advindex == 1) {
                        i = new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=com.priritro.kid.doodle"));
                    } else if (globalC.advindex == 2) {
                        i = new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=com.priritro.draw.paintpad"));
                    } else if (globalC.advindex == 3) {
                        i = new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=com.priritro.stamp.draw"));
                    } else {
                        i = new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=com.priritro.kid.rainbow"));
                    }
                    startActivity(i);
                    break;
                default:
                    break;
            }
        }
    };
    private View.OnClickListener btnMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.zimageButton3:// adv

                    TWord.PlayMusic(TWord.ClickID);
                    startActivity(AdvIntent);
                    break;

                case R.id.zimageButton1:// imgbtn
                    // Toggles background music between 0 (on) and 1 (off), swaps the icon, pauses
                    // or resumes playback and saves the choice.
                    TWord.PlayMusic(TWord.ClickID);
                    ibtn = (ImageButton) findViewById(R.id.zimageButton1);
                    if (TWord.BackMusic == 0) {
                        TWord.BackMusic = 1;
                        ibtn.setImageResource(R.drawable.music_off);
                        TWord.BackMusicPause();
                    } else {
                        TWord.BackMusic = 0;
                        ibtn.setImageResource(R.drawable.music_on);
                        TWord.BackMusicStart();
                    }
                    prefEdit.putInt("BackMusic", TWord.BackMusic);
                    prefEdit.commit();
                    break;

                case R.id.zimageButton2:// imgbtn
                    // Sound effects are toggled and saved before the click sound plays.
                    ibtn = (ImageButton) findViewById(R.id.zimageButton2);
                    if (TWord.Music == 0) {
                        TWord.Music = 1;
                        ibtn.setImageResource(R.drawable.tone_off);
                    } else {
                        TWord.Music = 0;
                        ibtn.setImageResource(R.drawable.tone_on);
                    }
                    prefEdit.putInt("Music", TWord.Music);
                    prefEdit.commit();
                    TWord.PlayMusic(TWord.ClickID);
                    break;

                case R.id.zimageButton4:
                    TWord.PlayMusic(TWord.ClickID);
                    MyDialog myDialog = new MyDialog(Menu1Activity.this);
                    myDialog.setTitle(getResources().getString(
                            R.string.str_aboutsoftware));
                    myDialog.show();

                    break;
                // Leaving for the guess screen: the exit dialog is disabled, GuessPos is written
                // back as read, a progress dialog is shown, and ReturnMode 1 is saved before
                // GuessActivity starts.
                case R.id.btnMenu1:
                    TWord.PlayMusic(TWord.ClickID);
                    main_menu_flg = false;

                    TWord.GuessPos = prefs.getInt("GuessPos", 0);
                    prefEdit.putInt("GuessPos", TWord.GuessPos);

                    TWord.mProcessDialog = new ProgressDialog(
                            TWord.mCurrentContext);
                    TWord.mProcessDialog.setMessage(getResources().getString(
                            R.string.prepare_waiting));

                    TWord.mProcessDialog.show();
                    TWord.ReturnMode = 1;
                    prefEdit.putInt("ReturnMode", TWord.ReturnMode);
                    prefEdit.commit();
                    startActivity(guessIntent);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * About dialog: the close button dismisses it, and the rate button opens this app's store page
     * and then dismisses it.
     */
    class MyDialog extends Dialog implements android.view.View.OnClickListener {
        TextView txt;
        Button btn;
        String str;

        public MyDialog(Context context) {
            super(context);
            setContentView(R.layout.dialog);
            btn = (Button) findViewById(R.id.btnRate);
            btn.setOnClickListener(this);
            btn = (Button) findViewById(R.id.btnClose);
            btn.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Any click other than btnClose is treated as the rate button.
            if (v.getId() == R.id.btnClose) {
                TWord.PlayMusic(TWord.ClickID);
                this.dismiss();
            } else {
                str = "market://details?id=com.priritro.mydrawuguesseng";
                TWord.PlayMusic(TWord.ClickID);
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
                startActivity(i);
                this.dismiss();
            }
        }
    }

    private final String pkg_name = "com.priritro.mydrawuguesseng";

    private DataBaseHelper myDbHelper;

    /**
     * The length of 5 sets the banner rotation modulus in onStart; the image at index 0 is never
     * seen, because onStart hides the button at that index.
     */
    int[] imgbtnadvimg = { R.drawable.kidneonadv, R.drawable.kidneonadv,
            R.drawable.paintproch, R.drawable.stamp2adv,
            R.drawable.rainbowdoodlekids };
    int[] imgbtnengadvimg = { R.drawable.kidneonadv,
            R.drawable.kidneonadveng, R.drawable.paintproeng,
            R.drawable.stamp2adveng, R.drawable.rainbowdoodlekidseng };

}
