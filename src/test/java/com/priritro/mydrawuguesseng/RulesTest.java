/*
 * Checks two helpers without the UI: TWord.lang converts Traditional Chinese text to Simplified
 * only when TWord.Language is 1, and FileUtils.copyFile must report failure and create nothing
 * when the source does not exist.
 */
package com.priritro.mydrawuguesseng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void langConvertsToSimplifiedOnlyForLanguage1() {
        String text = "看動畫猜英文 金幣數目不夠喔";
        // Language is a shared static, so each case sets it before calling lang.
        TWord.Language = 0;
        assertEquals(text, TWord.lang(text));
        TWord.Language = 2;
        assertEquals(text, TWord.lang(text));
        TWord.Language = 1;
        assertEquals("看动画猜英文 金币数目不够喔", TWord.lang(text));
    }

    @Test
    public void copyFileFailsOnAMissingSource() {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File out = new File(dir, "try.zip");
        assertFalse(FileUtils.copyFile(new File(dir, "missing.zip"), out));
        assertFalse(out.exists());
    }
}
