/*
 * Base for the Robolectric UI tests: launch() builds MainActivity through its start-up lifecycle,
 * start() also runs the main looper long enough to leave the splash, and the other helpers read
 * and drive views by id on the shared activity field. Clicks and dialog presses idle the main
 * looper afterwards, so work those actions post has run before a test asserts. The view and board
 * helpers need launch or start to have set activity first, while data() and savedPlayer() read the
 * database directly.
 */
package com.elvemex.sudoku2019;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

//starts MainActivity as the launcher does and drives its views
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected MainActivity activity;

    //MainActivity through onCreate, onStart and onResume, still on its splash
    protected MainActivity launch() {
        //a phone has an Android id; Robolectric's settings start without one
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3e2a9b7c1d4e60");
        // setup() runs create, start and resume before get() hands back the activity, so its first
        // screen is already in place.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return activity;
    }

    //launched, and past the loading delay on the main menu
    protected MainActivity start() {
        launch();
        // idleFor moves Robolectric's clock forward, so posts delayed by up to ten seconds run
        // here without any real waiting.
        idle(10);
        return activity;
    }

    protected AppDataSource data() {
        AppDataSource source = new AppDataSource(RuntimeEnvironment.getApplication());
        // A new source on the application database on each call, so savedPlayer reads what has
        // been written, not the activity's in-memory player.
        source.open();
        return source;
    }

    protected Player savedPlayer() {
        // Player row 1 is the one the tests read coins, rate status and records from.
        return data().GetPlayer(1L);
    }

    protected void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    protected <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected void click(int id) {
        view(id).performClick();
        // Runs whatever the click posted to the main looper before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void back() {
        // Passes a null event, so only the key code reaches the activity's key handler.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
    }

    protected AlertDialog dialog() {
        // The last AlertDialog Robolectric recorded, or null when none has been shown since the
        // last reset; the tests assert on that null.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected String dialogTitle() {
        return shadowOf(dialog()).getTitle().toString();
    }

    protected String dialogMessage() {
        return shadowOf(dialog()).getMessage().toString();
    }

    protected void press(int which) {
        dialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected Button cell(int i, int j) {
        return view(AllConstants.game_cell[i][j]);
    }

    protected String answer(int i, int j) {
        // Reads the activity's private solution grid by reflection; each cell holds a digit string
        // from "1" to "9".
        return ReflectionHelpers.<String[][]>getField(activity, "game_cell_ans")[i][j];
    }

    //starts a game of the given level from the main menu
    protected void startLevel(int level) {
        click(R.id.btn_mm1);
        click(AllConstants.game_difficulty[level]);
    }

    protected void enter(String digit) {
        // Digit d presses game_btn[d-1]; a string that is not a number throws
        // NumberFormatException.
        click(AllConstants.game_btn[Integer.parseInt(digit) - 1]);
    }

    protected void fillAllBlanksRight() {
        // Scans again from the top after every entry and stops only when no cell is empty;
        // entering the last answer can finish the game and open its dialog.
        for (int[] blank = firstBlank(); blank != null; blank = firstBlank()) {
            click(AllConstants.game_cell[blank[0]][blank[1]]);
            enter(answer(blank[0], blank[1]));
        }
    }

    //the first blank cell, row by row
    protected int[] firstBlank() {
        for (int i = 0; i < 9; i++)
            for (int j = 0; j < 9; j++)
                if (cell(i, j).getText().length() == 0) return new int[]{i, j};
        return null;
    }
}
