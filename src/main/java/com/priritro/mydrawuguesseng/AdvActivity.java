/*
 * Builds a centred vertical column of image buttons, one per entry of PKGS, and shows it as the
 * whole screen. A tap plays the click sound and opens the store's details page for that entry's
 * package through an ACTION_VIEW intent. PKGS, IMGS and ENG_IMGS are parallel arrays read by the
 * same index, so they must keep the same length and order.
 */
package com.priritro.mydrawuguesseng;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

// The maker's other apps, the four that the main menu's promotion button links to.
public class AdvActivity extends Activity {
    private static final String[] PKGS = { "com.priritro.kid.doodle", "com.priritro.draw.paintpad",
            "com.priritro.stamp.draw", "com.priritro.kid.rainbow" };
    private static final int[] IMGS = { R.drawable.kidneonadv, R.drawable.paintproch,
            R.drawable.stamp2adv, R.drawable.rainbowdoodlekids };
    private static final int[] ENG_IMGS = { R.drawable.kidneonadveng, R.drawable.paintproeng,
            R.drawable.stamp2adveng, R.drawable.rainbowdoodlekidseng };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout lay = new LinearLayout(this);
        lay.setOrientation(LinearLayout.VERTICAL);
        lay.setGravity(Gravity.CENTER);
        // The app name picks the English or the Chinese image set, as on the main menu.
        boolean eng = getResources().getString(R.string.app_name).equals("Guess Words");
        for (int n = 0; n < PKGS.length; n++) {
            // Copied to a final local so the click listener below keeps this button's own package,
            // not the loop counter.
            final String pkg = PKGS[n];
            ImageButton ibtn = new ImageButton(this);
            ibtn.setImageResource(eng ? ENG_IMGS[n] : IMGS[n]);
            // With no background the button shows only its image; the 16-pixel top and bottom
            // padding spaces the images apart.
            ibtn.setBackground(null);
            ibtn.setPadding(0, 16, 0, 16);
            ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TWord.PlayMusic(TWord.ClickID);
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + pkg)));
                }
            });
            lay.addView(ibtn);
        }
        setContentView(lay);
    }
}
