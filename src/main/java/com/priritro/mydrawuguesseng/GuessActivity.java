/*
 * Plays back a recorded drawing from a text command file, reading commands one per Handler tick,
 * while the player rebuilds the hidden English word by tapping letters from an 18-button pool into
 * up to eight answer slots. playTheItem picks the drawing at TWord.GuessPos, copies and unzips its
 * archive, records the author and whether its answer was read in the GuessOK table, shuffles the
 * pool and starts timerRun, which reposts itself until the file ends or playback pauses. Button
 * and touch listeners drive playback through shared flags: pausing stops the reposting, quick
 * modes drop delays and redraws, replay reopens the file, and a help or answer request waits for
 * the drawing's end. Coins, the unlocked-item count and the current position are kept in the
 * Account preferences, and much state is shared through static fields of TWord and globalC.
 */
package com.priritro.mydrawuguesseng;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class GuessActivity extends Activity {
	LinearLayout lay;
	LinearLayout layout;
	ImageButton imgbtn;
	ImageView img;
	TextView txt;
	TableLayout tbl;
	TableLayout tblAns;
	TableRow tblrow;
	RatingBar bar;
	Button btna;
	RelativeLayout rlay;
	private AdView adView;
	FrameLayout guessAllLayout;
	Intent guessSelIntent;
	Intent drawIntent;
	
	private SharedPreferences.Editor prefEdit;
	private SharedPreferences prefs;
	File filetmpFile;
	private String mScreenshotPath;
	// reqflg: a help or answer request waits for the end of the drawing; reqAnsflg: it asks for
	// the answer rather than for help.
	boolean shareflg = false,reqflg = false,reqAnsflg = false;
	/**
	 * Set to 10 when the drawing archive cannot be copied; any value above 2 makes onResume finish
	 * the activity and stops onWindowFocusChanged from measuring the view.
	 */
	private int file_error = 0;
	BufferedReader buffreader;
	/**
	 * Runs timerRun on the main thread; every scheduling of playback goes through this handler, so
	 * removeCallbacks(timerRun) on it stops the chain.
	 */
	private Handler mHandlerTime = new Handler(); 
    MyView myView=null;
    /**
     * Last scaled point of the current stroke; M commands curve from it and T closes the path at
     * it.
     */
    private float mX, mY;
    /**
     * Animated playback redraws the view only once per delay_num + 1 drawing commands, counted in
     * delay_skip; with 20, the view is invalidated on every 21st command.
     */
    static final int delay_num = 20;
    int delay_skip;
    /**
     * Indexes 0 to 17 are the scrambled letter pool and 18 to 25 the eight answer slots, so an
     * answer longer than eight letters cannot be shown.
     */
    private Button btn[] = new Button[26];
    /**
     * flg[j] becomes 1 once pool button j has been given a letter during shuffling.
     */
    int flg[] = new int[18];
    /**
     * pauseflg: playback stopped mid-drawing; finishflg: command file read to its end; quickflg:
     * play the rest without delays or redraws; answerflg: answer revealed, so no replay icon at
     * the end; OKFlg: puzzle solved or answer bought, which also switches the help button to the
     * prize action. pnlflg and pnlflg1 track the two arrow toggles.
     */
    boolean pnlflg = true,pnlflg1 = true,pauseflg = false,finishflg = false,quickflg = false,answerflg = false,OKFlg = false;
    /**
     * Remaining bands of an erase animation; while above zero each tick clears one band instead of
     * reading a command.
     */
    private float eraseflg = 0;
    private int k, i,j;
    /**
     * eraseTop is the top of the next band to clear and ystep the height of each band.
     */
    private float eraseTop,ystep;
    private Cursor cur = null;
    String descrip;
    /**
     * ansflg[j] holds the pool index whose letter sits in slot j, or -1 when the slot is empty, so
     * a slot tap can put that letter back. GuessOKId is the GuessOK row for this user and drawing;
     * GuessOKType is its ReadAnswer value.
     */
    int ansflg[] = new int[8],GuessOKId,GuessOKType;
    /**
     * category 50 selects the English letter pool and case handling; setGuessContents sets it for
     * every item. anslen is the answer length, which is also the number of slots shown.
     */
    int difficult = 1,category = 0,anslen,judge;
    byte[] fileContent;
    DbProFun myDb;
    Random r ;// 隨機亂數

    AdRequest adRequest;
   
    /*********************************************
	*******OnCreate() Function Start *********
	*********************************************/
 	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Full screen size serves until onWindowFocusChanged replaces the height with the measured
        // drawing area.
        globalC.rWidth = dm.widthPixels;
        globalC.rHeight = dm.heightPixels ;
        TWord.GuessHightFlg = false;
        // Stroke widths in the drawing file are scaled by the screen diagonal over 576; on a 1080
        // x 1920 screen the diagonal is about 2203, giving a factor of about 3.82. Clearing
        // GuessHightFlg above lets onWindowFocusChanged measure the view once for this activity.
        TWord.GuessFactor = (float) Math.sqrt(globalC.rWidth*globalC.rWidth + globalC.rHeight*globalC.rHeight)/576 ;
        TWord.getmax();
        prefs = getSharedPreferences("Account",Context.MODE_PRIVATE);
        prefEdit = prefs.edit();
     // check sdcard
  		Boolean isSDPresent = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
  		// Files go to a folder on external storage when it is mounted, otherwise to app-private
  		// storage; TWord and every file path in this class use this folder.
  		if (isSDPresent) {
  			mScreenshotPath = android.os.Environment.getExternalStorageDirectory()+"/MyDrawUGuessEng";
  		} else {
  			mScreenshotPath = getFilesDir().toString();		
  		}
  		TWord.mScreenshotPath = mScreenshotPath;
  		File folder = new File(mScreenshotPath);
  		if (!folder.exists())
  		{folder.mkdir();}
 		
        TWord.mCurrentContext = this;
        TWord.PlayMusicInit();
        TWord.ParametersInit();
        // The window feature must be requested before setContentView, which follows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.guess);
        // The banner is built in code and added to an empty placeholder layout in the screen.
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adView.setAdSize(AdSize.SMART_BANNER);
        // Locate the adView in the layout. 
  		layout = (LinearLayout) findViewById(R.id.linearLayoutAdv1);
  		layout.addView(adView);
  		// Construct the request.
  		adRequest = new AdRequest.Builder().build();
  		adView.loadAd(adRequest);
        myDb = new DbProFun();
		drawIntent = new Intent(this, FingerDrawActivity.class);
		guessSelIntent = new Intent(this, GuessSelActivity.class);
		setupViewComponents();
        r =new Random();
        r.setSeed(System.currentTimeMillis());
        // Mode 1 starts the first item by itself after 1.5 s behind a progress dialog, which
        // timerRun's first tick dismisses. Any queued playback and older dialog are dropped first.
        if (TWord.ReturnMode == 1) {
	        	mHandlerTime.removeCallbacks(timerRun);
	    		if (TWord.mProcessDialog != null) {
	    			TWord.mProcessDialog.dismiss();
	    			TWord.mProcessDialog = null;	
	    		}	
	    		
	    		TWord.mProcessDialog = new ProgressDialog(TWord.mCurrentContext);
	    	    TWord.mProcessDialog.setMessage(getResources().getString(R.string.prepare_waiting));
	    	    TWord.mProcessDialog.show();
	    		Handler handler = new Handler();
	    		handler.postDelayed(new Runnable() {
	  			public void run() {
	  				playTheItem();				
	  			}
	    		},1500);
		
        }        
	}	
   	
/*********************************************
*******setupViewComponents() Function Start *********
*********************************************/
void setupViewComponents() {
        // The drawing view takes the taps that pause, resume and replay playback.
        myView = (MyView) findViewById(R.id.myView1);
        myView.setOnTouchListener(viewListener);
        guessAllLayout = (FrameLayout) findViewById(R.id.guessAllView);
        // The order of these lookups fixes the pool and slot indexes used by every other method.
        btn[0] = (Button) findViewById(R.id.button0);
        btn[1] = (Button) findViewById(R.id.button1);
        btn[2] = (Button) findViewById(R.id.button2);
        btn[3] = (Button) findViewById(R.id.button3);
        btn[4] = (Button) findViewById(R.id.button4);
        btn[5] = (Button) findViewById(R.id.button5);
        btn[6] = (Button) findViewById(R.id.Button6);
        btn[7] = (Button) findViewById(R.id.Button7);
        btn[8] = (Button) findViewById(R.id.Button8);
        btn[9] = (Button) findViewById(R.id.Button9);
        btn[10] = (Button) findViewById(R.id.Button10);
        btn[11] = (Button) findViewById(R.id.Button11);
        btn[12] = (Button) findViewById(R.id.Buttona);
        btn[13] = (Button) findViewById(R.id.Buttonb);
        btn[14] = (Button) findViewById(R.id.Buttonc);
        btn[15] = (Button) findViewById(R.id.Buttond);
        btn[16] = (Button) findViewById(R.id.Buttone);
        btn[17] = (Button) findViewById(R.id.Buttonf);
        btn[18] = (Button) findViewById(R.id.btnSharea);
        btn[19] = (Button) findViewById(R.id.Button02);
        btn[20] = (Button) findViewById(R.id.Button03);
        btn[21] = (Button) findViewById(R.id.Button04);
        btn[22] = (Button) findViewById(R.id.Button05);
        btn[23] = (Button) findViewById(R.id.Button06);
        btn[24] = (Button) findViewById(R.id.Button07);
        btn[25] = (Button) findViewById(R.id.Button08);
        // imgbtn is reused: after these lines it points at ImageButton01, so other code looks
        // buttons up again by id before using them.
        imgbtn = (ImageButton) findViewById(R.id.imageButton7);
        imgbtn.setOnClickListener(btnListener);
        imgbtn = (ImageButton) findViewById(R.id.imageButton1);
        imgbtn.setBackgroundResource(R.drawable.arrow_down);
        imgbtn.setOnClickListener(btnListener);
        imgbtn = (ImageButton) findViewById(R.id.ImageButton01);
        imgbtn.setBackgroundResource(R.drawable.arrow_up);
        imgbtn.setOnClickListener(btnListener);
        img = (ImageView) findViewById(R.id.imgReplay);
        // All six game buttons share btnGiveupListener, which switches on the view id.
        btna = (Button) findViewById(R.id.btnQuickFinish);
        btna.setOnClickListener(btnGiveupListener);
        btna = (Button) findViewById(R.id.btnReqAnswer);
        btna.setOnClickListener(btnGiveupListener);
        btna = (Button) findViewById(R.id.btnReqHelp);
        btna.setOnClickListener(btnGiveupListener);
        btna = (Button) findViewById(R.id.btnFinish);
        btna.setOnClickListener(btnGiveupListener);
        btna = (Button) findViewById(R.id.btnWantQusNo);
        btna.setOnClickListener(btnGiveupListener);
        btna = (Button) findViewById(R.id.btnWantQusYes);
        btna.setOnClickListener(btnGiveupListener);
        // These overlay panels consume every touch, so taps on them never reach the drawing view
        // below.
        lay = (LinearLayout) findViewById(R.id.layGuess);
        lay.setOnTouchListener(layTouchListener);
        lay = (LinearLayout) findViewById(R.id.layPrice);
        lay.setOnTouchListener(layTouchListener);
        tbl = (TableLayout) findViewById(R.id.tblWantAns);
        tbl.setOnTouchListener(layTouchListener);
        
        TWord.ObjLang((TextView) findViewById(R.id.textView1));
        TWord.ObjLang((TextView) findViewById(R.id.txtAuthor));
        i=0;
        // Every pool and slot button goes to btnListener, which finds the button's index by
        // matching ids.
        while (i<btn.length) {
            btn[i].setOnClickListener(btnListener);
            i++;
        } 
    }
/*********************************************
*******readDrawFileAndGetParameters() Function Start *********
*********************************************/
boolean readDrawFileAndGetParameters(){ 
	// Reads the record of the selected drawing: column 0 is the answer, 1 the storage kind, 2 the
	// author and 3 the file name. The cursor is closed before any file work.
	TWord.GuessCursor = myDb.reqIndexofAppUID(TWord.SelDrawFileId);
	file_error = 0;
	if (TWord.GuessCursor.getCount()>0) { 
		TWord.ans = TWord.GuessCursor.getString(0);
		TWord.GuessUserName = TWord.GuessCursor.getString(2);
        boolean strFlag = false;
		String userFileString = TWord.GuessCursor.getString(3);
		String relativeString = TWord.GuessCursor.getString(1);
		TWord.GuessCursor.close();
		// Whatever the source, the archive is copied to try.zip in the work folder, replacing the
		// previous item's copy, for setGuessContents to unzip.
		String userSaveString = mScreenshotPath+"/try.zip";
		File foutFile = new File(userSaveString);		
		TWord.userHandleFile = null;
		try {									
			
				// A storage kind of User means the file lies in the work folder, and
				// TWord.userHandleFile keeps it; any other value or null means a bundled asset
				// with that name.
				if (relativeString != null) {
					if (relativeString.equals("User")) {
					 File finFile = new File(mScreenshotPath+File.separator+userFileString);
						TWord.userHandleFile = finFile;
	        	        	if (FileUtils.copyFile(finFile,foutFile) == false) {
	        	        		
        	        			String tmpStr;
	        	        		if (TWord.Language < 2) {
	        	            		tmpStr = TWord.lang("圖檔不存在，請檢查！");
	        	            	}else {
	        	        			tmpStr = TWord.lang("Please check the file exist ?");
	        	        		}
	        	        		Toast toast =  Toast.makeText(this.getApplicationContext(), tmpStr, Toast.LENGTH_LONG);
	    	        	        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 90);
	    	        	        toast.show();
	    	        	      
	        	        		// 10 is above the threshold of 2 checked by onResume and
	        	        		// onWindowFocusChanged, so the activity closes at its next resume.
	        	        		file_error = 10;
	        	        		
        		        		return false;
	        	        	}
					}else {
						strFlag = true;
					}
				}else {
					strFlag = true;
				}
				
			if (strFlag) {	
	  			InputStream finStreamFile;  			
  		        	// A missing asset throws IOException, which the catch below turns into false
  		        	// without a toast or a change to file_error.
  		        	finStreamFile = getAssets().open(userFileString);
  		        	
    		        if (FileUtils.copyFileStream(finStreamFile,foutFile) == false) {
    		        	String tmpStr;
    		        	if (TWord.Language < 2) {
    	            		tmpStr = TWord.lang("圖檔不存在，請檢查！");
    	            	}else {
    	        			tmpStr = TWord.lang("Please check the file exist ?");
    	        		}
	        	        Toast toast =  Toast.makeText(this.getApplicationContext(), tmpStr, Toast.LENGTH_LONG);
    	        	    toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 90);
    	        	    toast.show();
    	        	    file_error = 10;
    	        	    return false;
	        	    }  
		        	
		        }	
				} catch (IOException e) {
					e.printStackTrace();
					return false;
  				} 
	}else {
		// No record for the id gives false, and playTheItem then starts no playback.
		return false;
	}
		// Every failing path has already returned, so reaching here yields true.
		if (file_error < 10) {return true;} else {return false;}
}
/*********************************************
*******setAuthorAndGetQusStatus() Function Start *********
*********************************************/
void setAuthorAndGetQusStatus(){
	
	// CorrectIndex, the count of unlocked items, is reloaded from preferences; the win paths
	// compare GuessPos with it.
	TWord.CorrectIndex = prefs.getInt("CorrectIndex", 0);		
	txt = (TextView) findViewById(R.id.txtAuthor);
	if (TWord.Language < 2) {
		txt.setText(TWord.lang("圖畫作者是："+ TWord.GuessUserName));
	}else {
		txt.setText(TWord.lang("Author："+ TWord.GuessUserName));
	}
	if (cur != null) {cur.close();}
	// A user's first visit to a drawing inserts a GuessOK row with ReadAnswer 1; later visits read
	// the stored value.
	cur = DataBaseHelper.dbn.rawQuery("SELECT ReadAnswer FROM GuessOK WHERE UserName=? AND DrawFileId="+TWord.SelDrawFileId, new String[] {TWord.UserNameStr});
	if (cur.getCount() == 0) {
		ContentValues cv = new ContentValues();
		cv.put("UserName",TWord.UserNameStr);		
		cv.put("DrawFileId",TWord.SelDrawFileId);
		cv.put("ReadAnswer", 1);
		DataBaseHelper.dbn.insert("GuessOK", null, cv);				
		GuessOKType = 1;
	}else {
	cur.moveToFirst();						//1:沒閱讀答案 ， 2：閱讀答案
	GuessOKType = cur.getInt(0);
	}
	if (cur != null) {cur.close();}
	// The row id is fetched separately so the win and buy paths can update ReadAnswer by _id.
	cur = DataBaseHelper.dbn.rawQuery("SELECT _id FROM GuessOK WHERE UserName=? AND DrawFileId="+TWord.SelDrawFileId, new String[] {TWord.UserNameStr});
	if (cur.getCount() > 0 ) {
		cur.moveToFirst();
		GuessOKId = cur.getInt(0);
	} 
}
/*********************************************
*******setGuessContents() Function Start *********
*********************************************/
void setGuessContents(){
	String AnsQusStr;
		// Unpacks try.zip into the work folder; the archive must hold ICEdrawfile.db, the command
		// file that timerRun plays.
		Decompress unzipper = new Decompress(mScreenshotPath+"/try.zip", mScreenshotPath+"/");	
		unzipper.unzip();  
		
    	try {
    		// A reader left from the last item is closed so playback starts at the first command
    		// of the new file; if the file is missing, buffreader stays null and timerRun tries to
    		// open it again.
    		if (buffreader != null) {buffreader.close(); buffreader = null;}
		} catch (IOException e) {
			e.printStackTrace();
		}
    	try {
    		buffreader = new BufferedReader(new FileReader(mScreenshotPath+"/ICEdrawfile.db"));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
    	
	// Both values are fixed here, so the English branches below are the ones taken.
	difficult = 3;
	category = 50;
	
	if (cur != null) {cur.close();}	
		// The pool starts with the whole answer, repeated letters included, then takes letters not
		// yet in it from up to five random questions, stopping at 18. Example: answer cat and
		// question dog add d, o and g to give catdog.
		cur = DataBaseHelper.dbn.rawQuery("SELECT Question FROM Question ORDER BY random() LIMIT 5", null);
		cur.moveToFirst();
		AnsQusStr = TWord.lang(TWord.ans); 

		for (i=0 ; i< cur.getCount() ; i++){
			String str = TWord.lang(cur.getString(0));
			for (j = 0 ; j<str.length() ; j++){
				if (AnsQusStr.indexOf(str.charAt(j)) == -1) { 
					AnsQusStr = AnsQusStr + str.charAt(j);
					if (AnsQusStr.length() >= 18 ) {break;}
				} 
			}
			if (AnsQusStr.length() >= 18 ) {break;}
			cur.moveToNext();
		}
		// A short pool is padded to 18 with random lowercase letters, which may repeat.
		for (i = AnsQusStr.length() ;  i < 18; i++) {
			if (category == 50) {
				AnsQusStr = AnsQusStr + "abcdefghijklmnopqrstuvwxyz".charAt(r.nextInt(26));
			}else {
				AnsQusStr = AnsQusStr + TWord.PosChar(r.nextInt(3000));
			}
		} 
		// Only as many slots as answer letters are shown; the answer length must stay at or below
		// 8 to fit btn and ansflg.
		anslen = TWord.ans.length();
		for (i = 18; i < 18 + anslen; i++) {
			btn[i].setVisibility(View.VISIBLE);
		}
		for (i = 18 + anslen; i < 26; i++) {
			btn[i].setVisibility(View.GONE);
		}
		// 清除問題flg
		for (i = 0 ; i< 18 ;i++) {flg[i] = 0;}
		// 清除答案 flg
		for (i = 0 ; i< 8 ;i++) {ansflg[i] = -1;}
		// Pool letters are shown in upper case; btnListener lowers them again before comparing.
		if (category == 50) { AnsQusStr = AnsQusStr.toUpperCase();}
		//排列問題
		for (i = 0 ; i< AnsQusStr.length() ; i++) {
			do {
			j = r.nextInt(18);
			} while (flg[j] != 0);
			btn[j].setText(AnsQusStr.substring(i,i+1));
			flg[j] = 1;
		}     	
		if (cur != null) {cur.close();}       
}
/*********************************************
*******btnGiveupListener Start *********
*********************************************/
private OnClickListener btnGiveupListener = new OnClickListener() {
        public void onClick(View v) {
        	switch (v.getId()) {
        	// Once OKFlg is set, the help button, now showing the prize image, reveals the answer
        	// and pays 3 coins if this drawing's answer had not been read when the item was
        	// loaded, else +0.
        	case R.id.btnReqHelp:
        		if (OKFlg) {
        			lay = (LinearLayout) findViewById(R.id.layGuess);
        			lay.setVisibility(View.GONE);
        			txt = (TextView) findViewById(R.id.textView1);
        			if (TWord.Language < 2) {
        				txt.setText(TWord.lang("英文 : " + TWord.ans));
        				txt = (TextView) findViewById(R.id.textView2);
        				txt.setVisibility(View.VISIBLE);
        				txt.setText(TWord.lang(myDb.reqIndexofDefAppUID(TWord.SelDrawFileId)));
        			}else {
        				txt.setText(TWord.lang("Answer : " + TWord.ans));
        				txt = (TextView) findViewById(R.id.textView2);
        				txt.setVisibility(View.GONE);
        			}
        			if (GuessOKType < 2) {
        				// Coins are stored in preferences under the user name as key.
        				TWord.coins += 3;
        				prefEdit.putInt(TWord.UserNameStr, TWord.coins);
        				prefEdit.commit();
        				txt = (TextView) findViewById(R.id.txtCoina);
        				txt.setText(" +3");
        			}else {
        				txt = (TextView) findViewById(R.id.txtCoina);
        				txt.setText(" +0");
        			}
        			lay = (LinearLayout) findViewById(R.id.layPrice);
        			lay.setVisibility(View.VISIBLE);
        			TWord.PlayMusic(TWord.WinMusicID);
        			break;
        		}
        		// Before the puzzle is solved the button asks friends for help by sharing a screen
        		// capture. If playback is still running, reqflg with reqAnsflg false makes
        		// timerRun do the capture when the drawing ends, after quick_draw rushes it there.
        		TWord.PlayMusic(TWord.ClickID);
        		reqflg = true;
        		if (finishflg) {
        			ScreenToFile();
        			Handler handler = new Handler();
        			handler.postDelayed(new Runnable() {
        				public void run() {
        					// Setting reqflg right before ShareFile makes it use the help wording,
        					// after which ShareFile clears the flag.
        					reqflg = true;
        					ShareFile();
        				}
        			}, 200);
        			break;
        		}
        		reqAnsflg = false;
        		quick_draw();
        		break;
        	// Asks for the answer: on a finished drawing the buy prompt appears after 300 ms;
        	// while playing, reqAnsflg makes timerRun show the same prompt when the file ends.
        	case R.id.btnReqAnswer:
        		TWord.PlayMusic(TWord.ClickID);
        		reqflg = true;
        		if (finishflg) {
        			// No end-of-file handling will consume the request here, so the flag is
        			// cleared at once.
        			reqflg = false;
        			Handler handler = new Handler();
        			handler.postDelayed( new Runnable() {
        				public void run() {
        					btna = (Button) findViewById(R.id.btnReqHelp);
        					btna.setVisibility(View.INVISIBLE);
        					// Setting OKFlg hides the help button and blocks further letter input.
        					OKFlg = true;
        					lay = (LinearLayout) findViewById(R.id.layGuess);
        					lay.setVisibility(View.GONE);
        					tbl = (TableLayout) findViewById(R.id.tblWantAns);
        					tbl.setVisibility(View.VISIBLE);
        					img.setVisibility(View.GONE);
        					rlay = (RelativeLayout) findViewById(R.id.rlayClearAns);
        					rlay.setVisibility(View.GONE);
        				}
        			}, 300);
        			break;
        		}
        		reqAnsflg = true;
        		quick_draw();
        		break;
        	// Plays the rest without delays; a paused playback is resumed so the fast run can
        	// continue.
        	case R.id.btnQuickFinish:
        		TWord.PlayMusic(TWord.ClickID);
        		if (finishflg == false) {
        			quickflg = true;
        			if (pauseflg) {
        				pauseflg = false;
        				mHandlerTime.postDelayed(timerRun, 100);
        			}
        		}
        		break;
        	// Moves to the next drawing; playTheItem wraps GuessPos to 0 past the last one. The
        	// dialog stays up until timerRun's first tick.
        	case R.id.btnFinish:
        	{
        		TWord.mProcessDialog = new ProgressDialog(TWord.mCurrentContext);
        		TWord.mProcessDialog.setMessage(getResources().getString(R.string.prepare_waiting));
        		TWord.mProcessDialog.show();
        		TWord.PlayMusic(TWord.ClickID);
        		Handler handler = new Handler();
        		handler.postDelayed(new Runnable() {
        			public void run() {
        				TWord.GuessPos++;
        				if (myView != null) {myView.clearscreen();}
        				playTheItem();
        			}
        		}, 100);
        		break;
        	}
        	// Declining the offer returns to the selection screen.
        	case R.id.btnWantQusNo:
        		TWord.PlayMusic(TWord.ClickID);
        		tbl = (TableLayout) findViewById(R.id.tblWantAns);
        		tbl.setVisibility(View.GONE);
        		startActivity(guessSelIntent);
        		break;
        	case R.id.btnWantQusYes:
        	{
        		// Buying the answer costs 30 coins and needs at least 30; with 29 only a toast is
        		// shown and nothing changes.
        		if (TWord.coins < 30) {
        			String tmpStr;
        			if (TWord.Language < 2) {
        				tmpStr = TWord.lang("金幣數目不夠喔！");
        			}else {
        				tmpStr = TWord.lang("The coins is not enough !");
        			}
        			Toast toast =  Toast.makeText(getApplicationContext(), tmpStr, Toast.LENGTH_SHORT);
        			toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 90);
        			toast.show();
        			break;
        		}
        		// The drawing finishes at full speed and the item counts as solved: CorrectIndex
        		// grows only when this is the furthest unlocked item and below MaxCount, and
        		// ReadAnswer becomes 2 so the next load of this drawing gives no reward.
        		draw_finish_quickly();
        		img.setVisibility(View.GONE);
        		TWord.PlayMusic(TWord.MathWinID);
        		TWord.coins -= 30;
        		TWord.CorrectIndex = prefs.getInt("CorrectIndex", 0);
        		if (TWord.GuessPos >= TWord.CorrectIndex && TWord.CorrectIndex < TWord.MaxCount ) {
        			TWord.CorrectIndex++;
        			prefEdit.putInt("CorrectIndex", TWord.CorrectIndex);
        		}
        		prefEdit.putInt(TWord.UserNameStr, TWord.coins);
        		prefEdit.commit();
        		ContentValues cv = new ContentValues();
        		String comTxt = "_id ="+GuessOKId;
        		cv.put("ReadAnswer", 2);
        		DataBaseHelper.dbn.update("GuessOK", cv, comTxt, null);
        		tbl = (TableLayout) findViewById(R.id.tblWantAns);
        		tbl.setVisibility(View.GONE);
        		lay = (LinearLayout) findViewById(R.id.layGuess);
        		lay.setVisibility(View.GONE);
        		txt = (TextView) findViewById(R.id.textView1);
        		if (TWord.Language < 2) {
        			txt.setText(TWord.lang("正確答案 : " + TWord.ans));
        			txt = (TextView) findViewById(R.id.textView2);
        			txt.setVisibility(View.VISIBLE);
        			txt.setText(TWord.lang(myDb.reqIndexofDefAppUID(TWord.SelDrawFileId)));
        		}else {
        			txt.setText(TWord.lang("Answer : " + TWord.ans));
        			txt = (TextView) findViewById(R.id.textView2);
        			txt.setVisibility(View.GONE);
        		}
        		txt = (TextView) findViewById(R.id.txtCoina);
        		txt.setText("-30");
        		lay = (LinearLayout) findViewById(R.id.layPrice);
        		lay.setVisibility(View.VISIBLE);
        		break;
        	}
        	default:
        		break;
        	}
        }
    };
/*********************************************
*******btnListener Start *********
*********************************************/
private OnClickListener btnListener = new OnClickListener() {
        public void onClick(View v) {
        	TWord.PlayMusic(TWord.ClickID);
            //重新選字 
            TextView txt = (TextView) findViewById(R.id.txtDisp);
            // The clear button returns every letter to the pool and, with no slots filled, falls
            // through to the pause below.
            if ( v.getId() ==  R.id.imageButton7) {
            		clear_allAnswers();
            }else if (v.getId() == R.id.imageButton1){
            			imgbtn = (ImageButton) findViewById(R.id.imageButton1);
            			if (pnlflg) {
            				imgbtn.setBackgroundResource(R.drawable.arrow_up);
            				pnlflg = false;
            				if (TWord.ReturnMode == 2 || TWord.ReturnMode == 4) {
            					lay = (LinearLayout) findViewById(R.id.layReplay1);
                		        lay.setVisibility(View.GONE);
                		        return;
            				}else {
	            				tbl = (TableLayout) findViewById(R.id.TableLayoutAns);
	            		        tbl.setVisibility(View.GONE);
	            		        imgbtn = (ImageButton) findViewById(R.id.imageButton7);
	            		        imgbtn.setVisibility(View.GONE);            					
            				}
            			} else {
            				imgbtn.setBackgroundResource(R.drawable.arrow_down);
            				pnlflg = true;
            				if (TWord.ReturnMode == 2 || TWord.ReturnMode == 4) {
            					return;
            				}else {
	            				lay = (LinearLayout) findViewById(R.id.layQus);
		            			lay.setVisibility(View.VISIBLE);
		            			tbl = (TableLayout) findViewById(R.id.TableLayoutAns);
		            		    tbl.setVisibility(View.VISIBLE);
		            		    // The clear button reappears only if at least one slot holds a
		            		    // letter and the puzzle is not solved.
		            		    k=0;
		            		    for (i  = 0; i < 8; i++) {if (ansflg[i] >= 0) {k++;}}
		            		    if ( k > 0 && !OKFlg) {
		            				imgbtn = (ImageButton) findViewById(R.id.imageButton7);
		            		        imgbtn.setVisibility(View.VISIBLE);
		            		    }
            				}
            			}
            			return;
            }else if (v.getId() == R.id.ImageButton01){
            				imgbtn = (ImageButton) findViewById(R.id.ImageButton01);
		        			if (pnlflg1) {
		        				imgbtn.setBackgroundResource(R.drawable.arrow_down);
		        				pnlflg1 = false;
		        			} else {
		        				imgbtn.setBackgroundResource(R.drawable.arrow_up);
		        				pnlflg1 = true;
		        			}
		        			return;
            }else{
            	// After the puzzle is solved, letter and slot taps change nothing, though the
            	// check below still runs.
            	if (!OKFlg) {
            		tbl = (TableLayout) findViewById(R.id.TableLayoutAns);
            	    tbl.setVisibility(View.VISIBLE);
            	    imgbtn = (ImageButton) findViewById(R.id.imageButton1);
        			imgbtn.setBackgroundResource(R.drawable.arrow_down);
        			pnlflg = true;
            	    i=0;
            	    // Finds the tapped button's index by id; pool buttons are 0 to 17, slots 18 to
            	    // 25.
            	    while (i < btn.length &&  btn[i].getId() != v.getId())  {i++;}
            	    if (i<18) { // 詢問
            	    	imgbtn = (ImageButton) findViewById(R.id.imageButton7);
            	        imgbtn.setVisibility(View.VISIBLE);
            	        k=0;
            		    for (j  = 0; j < 8; j++) {if (ansflg[j] >= 0) {k++;}}
            	    	// A pool letter fills the first empty slot while fewer than anslen are
            	    	// filled: its text is copied, the pool button hidden and its index stored
            	    	// in ansflg. Setting j to 8 ends the loop after one slot.
            	    	if (k < anslen) {
                    		for (j  = 0; j < 8; j++) 
                    		 	if (ansflg[j] < 0) {
                    		 		btn[j+18].setText(btn[i].getText().toString());
                    		 		btn[j+18].setBackgroundResource(R.drawable.bga);
                    		 		btn[i].setVisibility(View.INVISIBLE);
                    		 		ansflg[j] = i;
                    		 		j=8;
                    		 	}
            	    	}
            	    } else { // 回答 
            	    	// Tapping a filled slot empties it and shows its letter in the pool again;
            	    	// tapping an empty slot changes nothing.
            	    	if (ansflg[i-18] >= 0) {
            				btn[i].setText("");
                		    btn[i].setBackgroundResource(R.drawable.bgc);
                		    btn[ansflg[i-18]].setVisibility(View.VISIBLE);
                		    ansflg[i-18] =-1;
            	    	}
            	    	
                	    k=0;
                	    for (j  = 0; j < 8; j++) {if (ansflg[j] >= 0) {k++;}}
                	    if (k == 0 && !OKFlg) {
                			imgbtn = (ImageButton) findViewById(R.id.imageButton7);
                			imgbtn.setVisibility(View.GONE);
                		}
            	    }              	    
            	}
            }
            
            // When all anslen slots are filled, their letters are joined in slot order, lowered
            // and compared with the lowered answer as TWord.lang returns it. Example: slots C, A,
            // T give cat, which matches an answer of Cat.
            k=0;
            for (j  = 0; j < 8; j++) {if (ansflg[j] >= 0) {k++;}}
            tblAns = (TableLayout) findViewById(R.id.TableLayoutAns);
            if ( k >= anslen ) {            	
            		i=0;
            		String str = "";
            		while (i < anslen) {
            	 		 str = str + btn[i+18].getText().toString();
            	 		 i++;
            	 	}
            		if (category == 50) {str = str.toLowerCase();}
            		txt.setVisibility(View.VISIBLE);
            		
            		if (TWord.lang(TWord.ans.toLowerCase()).equals(str)) {
            			tblAns.setBackgroundColor(0xff00aa00);                        
            			if (TWord.Language < 2) {
            				txt.setText(TWord.lang("恭喜你答對了！"));
            		 	}else {
            		 		txt.setText(TWord.lang("Correct !!!"));
            		 	}
            			TWord.PlayMusic(TWord.MathWinID);
            			// Progress unlocks one more item only on the furthest unlocked one: with
            			// CorrectIndex 4, solving GuessPos 4 stores 5, while solving GuessPos 2
            			// changes nothing.
            			TWord.CorrectIndex = prefs.getInt("CorrectIndex", 0);
    					if (TWord.GuessPos >= TWord.CorrectIndex && TWord.CorrectIndex < TWord.MaxCount ) {
    		            	TWord.CorrectIndex++;
    		            	prefEdit.putInt("CorrectIndex", TWord.CorrectIndex);
    		            	prefEdit.commit();
    		            }	
            			// The help button turns into the prize button; draw_finish_quickly sets
            			// OKFlg, which routes its next click to the reward branch.
            			btna = (Button) findViewById(R.id.btnReqHelp);
        		    	btna.setBackgroundResource(R.drawable.price_btn);
            			btna = (Button) findViewById(R.id.btnReqAnswer);
        		    	btna.setVisibility(View.INVISIBLE);
            			btna = (Button) findViewById(R.id.btnQuickFinish);
        		    	btna.setVisibility(View.INVISIBLE);
            			draw_finish_quickly();
            			
            			imgbtn = (ImageButton) findViewById(R.id.imageButton7);
            			imgbtn.setVisibility(View.GONE);
            			// TWord rewards only if this drawing's answer was not read when loaded;
            			// ReadAnswer is then stored as 2 so a later visit gives none.
            			if (GuessOKType < 2 ) {
            				TWord.guessOK();
            				if (category == 50) {
            					TWord.EngGuessOK();
            				}
            				ContentValues cv = new ContentValues();
            				String comTxt = "_id ="+GuessOKId;
            				cv.put("ReadAnswer", 2);
            				DataBaseHelper.dbn.update("GuessOK", cv, comTxt, null);
            			}
            	 	}else {
            	 		tblAns.setBackgroundColor(0xffff0000);
            	 		if (TWord.Language < 2) {
            		 		txt.setText(TWord.lang("喔！喔！你答錯了！"));
            		 	}else {
            		 		txt.setText(TWord.lang("O o！ Wrong Ans.！"));
            		 	}
            		 	TWord.PlayMusic(TWord.LostID);
            	 	}
            }else {
            	// Any tap that leaves the answer incomplete pauses the drawing while the player
            	// thinks.
            	draw_pause();
            	txt.setVisibility(View.GONE);
            	tblAns.setBackgroundColor(0x7700ccff);
            }
    	}
    };

    /*********************************************
     ******* layTouchListener Start *********
     *********************************************/
     private OnTouchListener layTouchListener = new OnTouchListener() {
     // Returning true consumes the touch so it stops at the panel.
     public boolean onTouch (View v,MotionEvent event)   {
    	   return true; 
     } 
    };
    /*********************************************
     ******* viewListener Start *********
     *********************************************/
     private OnTouchListener viewListener = new OnTouchListener() {
      // Taps on the drawing are ignored while the buy prompt, the prize panel or the verdict is
      // shown.
      public boolean onTouch (View v,MotionEvent event)   {
    	  tbl = (TableLayout) findViewById(R.id.tblWantAns);
    	  if (tbl.getVisibility() == View.VISIBLE) {
    		return true;
    	  }
    	  lay = (LinearLayout) findViewById(R.id.layPrice);
    	  if (lay.getVisibility() == View.VISIBLE) {
      		return true;
      	  }else {               
      		txt = (TextView) findViewById(R.id.txtDisp);
      		if (txt.getVisibility() == View.VISIBLE) {
      			return true;
      		}
      		TWord.PlayMusic(TWord.ClickID);
      	  	// Otherwise a tap toggles: a finished or paused drawing replays or resumes, a running
      	  	// one pauses and shows the pause icon. The pause works because timerRun stops
      	  	// reposting itself.
      	  	if (finishflg || pauseflg) {
      	  		replay();
      	  	}else {
      	  			pauseflg = true;
      	  			img.setBackgroundResource(R.drawable.guesspause);
      	  			img.setVisibility(View.VISIBLE);  	  		
	  		}
      	  }
	  		// Returning false leaves the event unconsumed.
	  		return false;
	  	}
	  }; 
	  
	
      /*********************************************
     ******* timerRun Start *********
     *********************************************/
      private final Runnable timerRun = new Runnable() {
   	   	public void run() {
   	   	// The first tick after an item starts dismisses the loading dialog.
   	   	if (TWord.mProcessDialog != null) {
    			TWord.mProcessDialog.dismiss();
    			TWord.mProcessDialog = null;	
    		}
   	   	// If the command file could not be opened earlier, opening is tried again, since readLine
   	   	// below needs a reader.
   	   	if (buffreader  == null) {
	    		try {
					buffreader = new BufferedReader(new FileReader(mScreenshotPath+"/ICEdrawfile.db"));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
   	   	}   	     	   	     	   	
   	   	
   	   	// An erase in progress clears one horizontal band of the canvas per tick, every 15 ms,
   	   	// until the count runs out; fast modes clear the whole screen at once.
   	   	if (eraseflg > 0 ) {
   	   		if (TWord.ReturnMode != 3 && OKFlg == false && !quickflg) {
	   	   		myView.clearReg(0, eraseTop, globalC.rWidth , eraseTop+ystep);
	   	   		eraseTop = eraseTop+ystep;
	   	   		eraseflg = eraseflg - 1;  	   		
	   	   		mHandlerTime.postDelayed(this, 15);
   	   		}else {
	   	   		myView.clearscreen();
	   	   		eraseflg = 0;
	   	   		mHandlerTime.postDelayed(this, 0);
   	   		}
	 		return;
   	   	}
   	   	
   	   	try {
   	   	// Each line is one command: a letter followed by space-separated integers.
   	   	String line = buffreader.readLine();
   	   	if (line != null){
	   	   		String [] temp = line.split(" ");    	    		 
				
	    	    if (temp[0].equals("C")){  
	    	    	// C sets the paint colour from four numbers packed by byteArrayToInt.
	    	    	myView.mPaint.setColor(byteArrayToInt(temp));
	    	    }else if (temp[0].equals("W")) {
	    	    	// W sets the stroke width, scaled by the screen diagonal factor.
	    	    	myView.mPaint.setStrokeWidth(Integer.valueOf(temp[1]) * TWord.GuessFactor);
	    	    }else if (temp[0].equals("S")) {    	    		
	    	    	// S starts a stroke. Coordinates are stored in thousandths of the drawing
	    	    	// area: x 500 on a 1080-pixel-wide area becomes 540, and y is shifted down by
	    	    	// the author label height.
	    	    	myView.mPath.reset();
	    	    	float x = (float) (Integer.valueOf(temp[1])*globalC.rWidth/1000.0) ;
	    	    	float y = (float) (Integer.valueOf(temp[2])*globalC.rHeight/1000.0) + TWord.GuessYOffset;
	    	    	myView.mPath.moveTo(x,y);    	    		
	    	    	mX=x;mY=y;
	    	    	if (TWord.ReturnMode != 3 && OKFlg == false && !quickflg) {
	    	    		// Animated playback invalidates only on every 21st counted command; fast
	    	    		// modes skip invalidation until the end of the file.
	    	    		delay_skip++;
	    	    		if (delay_skip > delay_num) {
	        	    		myView.invalidate();
	        	    		delay_skip = 0;
	    	    		}
	    	    	}
	    	    }else if (temp[0].equals("M")) {
	    	    	float x = (float) (Integer.valueOf(temp[1])*globalC.rWidth/1000.0) ;
	    	    	float y = (float) (Integer.valueOf(temp[2])*globalC.rHeight/1000.0) + TWord.GuessYOffset;
			    	// M extends the stroke with a quadratic curve through the previous point to
			    	// the midpoint of the previous and new points, which smooths the line.
			    	myView.mPath.quadTo(mX,mY, (mX+x)/2,(mY+y)/2);
        	    	mX = x; mY = y;
	    	    	if (TWord.ReturnMode != 3 && OKFlg == false && !quickflg) {
	    	    		delay_skip++;
	    	    		if (delay_skip > delay_num) {
	        	    		myView.invalidate();
	        	    		delay_skip = 0;
	    	    		}    	    		
	    	    	}
	    	    }else if (temp[0].equals("T")) {
	    	    	// T ends the stroke: the path is closed at the last point, painted onto the
	    	    	// view's backing canvas and reset.
	    	    	if (!myView.mPath.isEmpty()){
	    	    		myView.mPath.lineTo(mX, mY);
		        	    myView.mCanvas.drawPath(myView.mPath, myView.mPaint);
	    	    		myView.mPath.reset();
	    	    		if (TWord.ReturnMode != 3 && OKFlg == false && !quickflg) {
	    	    			delay_skip++;
	    	    			if (delay_skip > delay_num) {
	        	    			myView.invalidate();
	        	    			delay_skip = 0;
	    	    			}
	        	    	}    	    			
	    	    	}    	    	   	    	   
	    	    }else if (temp[0].equals("P")) {
	    	    	// P draws a dot: a filled circle whose diameter equals the stroke width, after
	    	    	// which the paint returns to stroke style.
	    	    	mX = (float) (Integer.valueOf(temp[1])*globalC.rWidth/1000.0) ;
    	    		mY = (float) (Integer.valueOf(temp[2])*globalC.rHeight/1000.0) + TWord.GuessYOffset;
    	    		myView.mPaint.setStyle(Paint.Style.FILL);
    	    		myView.mCanvas.drawCircle(mX, mY, myView.mPaint.getStrokeWidth() / 2, myView.mPaint);
    	    		myView.mPaint.setStyle(Paint.Style.STROKE);
       	    	
    	    		myView.mPath.reset();
    	    		if (TWord.ReturnMode != 3 && OKFlg == false && !quickflg) {
    	    			delay_skip++;
    	    			if (delay_skip > delay_num) {
    	    				myView.invalidate();
    	    				delay_skip = 0;
    	    			}
    	    		}
	    	    }else if (temp[0].equals("E")) {
	    	    	// E starts a 50-band erase. ystep is the area height over 50 plus one, so the
	    	    	// bands cover it fully: a height of 1500 gives bands of 31 pixels, 1550 in
	    	    	// all.
	    	    	eraseflg = 50;
	    	    	eraseTop = TWord.GuessYOffset;
	        		ystep = globalC.rHeight/eraseflg + 1;

	    	    } 
	    	    // While paused the tick is not reposted; replay, quick_draw and
	    	    // draw_finish_quickly post it again. Animated delays are 25 ms after stroke ends,
	    	    // 15 ms after dots and 1 ms otherwise; fast modes use 0.
	    	    if (pauseflg == false) {
	    	    	   if (TWord.ReturnMode != 3 && OKFlg == false && !quickflg) {
	    	    		 if (temp[0].equals("T")) {
	    	    	 		mHandlerTime.postDelayed(this, 25);	
	    	    		 }else if (temp[0].equals("P")) {
	    	    			 mHandlerTime.postDelayed(this, 15);
	    	    		 }else {
	    	    			 mHandlerTime.postDelayed(this, 1);
	    	    		 }     	    		 
	    	    	 }else {
	    	    		 mHandlerTime.postDelayed(this, 0);
	    	    	 }
	    	    }
   	    	}else {
   	    		/********************************************************************
   	    		 * drawing finished: post-processing
   	    		 */
   	    		if (shareflg) {
   	    				// End of file with a pending share: the drawing alone is saved, then
   	    				// shared 200 ms later.
   	    				BitmapToFile();
	   					// ShareFile
	   					Handler handler = new Handler();
	   					handler.postDelayed(new Runnable() {
	   						public void run() {
	   							ShareFile();
	   						}
	   					}, 200);
	   					shareflg = false;
   	    		}else if (reqflg) {
   	    			reqflg = false;
   	    			// A pending help request captures the whole screen and shares it; a pending
   	    			// answer request shows the buy prompt instead.
   	    			if (reqAnsflg == false) {
		   				ScreenToFile();
		   				// ShareFile
		   				Handler handler = new Handler();
		   				handler.postDelayed(new Runnable() {
		   					public void run() {
		   						reqflg = true;
		   						ShareFile();
		   					}
		   				}, 200);
   	    			}else {
   	    				Handler handler = new Handler();
	    			    handler.postDelayed( new Runnable() {
	    			      	public void run() {
	    			            	btna = (Button) findViewById(R.id.btnReqHelp);
	    					    	btna.setVisibility(View.INVISIBLE);
	    					    	OKFlg = true;
	    					    	lay = (LinearLayout) findViewById(R.id.layGuess);
	                                lay.setVisibility(View.GONE);
	                                tbl = (TableLayout) findViewById(R.id.tblWantAns);
	            	    		    tbl.setVisibility(View.VISIBLE);
	            	    		    img.setVisibility(View.GONE);
	            	    		    rlay = (RelativeLayout) findViewById(R.id.rlayClearAns);
	            	    		    rlay.setVisibility(View.GONE);
	    			      	}
	    			    }, 300);
   	    			}
   	    		}
	    		// Marks the end so a tap replays from the start, then ends fast mode and shows the
	    		// replay icon unless the answer has been revealed.
	    		finishflg = true;
	    		
	    		quickflg = false;
	    		if (answerflg) {
	    			img.setVisibility(View.GONE);	
	    		}else {
	    			img.setBackgroundResource(R.drawable.guessreplay);
	    			img.setVisibility(View.VISIBLE);
	    		}
	    		// One final invalidate shows everything drawn while redraws were skipped.
	    		myView.invalidate();
   	    	}
    	    	
		} catch (IOException e) {
			e.printStackTrace();
		}
   	 }
   	};
     /***************************************************
      *               Replay()  Function Start   *
      ****************************************************/
     private void replay() {
      		// Cancels any queued tick so only one playback chain runs.
      		mHandlerTime.removeCallbacks(timerRun);
      		// A finished drawing restarts: the canvas is cleared and the command file reopened at
      		// its first line. A paused one continues from where the reader stopped.
      		if (pauseflg == false) {
	  			myView.clearscreen();	  		
				try {
					buffreader.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			  	try {
						buffreader = new BufferedReader(new FileReader(mScreenshotPath+"/ICEdrawfile.db"));
					} catch (FileNotFoundException e) {
        				e.printStackTrace();
			  	}
	  		}
	  		pauseflg = false;
	  		finishflg = false;
  			img.setVisibility(View.GONE);
  			mHandlerTime.postDelayed(timerRun, 100);
    } 
      /**************************************************
      *               clear_allAnswers()  Function Start   *
      ****************************************************/
     void clear_allAnswers() {
     	 // Empties all eight slots and shows all 18 pool buttons again; the shuffled letters keep
     	 // their places.
     	 k=0;
    	 for (i  = 0; i < 8; i++) {ansflg[i] = -1;}
        for (i  = 18; i <= 25; i++) {
        	 btn[i].setText("");
     		 btn[i].setBackgroundResource(R.drawable.bgc);
        }
        for (i  = 0; i < 18; i++) { btn[i].setVisibility(View.VISIBLE);}
         imgbtn = (ImageButton) findViewById(R.id.imageButton7);
        imgbtn.setVisibility(View.GONE);
     }
   /**************************************************
    *               quick_draw()  Function Start   *
    ****************************************************/
   void quick_draw() {
       // Only a running drawing not already in fast mode is switched, and the tick chain is
       // restarted if it was paused. Fast mode ends when timerRun reaches the end of the file.
       if (finishflg == false && quickflg == false) {
    	   quickflg = true;
	       if (pauseflg) {
	    		pauseflg = false;
	    		mHandlerTime.removeCallbacks(timerRun);
	    		mHandlerTime.postDelayed(timerRun, 100);
	    	}
       }    		
   } 
 
   
   /**************************************************
    *               draw_finish_quickly()  Function Start   *
    ****************************************************/
   void draw_finish_quickly() {
	   // OKFlg makes timerRun play the rest with no delay or redraw, and a paused playback is
	   // restarted. answerflg keeps the replay icon hidden at the end.
	   if (pauseflg == false) {
		   OKFlg = true;
	   }else{
		   pauseflg = false;
		   OKFlg = true;
		   mHandlerTime.postDelayed(timerRun, 0);
	   } 
	   answerflg = true;
	   img.setVisibility(View.GONE);
	   
   }
   /**************************************************
    *               draw_pause  Start   *
    ****************************************************/
   void draw_pause() {
	   // A finished drawing cannot be paused; pausing shows the pause icon and stops timerRun at
	   // its next tick.
	   if (finishflg == false) {
	  		pauseflg = true;
  			img.setBackgroundResource(R.drawable.guesspause);
  			img.setVisibility(View.VISIBLE);  	  		
	   }
   }
   
   /**************************************************
    *               playTheItem()  Start   *
    ****************************************************/
   void playTheItem() {
       	 // Resets playback state and the answer area's colour, buttons and panels for a new item.
       	 pauseflg = false;
         finishflg = false;
         quickflg = false;
         answerflg = false;
         OKFlg = false;
         delay_skip = 0;
         tblAns = (TableLayout) findViewById(R.id.TableLayoutAns);
		 tblAns.setBackgroundColor(0x7700ccff);
         TextView txt = (TextView) findViewById(R.id.txtDisp);
         
         txt.setVisibility(View.GONE);
         btna = (Button) findViewById(R.id.btnReqHelp);
         btna.setVisibility(View.VISIBLE);
    	 btna.setBackgroundResource(R.drawable.help_outbtn);
    	 btna = (Button) findViewById(R.id.btnReqAnswer);
         btna.setVisibility(View.VISIBLE);
         btna = (Button) findViewById(R.id.btnQuickFinish);
         btna.setVisibility(View.VISIBLE);
         imgbtn = (ImageButton) findViewById(R.id.imageButton1);
         imgbtn.setBackgroundResource(R.drawable.arrow_down);
         rlay = (RelativeLayout) findViewById(R.id.rlayClearAns);
         rlay.setVisibility(View.VISIBLE);
         img.setVisibility(View.GONE);
         // MaxCount is read again for every item; a position past the end wraps to the first item,
         // and row GuessPos of idCursor gives the drawing id.
         TWord.MaxCount = myDb.reqCountOfAppUID("");
         if (TWord.GuessPos >= TWord.MaxCount) {TWord.GuessPos = 0;}
         TWord.idCursor.moveToPosition(TWord.GuessPos);
       	 TWord.SelDrawFileId = TWord.idCursor.getInt(0);
       	 // The position and id are saved so a later session can resume at this item.
       	 prefEdit.putInt("GuessPos", TWord.GuessPos);
    	 prefEdit.putInt("SelDrawFileId", TWord.SelDrawFileId);
    	 prefEdit.commit();
    	 lay = (LinearLayout) findViewById(R.id.layPrice);
         lay.setVisibility(View.GONE);
    	 lay = (LinearLayout) findViewById(R.id.layGuess);
         lay.setVisibility(View.VISIBLE);
         
         // Order matters: reading sets the answer and copies the archive, setAuthorAndGetQusStatus
         // needs the drawing id, setGuessContents unzips and builds the pool from the answer, and
         // clear_allAnswers empties the slots before playback starts 100 ms later. On failure
         // nothing is played.
         if (readDrawFileAndGetParameters()) {
        	 setAuthorAndGetQusStatus();
       	     setGuessContents();
        	 clear_allAnswers();
			 mHandlerTime.removeCallbacks(timerRun);
			mHandlerTime.postDelayed(timerRun, 100);
         }
   }  
   
   /**************************************************
    *               onWindowFocusChanged()  Function Start   *
    ****************************************************/
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    	super.onWindowFocusChanged(hasFocus);
    	// Measures the drawing area once per activity, after layout has given sizes: the view
    	// height minus the author label, whose height becomes the y offset of every point, and in
    	// mode 1 minus the question panel too. Example: view 1600, label 60 and panel 200 give a
    	// height of 1340, with points starting at y 60.
    	if (file_error <= 2 && myView != null && !TWord.GuessHightFlg) {
    		globalC.rHeight = myView.getHeight();
    		txt = (TextView) findViewById(R.id.txtAuthor);
    		TWord.GuessYOffset = txt.getHeight();
    		globalC.rHeight = (int) (globalC.rHeight - TWord.GuessYOffset);
    		switch (TWord.ReturnMode) {
    		case 1:
    			lay = (LinearLayout) findViewById(R.id.layQus);
    			globalC.rHeight -= lay.getHeight();
    			break;
    		default:
    			break;
    		}
    		TWord.GuessHightFlg = true;
    	}
    }
   
   /**************************************************
    *               onKeyDown()  Function Start   *
    ****************************************************/
    @Override
     public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // In mode 1 back opens the selection screen and consumes the key; other keys and modes get
	    // the default handling.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && TWord.ReturnMode == 1) {
	    	TWord.PlayMusic(TWord.ClickID);
	       startActivity(guessSelIntent);
	    } else { 
	        return super.onKeyDown(keyCode, event);
	    }
	    return true;
	 }
    /*********************************************
	*******onDestroy() Function Start *********
	*********************************************/
     @Override
     public void onDestroy() {
  		// Destroy the AdView.
     	mHandlerTime.removeCallbacks(timerRun);
  		adView.destroy();
    	   super.onDestroy(); 
   		// Frees the drawing's bitmap and closes the cursor and the command reader.
   		try {
   			if (myView.mBitmap != null){myView.mBitmap.recycle();myView.mBitmap=null;}
   			myView=null;
   			if (cur!=null){cur.close();}
   			if (buffreader!=null){buffreader.close();}
   		} catch (IOException e) {
   			e.printStackTrace();
   		}
      }
     /*********************************************
  	*******onRestart() Function Start *********
  	*********************************************/
     @Override
     protected void onRestart() {
    	 super.onRestart();
    	 // Coming back to this screen closes it except in mode 1, where the current item starts
    	 // again on a clear screen.
    	 if (TWord.ReturnMode != 1) {
    		 finish();
    	 }else {
    		 if (myView!=null){myView.clearscreen();}
    		 playTheItem();
    	 }
     }
	/*********************************************
	*******onPause() Function Start *********
	*********************************************/
	@Override
	protected void onPause() {
			// Pause the AdView.
	  		adView.pause();
			super.onPause();
			// Drops the screen-on flag, the playback chain, any loading dialog and the background
			// music; onResume restarts the music but not playback.
			stopKeepingScreenOn();
    		mHandlerTime.removeCallbacks(timerRun);
    		if (TWord.mProcessDialog != null) {
    			TWord.mProcessDialog.dismiss();
    			TWord.mProcessDialog = null;	
    		}   	    		
    		TWord.BackMusicPause();
	}
	/**
	 * Packs tokens 1 to 4 into one int with token 1 in the top byte: C 255 255 0 0 gives
	 * 0xFFFF0000. Each token must lie in 0 to 255 or it spills into the next byte.
	 */
	public static int byteArrayToInt(String[] b) {
	    return Integer.valueOf(b[4]) | Integer.valueOf(b[3])<<8 | Integer.valueOf(b[2])<<16 | Integer.valueOf(b[1])<<24;
	}
    @Override
    protected void onStart() {
        super.onStart();   
    }
    
    @Override
    protected void onResume() {
           super.onResume(); 
           adView.resume();
           // A failed archive copy leaves file_error at 10, which closes the activity here.
           if (file_error > 2) {finish();}
           // The storage folder is chosen again, by the same rule as onCreate, each time the
           // activity resumes.
           Boolean isSDPresent = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
    		if (isSDPresent) {
    			mScreenshotPath = android.os.Environment.getExternalStorageDirectory()+"/MyDrawUGuessEng";
    		} else {
    			mScreenshotPath = getFilesDir().toString();		
    		}
    		TWord.mScreenshotPath = mScreenshotPath;
    		File folder = new File(mScreenshotPath);
    		if (!folder.exists())
    		{folder.mkdir();}
   		
           TWord.mCurrentContext = this;
           keepScreenOn();
           TWord.BackMusicStart();
           
    }
    void keepScreenOn() {
      	this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      }
    void stopKeepingScreenOn() {
      	this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      }
	   /*****************************************************************************************
	  	 * Save Bitmap to file
	  	 */
	  	private void BitmapToFile() {
	  		
	  		// Writes the top globalC.rHeight rows of the view's bitmap as a JPEG at quality 90 to
	  		// FingerDrawTmp.jpg, the file ShareFile sends; the crop needs the bitmap to be at
	  		// least that tall.
	  		File file = new File(mScreenshotPath +File.separator+"FingerDrawTmp.jpg");
			FileOutputStream fos =null;
			try {
				fos = new FileOutputStream(file);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			Bitmap bitmap = Bitmap.createBitmap(myView.mBitmap, 0, 0,myView.mBitmap.getWidth(),globalC.rHeight);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);	 
			try {
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			 bitmap.recycle();
	} 
    /**********************************************
     *******ScreenToFile() Function Start *********
     *********************************************/
    private void ScreenToFile() {
            // Captures the whole game screen, not only the drawing, into the same
            // FingerDrawTmp.jpg.
            File file = new File(mScreenshotPath +File.separator+"FingerDrawTmp.jpg");
            // The panel arrow is hidden before the capture so it stays out of the picture.
            imgbtn = (ImageButton) findViewById(R.id.imageButton1);
            imgbtn.setVisibility(View.GONE);
            FileOutputStream fos =null;
            try {
                    fos = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                    e.printStackTrace();
            }
            
            // Turning the cache off, destroying it and turning it on forces a fresh capture; the
            // copied bitmap stays usable after the cache is disabled again.
            guessAllLayout.setDrawingCacheEnabled(false);
        	guessAllLayout.destroyDrawingCache();
        	guessAllLayout.setDrawingCacheEnabled(true);
        	Bitmap bm = Bitmap.createBitmap(guessAllLayout.getDrawingCache());
        	guessAllLayout.setDrawingCacheEnabled(false);
            bm.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            try {
                    fos.close();
            } catch (IOException e) {
                    e.printStackTrace();
            }
             bm.recycle();
    }
	private void ShareFile() {
        // Without external storage nothing is shared; only a toast is shown.
        if (TWord.sdcard == false) {
        	String tmpStr;
            if (TWord.Language < 2) {
        		tmpStr = TWord.lang("沒有外部記憶體 ! \n無法使用分享及求助功能 !!!");
        	}else {
    			tmpStr = TWord.lang("No external SD card,That can not use this feature !");
    		}
        	android.widget.Toast toast =  android.widget.Toast.makeText(this.getApplicationContext(), tmpStr, android.widget.Toast.LENGTH_SHORT);
	        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 90);
	        toast.show();
	    }else {
	             Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
	             // The shared image is whichever file BitmapToFile or ScreenToFile wrote last.
	             Uri screenshotUri = Uri.parse("file://"+mScreenshotPath+"/FingerDrawTmp.jpg"); 
	     		 String tmpStr,tmpStr1,tmpStr2,tmpStr3,tmpStr4;
	     		 if (TWord.Language < 2) {
	     			tmpStr = TWord.lang("幫幫忙 ! 想想這題目的解答, 謝謝 !");
	     			tmpStr1 = TWord.lang("看動畫猜英文 題目解答求助");
	     			tmpStr2 = TWord.lang("欣賞一下我畫的作品 !");
	     			tmpStr3 = TWord.lang("看動畫猜英文 作品欣賞");
	     			tmpStr4 = TWord.lang("分享這問題來向朋友求助");
	     		 }else {
	     			tmpStr = TWord.lang("Please help me for this quesiton, Thanks !");
	     			tmpStr1 = TWord.lang("Guess Words : Question help");
	     			tmpStr2 = TWord.lang("Show my works !");
	     			tmpStr3 = TWord.lang("Guess Words : Show");
	     			tmpStr4 = TWord.lang("Share question to get help");
	     		 }
	             // reqflg selects the help wording and is cleared once it has been used. Any
	             // later share uses the show-off wording.
	             if (reqflg) {
	            	 sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, tmpStr);
	            	 sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, tmpStr1);
	            	 reqflg = false;
	            	 // TWord.shareFileOK receives 128 for a help share and 1 for a show-off share.
	            	 TWord.shareFileOK(128);
	             }else {
	            	 sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, tmpStr2);
	            	 sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, tmpStr3);
	            	 TWord.shareFileOK(1);
	             }
	             // The chooser lists the apps that accept an image sent this way.
	             sharingIntent.setType("image/jpg"); 
	             sharingIntent.putExtra(android.content.Intent.EXTRA_STREAM, screenshotUri); 

	             startActivity(Intent.createChooser(sharingIntent, tmpStr4));
	     }
	 }           
}
