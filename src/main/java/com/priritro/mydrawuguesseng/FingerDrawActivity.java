package com.priritro.mydrawuguesseng;

import android.app.Activity;

// Named in GuessActivity's drawIntent, which nothing starts.
public class FingerDrawActivity extends Activity {
}
