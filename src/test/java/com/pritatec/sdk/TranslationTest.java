/*
 * Tests the game's translation support: at start it reads player prefs, dictionary.txt from app
 * storage and a built-in word table; onTranslate swaps known words and queues unknown ones; a
 * timer later writes the queue to dictionary.txt; static helpers read text files, and
 * code_translate appends replace lines to transcode.txt.
 */
package com.pritatec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TranslationTest {

    @Test
    public void gameScreenLoadsPrefsAndBothDictionaries() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A leading CRLF and one entry; the expected dic_data below shows the leading break
        // dropped and a newline after the entry.
        Files.writeString(new File(app.getFilesDir(), "dictionary.txt").toPath(), "\r\n HELLO|HELLO");
        MyMainActivity game = StartTest.launch().get();
        // The -1 default tells an absent key apart from a stored 0.
        assertEquals(0, game.getSharedPreferences(game.getPackageName() + ".v2.playerprefs", Context.MODE_PRIVATE).getInt("BLD", -1));
        assertEquals(" HELLO|HELLO\n", game.dic_data);
        assertEquals("开始", game.translated.get("PLAY"));
        // OK has an empty entry, which onTranslate below leaves as the word OK.
        assertEquals("", game.translated.get("OK"));
    }

    @Test
    public void onTranslateReplacesKnownWordsAndQueuesUnknownOnes() throws Exception {
        MyMainActivity game = StartTest.launch().get();
        // Input is uppercased; 100 and 中文 pass through, PLAY and MONEY take their translations,
        // and unknown ZORGLE stays as is.
        assertEquals("开始 100 一个 中文  ZORGLE 金钱 OK", game.onTranslate("Play 100 a 中文 zorgle, money ok"));
        // Only the unknown word is queued; numbers, Chinese and OK are not.
        assertEquals(Set.of("ZORGLE"), game.waite_translate.keySet());
    }

    @Test
    public void timerWritesQueuedWordsToTheDictionaryFile() throws Exception {
        MyMainActivity game = StartTest.launch().get();
        game.onTranslate("zorgle");
        File file = new File(game.getFilesDir(), "dictionary.txt");
        String text = "";
        // Polls for up to 6 s until the timer has written the line.
        for (int i = 0; i < 60 && !text.contains("ZORGLE|ZORGLE"); i++) {
            Thread.sleep(100);
            text = file.exists() ? Files.readString(file.toPath()) : "";
        }
        // The queued word is saved as WORD|WORD after a CRLF, the layout read at start.
        assertEquals("\r\n ZORGLE|ZORGLE", text);
    }

    @Test
    public void onReadPngGivesNullWhereNoImageShips() throws Exception {
        // With no image for that name the result is null, not an empty array.
        assertNull(StartTest.launch().get().onReadPNG("Button_Play"));
    }

    @Test
    public void toolingReadsFilesAndAppendsTranscode() throws Exception {
        MyMainActivity game = StartTest.launch().get();
        File words = new File(game.getFilesDir(), "words.txt");
        Files.writeString(words.toPath(), "PLAY\n\nMONEY\n");
        assertEquals("PLAY\n\nMONEY\n", ImplBasePluginMainActivity.ReadTxtFile(words.getPath()));
        // ReadTxtFile keeps the blank line; reader drops it.
        assertEquals("PLAY\nMONEY\n", ImplBasePluginMainActivity.reader(words.getPath()));
        game.code_translate("OK", "");
        game.code_translate("PLAY", "GO");
        // The empty translation falls back to the word itself, and the two lines are appended in
        // call order with no separator.
        assertEquals("s = replace_all(s, \"OK\",  \"OK\").data();s = replace_all(s, \"PLAY\",  \"GO\").data();",
                Files.readString(new File(game.getFilesDir(), "transcode.txt").toPath()));
    }
}
