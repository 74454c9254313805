/*
 * Drives the whole app through AppTestBase helpers to check its first screens: the start-up
 * splash, creating and reloading the stored player, the main menu, language choice, records, the
 * tutorial page and the dialogs that guard exiting. Tests use launch() when they inspect the
 * screen before idle(10) advances to the menu, and start() when they want to begin at the menu.
 * The player store, read through data() and savedPlayer(), is edited between two start() calls to
 * check that a later start reads what was saved.
 */
package com.elvemex.sudoku2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

public class StartTest extends AppTestBase {

    @Test
    public void launchCreatesThePlayerAndEndsOnTheMainMenu() {
        launch();
        assertEquals(View.VISIBLE, view(R.id.rl_logo).getVisibility());
        assertEquals("Version 1.2.0.9\nLoading…", text(R.id.tv_version));
        // Player 1 with 100 chips is already stored while the logo is still showing, before the
        // menu appears.
        assertTrue(data().CheckPlayer(1L));
        assertEquals("100", savedPlayer().get_user_chip_on_hand());

        idle(10);
        assertEquals(View.INVISIBLE, view(R.id.rl_logo).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.rl_loading).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.ll_menu).getVisibility());
        assertEquals("Start game", text(R.id.btn_mm1));
        assertEquals("Tutorial", text(R.id.btn_mm2));
        assertEquals("Language", text(R.id.btn_mm3));
        assertEquals("Records", text(R.id.btn_mm4));
        assertEquals("100", text(R.id.btn_coh));
    }

    @Test
    public void aLaterStartReadsTheSamePlayerBack() {
        start();
        // Writes 250 straight into the store so that the second start must read player 1 back
        // rather than create a new one; CheckPlayer(2L) being false confirms no second player was
        // added.
        data().updatePlayerChipOnHand(1L, "250", "");
        start();
        assertEquals("250", text(R.id.btn_coh));
        assertFalse(data().CheckPlayer(2L));
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void chineseLocalesPickSimplifiedOrTraditional() {
        start();
        assertEquals("开始游戏", text(R.id.btn_mm1));
        assertEquals("00", savedPlayer().get_face_icon());
        // The new qualifiers only affect the following start(), which is why the same test can
        // check both Chinese scripts; the saved face icon value follows the locale, "00" and then
        // "01".
        RuntimeEnvironment.setQualifiers("zh-rTW");
        start();
        assertEquals("開始遊戲", text(R.id.btn_mm1));
        assertEquals("01", savedPlayer().get_face_icon());
    }

    @Test
    public void aLanguageButtonRelabelsEverythingAndIsKept() {
        start();
        click(R.id.btn_mm3);
        assertEquals(View.VISIBLE, view(R.id.ll_lang).getVisibility());
        // One click also relabels screens not yet opened: difficulty buttons, edit panel, check
        // button and the records close button.
        click(R.id.btn_lang_tc);
        assertEquals(View.VISIBLE, view(R.id.ll_menu).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.ll_lang).getVisibility());
        assertEquals("開始遊戲", text(R.id.btn_mm1));
        assertEquals("專家", text(AllConstants.game_difficulty[4]));
        assertEquals("筆記", text(R.id.tv_edit_title));
        assertEquals("檢查", text(R.id.btn_check_mistakes));
        assertEquals("確定", text(R.id.btn_rec_close));
        // The choice is stored in the player as "11", so the next start keeps Traditional Chinese
        // even though the locale is still the English default.
        assertEquals("11", savedPlayer().get_face_icon());
        start();
        assertEquals("開始遊戲", text(R.id.btn_mm1));
    }

    @Test
    public void recordsShowEachLevelsBestTime() {
        start();
        click(R.id.btn_mm4);
        assertEquals(View.VISIBLE, view(R.id.rl_record).getVisibility());
        assertEquals("Level\n\nBeginner\nEasy\nMedium\nHard\nExpert\n", text(R.id.tv_record1));
        assertEquals("Best time\n\n--:--:--\n--:--:--\n--:--:--\n--:--:--\n--:--:--\n", text(R.id.tv_record2));
        click(R.id.btn_rec_close);
        assertEquals(View.VISIBLE, view(R.id.ll_menu).getVisibility());

        // The third field holds one best time in milliseconds per level, separated by semicolons;
        // 0 is shown as --:--:--. Worked example: the second entry, 3723000 ms, is 3723 s, which
        // is 1 h 2 min 3 s, so Easy shows 01:02:03.
        data().updatePlayerRemark03(1L, "0;3723000;0;0;0;");
        start();
        click(R.id.btn_mm4);
        assertEquals("Best time\n\n--:--:--\n01:02:03\n--:--:--\n--:--:--\n--:--:--\n", text(R.id.tv_record2));
    }

    @Test
    public void tutorialShowsThePageOfTheLanguage() throws Exception {
        start();
        click(R.id.btn_mm2);
        assertEquals(View.VISIBLE, view(R.id.wv1_tutorial).getVisibility());
        // With the English default the English page loads; the loop then opens all three language
        // assets, since open throws if one is missing, failing the test.
        assertEquals("file:///android_asset/tutorial_en.html", shadowOf(activity.<android.webkit.WebView>findViewById(R.id.wv1_tutorial)).getLastLoadedUrl());
        for (String lang : new String[]{"sc", "tc", "en"}) activity.getAssets().open("tutorial_" + lang + ".html").close();
    }

    @Test
    public void backAtTheMainMenuAsksBeforeExiting() {
        start();
        back();
        assertEquals("Exit", dialogTitle());
        assertEquals("Do you want to exit Sudoku 2019?", dialogMessage());
        assertEquals("Stay", dialog().getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        // Keys other than back are not consumed at the menu, so onKeyDown returns false.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        back();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeAndBackLeaveAGameOnlyWhenConfirmed() {
        start();
        click(R.id.btn_mm1);
        // Before a level is chosen, home goes straight back to the menu with no dialog.
        click(R.id.ib_home);
        assertEquals(View.VISIBLE, view(R.id.ll_menu).getVisibility());
        startLevel(0);
        // Once a level is running, home asks "Quit game" first, and the negative button leaves the
        // game on screen.
        click(R.id.ib_home);
        assertEquals("Quit game", dialogTitle());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(View.VISIBLE, view(R.id.ll_game).getVisibility());
        click(R.id.ib_home);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, view(R.id.ll_menu).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.ll_game).getVisibility());

        startLevel(0);
        int[] b = firstBlank();
        click(AllConstants.game_cell[b[0]][b[1]]);
        click(R.id.ib_edit);
        // The first back only closes the edit panel; the second asks to quit the game.
        back();
        assertEquals(View.INVISIBLE, view(R.id.rl_edit).getVisibility());
        back();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, view(R.id.ll_menu).getVisibility());

        click(R.id.btn_mm3);
        // Back from the language screen returns to the menu without any dialog.
        back();
        assertEquals(View.VISIBLE, view(R.id.ll_menu).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.ll_lang).getVisibility());
    }
}
