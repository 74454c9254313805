/*
 * Drives whole games through the UI and checks MainActivity's board logic: level set-up,
 * highlighting, notes, erase and clear, hints and their price, mistake counts, finishing, records,
 * and the grid transforms. Expected digits come from the activity's solution grid, read by
 * reflection, so the tests hold for whichever puzzle the activity picked. A wrong digit is made as
 * answer % 9 + 1, which differs from every answer from 1 to 9 (9 becomes 1). player() reads the
 * activity's in-memory player and savedPlayer() the database, which lets a test tell an unsaved
 * change from a saved one.
 */
package com.elvemex.sudoku2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class GameTest extends AppTestBase {

    private int bg(int i, int j) {
        // The cast assumes each cell background is a ColorDrawable; any other drawable makes it
        // throw ClassCastException.
        return ((ColorDrawable) cell(i, j).getBackground()).getColor();
    }

    private int color(int res) {
        // Resolves a color resource to its ARGB int, the form bg returns, so the two compare
        // directly.
        return activity.getResources().getColor(res);
    }

    private Player player() {
        return ReflectionHelpers.getField(activity, "oldplayer");
    }

    private int wrongCells() {
        int wrong = 0;
        // Counts every cell whose text differs from the solution, blanks and note text included.
        for (int i = 0; i < 9; i++) for (int j = 0; j < 9; j++) if (!answer(i, j).equals(cell(i, j).getText().toString())) wrong++;
        return wrong;
    }

    private int blanks() {
        int blanks = 0;
        for (int i = 0; i < 9; i++) for (int j = 0; j < 9; j++) if (cell(i, j).getText().length() == 0) blanks++;
        return blanks;
    }

    //selects the first blank cell and returns it
    private int[] selectBlank() {
        // firstBlank returns null on a full board, so this throws NullPointerException unless a
        // blank remains.
        int[] blank = firstBlank();
        click(AllConstants.game_cell[blank[0]][blank[1]]);
        return blank;
    }

    @Test
    public void eachLevelStartsAPuzzleWithItsBlanksAndATimer() {
        start();
        // Each pass quits the game through the back key and the quit dialog's positive button
        // before the next level starts.
        for (int level = 0; level < 5; level++) {
            startLevel(level);
            assertEquals(View.VISIBLE, view(R.id.ll_game).getVisibility());
            assertEquals(AllConstants.tv_diff[2][level], text(R.id.tv_game_title));
            assertEquals("00:00:00", text(R.id.tv_timer));
            // The solution grid must be a complete valid sudoku for every level.
            assertTrue(valid(ReflectionHelpers.getField(activity, "game_cell_ans")));
            for (int i = 0; i < 9; i++) {
                int blanks = 0;
                for (int j = 0; j < 9; j++) {
                    if (cell(i, j).getText().length() == 0) blanks++;
                    else assertEquals(answer(i, j), cell(i, j).getText().toString());
                }
                // Each row holds the same number of blanks, e.g. 27/9 = 3 at level 0 and 63/9 = 7
                // at level 4, and every given cell must match the solution.
                assertEquals(AllConstants.game_difficulty_empty_cell[level] / 9, blanks);
            }
            // Three seconds of looper time must show exactly 00:00:03, so the timer starts from
            // zero with the level.
            idle(3);
            assertEquals("00:00:03", text(R.id.tv_timer));
            back();
            press(DialogInterface.BUTTON_POSITIVE);
        }
    }

    @Test
    public void aSelectedBlankTakesTheDigitAndHighlightsItsRowColumnBoxAndTwins() {
        start();
        startLevel(0);
        int[] given = null;
        for (int i = 0; i < 9 && given == null; i++)
            for (int j = 0; j < 9 && given == null; j++)
                if (cell(i, j).getText().length() > 0) given = new int[]{i, j};
        // A given cell, once selected, keeps a white background instead of the yellow a selected
        // blank takes.
        click(AllConstants.game_cell[given[0]][given[1]]);
        assertEquals(color(R.color.colorWhite), bg(given[0], given[1]));

        int[] b = selectBlank();
        int i = b[0], j = b[1];
        assertEquals(color(R.color.yellow), bg(i, j));
        // For a blank at (0,0), the cells checked are (0,4) in its row and (4,0) in its column.
        assertEquals(color(R.color.colorPurple), bg(i, (j + 4) % 9));
        assertEquals(color(R.color.colorPurple), bg((i + 4) % 9, j));
        // i/3*3 is the box's first row and (i+1)%3 an offset that never lands back on i: i=4 gives
        // 3+2=5 and i=5 gives 3+0=3; so this cell shares only the box, and its purple comes from
        // the box rule alone.
        int boxRow = i / 3 * 3 + (i + 1) % 3, boxCol = j / 3 * 3 + (j + 1) % 3;
        assertEquals(color(R.color.colorPurple), bg(boxRow, boxCol));
        // Adding 3 modulo 9 moves to another band and another stack, e.g. (0,0) goes to (3,3), a
        // cell sharing no row, column or box with the selection.
        int outRow = (i + 3) % 9, outCol = (j + 3) % 9;
        assertEquals(color(R.color.white), bg(outRow, outCol));

        String digit = answer(i, j);
        enter(digit);
        assertEquals(digit, cell(i, j).getText().toString());
        // After entry, the selected cell stays yellow and every other cell showing the same digit
        // turns lightgray1.
        assertEquals(color(R.color.yellow), bg(i, j));
        for (int a = 0; a < 9; a++)
            for (int c = 0; c < 9; c++)
                if ((a != i || c != j) && digit.equals(cell(a, c).getText().toString()))
                    assertEquals(color(R.color.lightgray1), bg(a, c));
    }

    @Test
    public void aRepeatedNumberIsWarnedAboutAndStillEntered() {
        start();
        startLevel(0);
        int[] b = selectBlank();
        String answer = answer(b[0], b[1]);
        // The last filled cell in the blank's row; its digit already appears in that row, so it
        // cannot be the blank's answer, which the final assertion relies on.
        String twin = null;
        for (int j = 0; j < 9; j++)
            if (cell(b[0], j).getText().length() > 0) twin = cell(b[0], j).getText().toString();
        enter(twin);
        assertEquals(twin, cell(b[0], b[1]).getText().toString());
        assertEquals("Repeated number", dialogTitle());
        assertTrue(dialogMessage().startsWith("This number is already in the same "));
        assertNotEquals(answer, twin);
    }

    @Test
    public void checkRepeatedNumberNamesColumnRowOrBox() {
        start();
        startLevel(0);
        // Emptying the texts directly means each check below sees only the digits this test
        // places.
        for (int i = 0; i < 9; i++) for (int j = 0; j < 9; j++) cell(i, j).setText("");
        cell(8, 4).setText("5");
        // A 5 at (8,4) shares column 4 with (0,4), giving 1; the cell that holds the 5 gives 0, so
        // a cell never clashes with itself.
        assertEquals(1, activity.check_repeated_number(0, 4, "5"));
        assertEquals(0, activity.check_repeated_number(8, 4, "5"));
        cell(0, 8).setText("6");
        // A 6 at (0,8) shares row 0, giving 2.
        assertEquals(2, activity.check_repeated_number(0, 4, "6"));
        cell(1, 3).setText("7");
        // A 7 at (1,3) shares only the top-middle box with (0,4), giving 3; (4,0) shares nothing
        // with it, giving 0.
        assertEquals(3, activity.check_repeated_number(0, 4, "7"));
        assertEquals(0, activity.check_repeated_number(4, 0, "7"));
        // Code n picks slot n+2 of the repeated-number texts, so 3 gives the box wording.
        activity.show_repeated_alert(3);
        assertEquals("This number is already in the same 3x3 box.", dialogMessage());
    }

    @Test
    public void notesEditorWritesTheChosenCandidates() {
        start();
        startLevel(0);
        // With no cell selected, the notes editor stays hidden and the select-a-cell notice shows.
        click(R.id.ib_edit);
        assertEquals("Please select a cell first.", dialogMessage());
        assertEquals(View.INVISIBLE, view(R.id.rl_edit).getVisibility());

        int[] b = selectBlank();
        click(R.id.ib_edit);
        assertEquals(View.VISIBLE, view(R.id.rl_edit).getVisibility());
        assertEquals("Numbers: 1 2 3 4 5 6 7 8 9 ", text(R.id.tv_edit_number_list));
        // btn_edit[1] and btn_edit[8] take 2 and 9 off the list, which is then rebuilt as the
        // label followed by each remaining digit and a space.
        click(AllConstants.btn_edit[1]);
        click(AllConstants.btn_edit[8]);
        assertEquals("Numbers:1 3 4 5 6 7 8 ", text(R.id.tv_edit_number_list));
        click(R.id.btn_edit_ok);
        assertEquals(View.INVISIBLE, view(R.id.rl_edit).getVisibility());
        // OK writes the notes as three lines of three slots, each slot a digit or a blank followed
        // by a space; 2 and 9 become blank slots.
        assertEquals("1   3 \n4 5 6 \n7 8   ", cell(b[0], b[1]).getText().toString());

        click(R.id.ib_edit);
        // Taking 1 off and then cancelling leaves the notes already written unchanged.
        click(AllConstants.btn_edit[0]);
        click(R.id.btn_edit_cancel);
        assertEquals(View.INVISIBLE, view(R.id.rl_edit).getVisibility());
        assertEquals("1   3 \n4 5 6 \n7 8   ", cell(b[0], b[1]).getText().toString());
    }

    @Test
    public void eraseEmptiesTheSelectedCell() {
        start();
        startLevel(0);
        click(R.id.ib_erase);
        assertEquals("Please select a cell first.", dialogMessage());
        int[] b = selectBlank();
        enter(answer(b[0], b[1]));
        click(R.id.ib_erase);
        assertEquals("", cell(b[0], b[1]).getText().toString());
    }

    @Test
    public void clearAsksThenEmptiesEveryEntryAndStartsAgain() {
        start();
        startLevel(1);
        int[] b = selectBlank();
        enter(answer(b[0], b[1]));
        // Two seconds on the clock make the reset to 00:00:00 below observable.
        idle(2);
        click(R.id.ib_clear);
        assertEquals("Clear", dialogTitle());
        // No keeps the entered digit.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(answer(b[0], b[1]), cell(b[0], b[1]).getText().toString());

        click(R.id.ib_clear);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("00:00:00", text(R.id.tv_timer));
        assertEquals(AllConstants.tv_diff[2][1], text(R.id.tv_game_title));
        // After Yes the board has the level's full 36 blanks again, so the entered digit is gone.
        assertEquals(AllConstants.game_difficulty_empty_cell[1], blanks());
    }

    @Test
    public void aHintCostsCoinsAndFillsTheFirstBlank() {
        start();
        startLevel(0);
        int blanks = blanks();
        click(R.id.btn_hint);
        assertEquals("Hint", dialogTitle());
        press(DialogInterface.BUTTON_POSITIVE);
        // One hint fills exactly one blank, and every filled cell still matches the solution.
        assertEquals(blanks - 1, blanks());
        for (int i = 0; i < 9; i++)
            for (int j = 0; j < 9; j++)
                if (cell(i, j).getText().length() > 0) assertEquals(answer(i, j), cell(i, j).getText().toString());
        // Twenty coins come off the starting 100, both on screen and in the database.
        assertEquals("80", text(R.id.btn_coh));
        assertEquals("80", savedPlayer().get_user_chip_on_hand());

        //with no blank left, a paid hint still puts right a wrong cell
        for (int[] b = firstBlank(); b != null; b = firstBlank()) {
            click(AllConstants.game_cell[b[0]][b[1]]);
            // Fills every remaining blank with a wrong digit, so the board is full and the hint
            // has no blank left to fill.
            enter(String.valueOf(Integer.parseInt(answer(b[0], b[1])) % 9 + 1));
        }
        int wrong = wrongCells();
        click(R.id.btn_hint);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("60", text(R.id.btn_coh));
        // The paid hint corrects one wrong cell instead and costs another 20, from 80 down to 60.
        assertEquals(wrong - 1, wrongCells());

        // Changes only the in-memory player, to 19 coins, one short of the 20 a hint needs.
        player().set_user_chip_on_hand("19");
        click(R.id.btn_hint);
        assertEquals("Not enough coins", dialogTitle());
        // A refused hint leaves the 19 coins untouched.
        assertEquals("19", player().get_user_chip_on_hand());
    }

    @Test
    public void checkMistakesCountsTheWrongEntries() {
        start();
        startLevel(0);
        click(R.id.btn_check_mistakes);
        // A fresh board holds only given digits, and its blanks are not counted as mistakes.
        assertEquals("There are no mistakes on the board.", dialogMessage());
        int[] b = selectBlank();
        enter(String.valueOf(Integer.parseInt(answer(b[0], b[1])) % 9 + 1));
        click(R.id.btn_check_mistakes);
        // One wrong digit gives the singular English wording.
        assertEquals("There is 1 mistake on the board.", dialogMessage());
        activity.Alert_Mistakes(3);
        assertEquals("There are 3 mistakes on the board.", dialogMessage());
        // The language switch applies from the next dialog on; the Chinese message is slot 2, the
        // count and slot 3 joined, e.g. "棋盘上有 " + 3 + " 个错误。".
        AllConstants.detected_lang = 0;
        activity.Alert_Mistakes(3);
        assertEquals("棋盘上有 3 个错误。", dialogMessage());
    }

    @Test
    public void finishingAGamePaysCoinsKeepsTheTimeAndReturnsToTheLevels() {
        start();
        startLevel(2);
        // Five seconds pass before the last entry, so the stored time is at least 5000 ms.
        idle(5);
        int[] b = firstBlank();
        fillAllBlanksRight();
        String time = text(R.id.tv_timer);
        assertEquals("Congratulations!", dialogTitle());
        assertEquals("You solved it and won 30 coins!", dialogMessage());
        idle(4);
        // Level 2 pays 30 coins, so 100 becomes 130 after the four-second delay; the timer stays
        // stopped at the finishing time.
        assertEquals("130", text(R.id.btn_coh));
        assertEquals(time, text(R.id.tv_timer));
        long ms = AllConstants.millisUntilSecondFinal;
        // The timer shows the stored milliseconds as whole seconds, e.g. 5300 ms as 00:00:05.
        assertEquals(String.format("00:00:%02d", ms / 1000), time);
        assertTrue(ms >= 5000);
        Player saved = savedPlayer();
        assertEquals("130", saved.get_user_chip_on_hand());
        // A record holds five ';'-ended slots, one per level, and only slot 2 holds this game's
        // time.
        assertEquals("0;0;" + ms + ";0;0;", saved.get_remark03());
        //the finished board pays once: its digit entered again pays nothing
        click(AllConstants.game_cell[b[0]][b[1]]);
        enter(answer(b[0], b[1]));
        idle(4);
        assertEquals("130", savedPlayer().get_user_chip_on_hand());
        //nor does it sell a hint: it has no cell left to fill
        click(R.id.btn_hint);
        assertEquals("Congratulations!", dialogTitle());
        // Hint on a solved board shows the win dialog again, and its positive button (Next game)
        // leads back to the level list.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, view(R.id.ll_difficulty).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.ll_game).getVisibility());
    }

    @Test
    public void aBoardFilledWithWrongDigitsShowsTheMistakes() {
        start();
        startLevel(0);
        int[] wrong = selectBlank();
        // One wrong entry first, then the rest right: a full but wrong board shows the mistake
        // count instead of the win, and pays nothing, so the coins stay at 100.
        enter(String.valueOf(Integer.parseInt(answer(wrong[0], wrong[1])) % 9 + 1));
        fillAllBlanksRight();
        assertEquals("Check mistakes", dialogTitle());
        assertEquals("There is 1 mistake on the board.", dialogMessage());
        assertEquals("100", text(R.id.btn_coh));
    }

    @Test
    public void timerButtonHidesAndShowsTheTimer() {
        start();
        startLevel(0);
        // ib_timer toggles only the timer's visibility, in both directions.
        click(R.id.ib_timer);
        assertEquals(View.INVISIBLE, view(R.id.tv_timer).getVisibility());
        click(R.id.ib_timer);
        assertEquals(View.VISIBLE, view(R.id.tv_timer).getVisibility());
    }

    @Test
    public void updateRecordKeepsTheLowerTimeOfTheLevel() {
        start();
        // Sets the level and the time directly, so update_record runs without a game being played.
        ReflectionHelpers.setField(activity, "difficulty_index", 1);
        AllConstants.millisUntilSecondFinal = 9000;
        // A record of "0" has no per-level slots; update_record expands it to five, writes 9000
        // into slot 1 and 0 into the others.
        player().set_remark03("0");
        activity.update_record();
        assertEquals("0;9000;0;0;0;", player().get_remark03());
        AllConstants.millisUntilSecondFinal = 12000;
        // 12000 is slower than the 9000 kept, so the slot stays at 9000.
        activity.update_record();
        assertEquals("0;9000;0;0;0;", player().get_remark03());
        AllConstants.millisUntilSecondFinal = 4000;
        // 4000 is faster and replaces it; reading savedPlayer shows that update_record also writes
        // the database.
        activity.update_record();
        assertEquals("0;4000;0;0;0;", savedPlayer().get_remark03());
    }

    /**
     * True only when every row, column and box holds 1 to 9 once each; box k covers rows k/3*3 to
     * k/3*3+2 and columns k%3*3 to k%3*3+2 (k=5 is rows 3 to 5, columns 6 to 8), and m walks
     * through it row by row.
     */
    private static boolean valid(String[][] g) {
        for (int k = 0; k < 9; k++) {
            Set<String> row = new HashSet<>(), col = new HashSet<>(), box = new HashSet<>();
            for (int m = 0; m < 9; m++) {
                row.add(g[k][m]);
                col.add(g[m][k]);
                box.add(g[k / 3 * 3 + m / 3][k % 3 * 3 + m % 3]);
            }
            // Comparing with the full set catches both a missing digit and a repeat, since nine
            // cells with a repeat make a set of fewer than nine members.
            for (Set<String> s : new Set[]{row, col, box})
                if (!s.equals(new HashSet<>(java.util.Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9")))) return false;
        }
        return true;
    }

    @Test
    public void everyStoredGridIsValidAndStaysValidWhenTurnedOrSwapped() {
        start();
        // Both grids of each stored entry must parse into valid grids with their own separators.
        for (String[] entry : AllConstants.sudoku) {
            assertTrue(valid(activity.convert_sudoku_1dTo2d(entry[0], ",")));
            String[][] g = activity.convert_sudoku_1dTo2d(entry[1], ";");
            assertTrue(valid(g));
            // With false, the top-right corner moves to the top-left; with true, the top-left
            // moves to the top-right; either way the grid stays valid.
            String[][] turned = MainActivity.rotateMatrix(g, false);
            assertTrue(valid(turned));
            assertEquals(g[0][8], turned[0][0]);
            assertEquals(g[0][0], MainActivity.rotateMatrix(g, true)[0][8]);
            // Swapping rows 3 and 4, which lie in the same band, keeps the grid valid, and row 3
            // now holds the old row 4.
            String[][] rows = MainActivity.Swap1RowCol(g, 3, 4, false);
            assertTrue(valid(rows));
            assertEquals(g[4][0], rows[3][0]);
            assertTrue(valid(MainActivity.Swap1RowCol(g, 6, 8, true)));
            // Swapping whole bands 0 and 2 puts old row 7, the middle row of the last band, into
            // row 1.
            String[][] bands = MainActivity.Swap3RowCol(g, 0, 2, false);
            assertTrue(valid(bands));
            assertEquals(g[7][5], bands[1][5]);
            assertTrue(valid(MainActivity.Swap3RowCol(g, 0, 1, true)));
        }
        // Rows 0 and 3 lie in different bands, so swapping them breaks the boxes and the grid is
        // no longer valid.
        assertFalse(valid(MainActivity.Swap1RowCol(activity.convert_sudoku_1dTo2d(AllConstants.sudoku[0][1], ";"), 0, 3, false)));
    }
}
