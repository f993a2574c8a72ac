/*
 * Lists numbered entries for the drawings reached so far in a ListView that fills the screen. A
 * tap saves the position to TWord.GuessPos and the Account preferences, then closes the screen;
 * Back saves ReturnMode 0 and closes it. Both values are committed before finish, so the screen
 * that comes back to the front can read them from the preferences.
 */
package com.priritro.mydrawuguesseng;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

// The selection screen: the drawings open so far. A pick is played by GuessActivity.onRestart;
// Back leaves the game for the main menu.
public class GuessSelActivity extends Activity {
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getSharedPreferences("Account", Context.MODE_PRIVATE);
        // positions 0 up to the saved progress, at most MaxCount
        int count = Math.min(TWord.CorrectIndex + 1, TWord.MaxCount);
        // For example, CorrectIndex 1 and MaxCount 3 give two entries, labelled 1 and 2.
        String[] items = new String[count];
        for (int n = 0; n < count; n++) {
            // Languages 0 and 1 get the Chinese label, which lang turns into simplified characters
            // for 1; language 2 gets the English one.
            if (TWord.Language < 2) {
                items[n] = TWord.lang("第 " + (n + 1) + " 題");
            } else {
                items[n] = "No. " + (n + 1);
            }
        }
        ListView lst = new ListView(this);
        lst.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items));
        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TWord.PlayMusic(TWord.ClickID);
                TWord.GuessPos = position;
                prefs.edit().putInt("GuessPos", TWord.GuessPos).commit();
                finish();
            }
        });
        setContentView(lst);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            TWord.ReturnMode = 0;
            prefs.edit().putInt("ReturnMode", TWord.ReturnMode).commit();
            finish();
            // Returning true keeps the default Back handling from also running.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
