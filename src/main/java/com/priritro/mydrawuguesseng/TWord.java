package com.priritro.mydrawuguesseng;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.icu.text.Transliterator;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.Charset;

// State shared by the screens, the sounds and the texts in the user's script.
public class TWord {
    public static String ans, GuessUserName, UserNameStr, StrLanguage, mScreenshotPath;
    // ReturnMode 1: playing from the menu. Language 0 traditional Chinese, 1 simplified Chinese,
    // 2 English. Music and BackMusic: 0 on, 1 off.
    public static int ReturnMode, Language, Music, BackMusic, ExamTypes, coins, GuessPos, MaxCount,
            CorrectIndex, SelDrawFileId;
    public static float GuessFactor, GuessYOffset;
    public static boolean GuessHightFlg, sdcard;
    public static File userHandleFile;
    public static Cursor GuessCursor, idCursor;
    public static ProgressDialog mProcessDialog;
    public static Context mCurrentContext;
    public static int ClickID, WinMusicID, MathWinID, LostID;

    static SoundPool mSoundPool;
    static MediaPlayer mBackPlayer;

    private static SharedPreferences prefs() {
        return mCurrentContext.getSharedPreferences("Account", Context.MODE_PRIVATE);
    }

    public static void PlayMusicInit() {
        if (mSoundPool != null) {
            mSoundPool.release();
        }
        mSoundPool = new SoundPool.Builder().setMaxStreams(4).build();
        ClickID = mSoundPool.load(mCurrentContext, R.raw.click, 1);
        WinMusicID = mSoundPool.load(mCurrentContext, R.raw.win, 1);
        MathWinID = mSoundPool.load(mCurrentContext, R.raw.mathwin, 1);
        LostID = mSoundPool.load(mCurrentContext, R.raw.lost, 1);
        BackStopAndRelease();
        mBackPlayer = MediaPlayer.create(mCurrentContext, R.raw.backmusic);
        if (mBackPlayer != null) {
            mBackPlayer.setLooping(true);
        }
    }

    public static void PlayMusic(int id) {
        if (Music == 0 && mSoundPool != null) {
            mSoundPool.play(id, 1, 1, 0, 0, 1);
        }
    }

    public static void BackMusicStart() {
        if (BackMusic == 0 && mBackPlayer != null && !mBackPlayer.isPlaying()) {
            mBackPlayer.start();
        }
    }

    public static void BackMusicPause() {
        if (mBackPlayer != null && mBackPlayer.isPlaying()) {
            mBackPlayer.pause();
        }
    }

    public static void BackStopAndRelease() {
        if (mBackPlayer != null) {
            mBackPlayer.release();
            mBackPlayer = null;
        }
    }

    // what the guess screen runs on, as Menu1Activity saved it before opening it
    public static void ParametersInit() {
        SharedPreferences p = prefs();
        ReturnMode = p.getInt("ReturnMode", 0);
        GuessPos = p.getInt("GuessPos", 0);
        Music = p.getInt("Music", 0);
        BackMusic = p.getInt("BackMusic", 0);
    }

    public static void getmax() {
        MaxCount = new DbProFun().reqCountOfAppUID("");
    }

    // the text in the user's script: the texts are written in traditional Chinese or English
    public static String lang(String str) {
        if (Language == 1) {
            return Transliterator.getInstance("Traditional-Simplified").transliterate(str);
        }
        return str;
    }

    public static void ObjLang(TextView v) {
        v.setText(lang(v.getText().toString()));
    }

    // The n-th common character (n from 0 to 2999): Big5's first level holds the common
    // characters from 0xA440 on, 157 to each lead byte (trail bytes 0x40-0x7E and 0xA1-0xFE).
    public static String PosChar(int n) {
        int t = n % 157;
        byte[] b = {(byte) (0xA4 + n / 157), (byte) (t < 63 ? 0x40 + t : 0xA1 + t - 63)};
        return new String(b, Charset.forName("Big5"));
    }

    // a rewarded correct guess
    public static void guessOK() {
        addCount("GuessOK");
    }

    // a rewarded correct guess of an English word
    public static void EngGuessOK() {
        addCount("EngGuessOK");
    }

    private static void addCount(String key) {
        SharedPreferences p = prefs();
        p.edit().putInt(key, p.getInt(key, 0) + 1).commit();
    }

    // kind: 1 own work, 128 help request; kept as bit flags
    public static void shareFileOK(int kind) {
        SharedPreferences p = prefs();
        p.edit().putInt("ShareFile", p.getInt("ShareFile", 0) | kind).commit();
    }
}
