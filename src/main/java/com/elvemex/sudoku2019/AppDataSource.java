/*
 * Stores and retrieves player records in the bj21_player table of the SQLite database opened
 * through MySQLiteHelper. A caller constructs it, calls open() to get the writable database held
 * in bj21_db, then uses createPlayer, GetPlayer, CheckPlayer, the update methods or deletePlayer,
 * and finally close(). createPlayer and GetPlayer turn a row into a Player through cursorToPlayer,
 * which reads columns by position, so allColumns and cursorToPlayer must keep the same order. Each
 * update puts only the columns it changes into a ContentValues and matches the row by user_id, so
 * columns it leaves out keep their stored values.
 */
package com.elvemex.sudoku2019;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppDataSource {
    /**
     * Null until open() runs, and every query, insert, update and delete below goes through it, so
     * open() must be called first.
     */
    private SQLiteDatabase bj21_db;
    /**
     * Owns the connection: open() asks it for the database and close() closes it.
     */
    private MySQLiteHelper dbHelper;

    /**
     * The order here is the contract with cursorToPlayer, which reads by index (0 is user_id, 4 is
     * user_coh, 6 is user_last_login, 24 is new_player), so a new column must be added here and
     * there at the same position.
     */
    private String[] allColumns = { MySQLiteHelper.COLUMN_USER_ID,MySQLiteHelper.COLUMN_DEVICE_ID,
            MySQLiteHelper.COLUMN_USER_LEVEL,MySQLiteHelper.COLUMN_USER_LEVEL_PROGRESS,
            MySQLiteHelper.COLUMN_USER_COH, MySQLiteHelper.COLUMN_USER_ID_SERVER,
            MySQLiteHelper.COLUMN_USER_LAST_LOGIN,
            MySQLiteHelper.COLUMN_USER_RATE, MySQLiteHelper.COLUMN_NEXT_RATE_LEVEL,
            MySQLiteHelper.COLUMN_CARD_BACK,MySQLiteHelper.COLUMN_DECK_COLOR,
            MySQLiteHelper.COLUMN_SOUND_STATE,MySQLiteHelper.COLUMN_NICK_NAME,
            MySQLiteHelper.COLUMN_FACE_ICON,MySQLiteHelper.COLUMN_LEVEL_UNLOCKED,
            MySQLiteHelper.COLUMN_REMARK01,
            MySQLiteHelper.COLUMN_REMARK02,MySQLiteHelper.COLUMN_REMARK03,
            MySQLiteHelper.COLUMN_REMARK04,MySQLiteHelper.COLUMN_REMARK05,
            MySQLiteHelper.COLUMN_REMARK06,MySQLiteHelper.COLUMN_REMARK07,
            MySQLiteHelper.COLUMN_REMARK08,MySQLiteHelper.COLUMN_REMARK09,
            MySQLiteHelper.COLUMN_NEW_PLAYER,
    };


    /**
     * Only builds the helper; no database file is opened or created until open() is called.
     */
    public AppDataSource(Context context) {
        dbHelper = new MySQLiteHelper(context);
    }

    /**
     * The first call on a device creates the database file and runs MySQLiteHelper.onCreate to
     * build the table; getWritableDatabase throws if the database cannot be opened.
     */
    public void open() throws SQLException {
        bj21_db = dbHelper.getWritableDatabase();
    }

    /**
     * After this the bj21_db reference points at a closed database, so open() has to be called
     * again before any other method is used.
     */
    public void close() {
        dbHelper.close();
    }

    /**
     * Inserts one new row and returns it as stored. user_id is not passed, so SQLite assigns the
     * next autoincrement key, and the last-login column is stamped with the current time rather
     * than taken from the caller. Every other argument goes into a not-null column, so none may be
     * null.
     */
    public Player createPlayer(String userDeviceId,String userLevel, String userLevelProgress,
                               String userCoh, String userIdServer,
                               String userRate,
                               String nextRateLevel,String cardBack,
                               String deckColor,String soundState,
                               String nickName,String faceIcon,
                               String levelUnlocked,
                               String remark01,String remark02,
                               String remark03,String remark04,
                               String remark05,String remark06,
                               String remark07,String remark08,
                               String remark09,String newplayer) {
        ContentValues values = new ContentValues();
        values.put(MySQLiteHelper.COLUMN_DEVICE_ID, userDeviceId);
        values.put(MySQLiteHelper.COLUMN_USER_LEVEL, userLevel);
        values.put(MySQLiteHelper.COLUMN_USER_LEVEL_PROGRESS, userLevelProgress);
        values.put(MySQLiteHelper.COLUMN_USER_COH, userCoh);
        values.put(MySQLiteHelper.COLUMN_USER_ID_SERVER, userIdServer);
        // The login time is always set here to the moment of creation, in the format produced by
        // getDateTime.
        values.put(MySQLiteHelper.COLUMN_USER_LAST_LOGIN, getDateTime());
        values.put(MySQLiteHelper.COLUMN_USER_RATE, userRate);
        values.put(MySQLiteHelper.COLUMN_NEXT_RATE_LEVEL, nextRateLevel);
        values.put(MySQLiteHelper.COLUMN_CARD_BACK, cardBack);
        values.put(MySQLiteHelper.COLUMN_DECK_COLOR, deckColor);
        values.put(MySQLiteHelper.COLUMN_SOUND_STATE, soundState);
        values.put(MySQLiteHelper.COLUMN_NICK_NAME, nickName);
        values.put(MySQLiteHelper.COLUMN_FACE_ICON, faceIcon);
        values.put(MySQLiteHelper.COLUMN_LEVEL_UNLOCKED, levelUnlocked);
        values.put(MySQLiteHelper.COLUMN_REMARK01, remark01);
        values.put(MySQLiteHelper.COLUMN_REMARK02, remark02);
        values.put(MySQLiteHelper.COLUMN_REMARK03, remark03);
        values.put(MySQLiteHelper.COLUMN_REMARK04, remark04);
        values.put(MySQLiteHelper.COLUMN_REMARK05, remark05);
        values.put(MySQLiteHelper.COLUMN_REMARK06, remark06);
        values.put(MySQLiteHelper.COLUMN_REMARK07, remark07);
        values.put(MySQLiteHelper.COLUMN_REMARK08, remark08);
        values.put(MySQLiteHelper.COLUMN_REMARK09, remark09);

        values.put(MySQLiteHelper.COLUMN_NEW_PLAYER, newplayer);

        // insert returns the new row's user_id, or -1 if the row was rejected, for example when a
        // not-null column received null.
        long insertId = bj21_db.insert(MySQLiteHelper.TABLE_BJ21, null,
                values);
        // Reading the row back is what gives the returned Player its generated user_id and the
        // stored timestamp. When insertId is -1 no row matches, moveToFirst finds nothing and
        // cursorToPlayer throws when it reads the first column.
        Cursor cursor = bj21_db.query(MySQLiteHelper.TABLE_BJ21,
                allColumns, MySQLiteHelper.COLUMN_USER_ID + " = " + insertId, null,
                null, null, null);
        cursor.moveToFirst();
        Player newPlayer = cursorToPlayer(cursor);
        cursor.close();
        return newPlayer;
    }

    /**
     * Formats the current time as two-digit day, two-digit month, four-digit year, then 24-hour
     * hours, minutes and seconds, using the device's default locale and time zone; the result is
     * stored as text in the DATETIME column.
     */
    private String getDateTime() {
        // get date time in custom format
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss",
                Locale.getDefault());
        return sdf.format(new Date());
    }

    /**
     * Overwrites every column of the row with the given user_id except the key itself, and
     * refreshes the last-login time to now. If no row has that id nothing changes; a null argument
     * for a not-null column makes update throw.
     */
    public void updatePlayer(long userId,String userDeviceId,String userLevel, String userLevelProgress,
                             String userCoh, String userIdServer,
                             String userRate,
                             String nextRateLevel,String cardBack,
                             String deckColor,String soundState,
                             String nickName,String faceIcon,
                             String levelUnlocked,
                             String remark01,String remark02,
                             String remark03,String remark04,
                             String remark05,String remark06,
                             String remark07,String remark08,
                             String remark09,String newplayer){

        ContentValues values = new ContentValues();
        values.put(MySQLiteHelper.COLUMN_DEVICE_ID, userDeviceId);
        values.put(MySQLiteHelper.COLUMN_USER_LEVEL, userLevel);
        values.put(MySQLiteHelper.COLUMN_USER_LEVEL_PROGRESS, userLevelProgress);
        values.put(MySQLiteHelper.COLUMN_USER_COH, userCoh);
        values.put(MySQLiteHelper.COLUMN_USER_ID_SERVER, userIdServer);
        values.put(MySQLiteHelper.COLUMN_USER_LAST_LOGIN, getDateTime());
        values.put(MySQLiteHelper.COLUMN_USER_RATE, userRate);
        values.put(MySQLiteHelper.COLUMN_NEXT_RATE_LEVEL, nextRateLevel);
        values.put(MySQLiteHelper.COLUMN_CARD_BACK, cardBack);
        values.put(MySQLiteHelper.COLUMN_DECK_COLOR, deckColor);
        values.put(MySQLiteHelper.COLUMN_SOUND_STATE, soundState);
        values.put(MySQLiteHelper.COLUMN_NICK_NAME, nickName);
        values.put(MySQLiteHelper.COLUMN_FACE_ICON, faceIcon);
        values.put(MySQLiteHelper.COLUMN_LEVEL_UNLOCKED, levelUnlocked);
        values.put(MySQLiteHelper.COLUMN_REMARK01, remark01);
        values.put(MySQLiteHelper.COLUMN_REMARK02, remark02);
        values.put(MySQLiteHelper.COLUMN_REMARK03, remark03);
        values.put(MySQLiteHelper.COLUMN_REMARK04, remark04);
        values.put(MySQLiteHelper.COLUMN_REMARK05, remark05);
        values.put(MySQLiteHelper.COLUMN_REMARK06, remark06);
        values.put(MySQLiteHelper.COLUMN_REMARK07, remark07);
        values.put(MySQLiteHelper.COLUMN_REMARK08, remark08);
        values.put(MySQLiteHelper.COLUMN_REMARK09, remark09);

        values.put(MySQLiteHelper.COLUMN_NEW_PLAYER, newplayer);

        // The id is a long, so building the WHERE clause by concatenation yields a plain
        // comparison such as user_id=3.
        bj21_db.update(MySQLiteHelper.TABLE_BJ21, values, MySQLiteHelper.COLUMN_USER_ID + "=" + userId, null);
    }

    /**
     * Writes level, level progress, user_coh, level_unlocked and remark02 in a single update so
     * they change together; the last-login time is not touched here.
     */
    public void updatePlayerChipAndLevel(long userId,String userLevel, String userLevelProgress,
                             String userCoh,
                             String levelUnlocked,
                             String remark02){

        ContentValues values = new ContentValues();
        values.put(MySQLiteHelper.COLUMN_USER_LEVEL, userLevel);
        values.put(MySQLiteHelper.COLUMN_USER_LEVEL_PROGRESS, userLevelProgress);
        values.put(MySQLiteHelper.COLUMN_USER_COH, userCoh);
        values.put(MySQLiteHelper.COLUMN_LEVEL_UNLOCKED, levelUnlocked);
        values.put(MySQLiteHelper.COLUMN_REMARK02, remark02);

        bj21_db.update(MySQLiteHelper.TABLE_BJ21, values,
                MySQLiteHelper.COLUMN_USER_ID + "=" + userId, null);
    }
    /**
     * Like each single-purpose update below, this sets only the named column and matches one row
     * by user_id, leaving the last-login time as it was; a missing id updates zero rows without
     * error.
     */
    public void updatePlayerRemark03(long userId,
                                     String remark03){

        ContentValues values = new ContentValues();
        values.put(MySQLiteHelper.COLUMN_REMARK03, remark03);
        bj21_db.update(MySQLiteHelper.TABLE_BJ21, values, MySQLiteHelper.COLUMN_USER_ID + "=" + userId, null);
    }

    public void updatePlayerRemark07(long userId,
                                     String remark07){

        ContentValues values = new ContentValues();
        values.put(MySQLiteHelper.COLUMN_REMARK07, remark07);
        bj21_db.update(MySQLiteHelper.TABLE_BJ21, values,
                MySQLiteHelper.COLUMN_USER_ID + "=" + userId, null);
    }

    public void updatePlayerLevel(long userId,String userLevel){
        ContentValues values = new ContentValues();
        values.put(MySQLiteHelper.COLUMN_USER_LEVEL, userLevel);
        bj21_db.update(MySQLiteHelper.TABLE_BJ21, values,
                MySQLiteHelper.COLUMN_USER_ID + "=" + userId, null);
    }
    public void updatePlayerNextRateLevel(long userId,String nextRateLevel){
        ContentValues values = new ContentValues();
        values.put(MySQLiteHelper.COLUMN_NEXT_RATE_LEVEL, nextRateLevel);
        bj21_db.update(MySQLiteHelper.TABLE_BJ21, values,
                MySQLiteHelper.COLUMN_USER_ID + "=" + userId, null);
    }

    /**
     * Writes only remark08, the column MySQLiteHelper marks with its own comment.
     */
    public void updatePlayerIshack(long userId, String Remark08){
        ContentValues values = new ContentValues();
        values.put(MySQLiteHelper.COLUMN_REMARK08, Remark08);
        bj21_db.update(MySQLiteHelper.TABLE_BJ21, values,
                MySQLiteHelper.COLUMN_USER_ID + "=" + userId, null);
    }

    /**
     * Unlike createPlayer and updatePlayer, this stores the caller's string as the login time
     * instead of calling getDateTime, and sets remark09 in the same statement.
     */
    public void updatePlayerLastLogin(long userId, String userLastLogin,String remark09){
        ContentValues values = new ContentValues();
        values.put(MySQLiteHelper.COLUMN_USER_LAST_LOGIN, userLastLogin);
        values.put(MySQLiteHelper.COLUMN_REMARK09, remark09);
        bj21_db.update(MySQLiteHelper.TABLE_BJ21, values,
                MySQLiteHelper.COLUMN_USER_ID + "=" + userId, null);
    }
    /**
     * user_coh and remark01 are written in one update, so both values land on the row together.
     */
    public void updatePlayerChipOnHand(long userId, String chipOnHand,String remark01){
        ContentValues values = new ContentValues();
        values.put(MySQLiteHelper.COLUMN_USER_COH, chipOnHand);
        values.put(MySQLiteHelper.COLUMN_REMARK01, remark01);
        bj21_db.update(MySQLiteHelper.TABLE_BJ21, values,
                MySQLiteHelper.COLUMN_USER_ID + "=" + userId, null);
    }

    /**
     * Sets only user_rate; next_rate_level is written separately by updatePlayerNextRateLevel.
     */
    public void updatePlayerRateStatus(long userId, String rateStatus){
        ContentValues values = new ContentValues();
        values.put(MySQLiteHelper.COLUMN_USER_RATE, rateStatus);
        bj21_db.update(MySQLiteHelper.TABLE_BJ21, values,
                MySQLiteHelper.COLUMN_USER_ID + "=" + userId, null);
    }

    public void updatePlayerCardBack(long userId, String cardBack){
        ContentValues values = new ContentValues();
        values.put(MySQLiteHelper.COLUMN_CARD_BACK, cardBack);
        bj21_db.update(MySQLiteHelper.TABLE_BJ21, values,
                MySQLiteHelper.COLUMN_USER_ID + "=" + userId, null);
    }

    public void updatePlayerDeckColor(long userId, String deckColor){
        ContentValues values = new ContentValues();
        values.put(MySQLiteHelper.COLUMN_DECK_COLOR, deckColor);
        bj21_db.update(MySQLiteHelper.TABLE_BJ21, values,
                MySQLiteHelper.COLUMN_USER_ID + "=" + userId, null);
    }
    /**
     * Sets only new_player, which createPlayer and updatePlayer otherwise set together with every
     * other column.
     */
    public void updatePlayerNewPlayer(long userId, String newPlayer){
        ContentValues values = new ContentValues();
        values.put(MySQLiteHelper.COLUMN_NEW_PLAYER, newPlayer);
        bj21_db.update(MySQLiteHelper.TABLE_BJ21, values,
                MySQLiteHelper.COLUMN_USER_ID + "=" + userId, null);
    }
    public void updatePlayerSound(long userId, String soundState){
        // updating row
        ContentValues values = new ContentValues();
        values.put(MySQLiteHelper.COLUMN_SOUND_STATE, soundState);
        bj21_db.update(MySQLiteHelper.TABLE_BJ21, values,
                MySQLiteHelper.COLUMN_USER_ID + "=" + userId, null);
    }

    public void updatePlayerFace(long userId, String faceIcon){
        ContentValues values = new ContentValues();
        values.put(MySQLiteHelper.COLUMN_FACE_ICON, faceIcon);
        bj21_db.update(MySQLiteHelper.TABLE_BJ21, values,
                MySQLiteHelper.COLUMN_USER_ID + "=" + userId, null);
    }

    public void updatePlayerNickName(long userId, String nickName){
        ContentValues values = new ContentValues();
        values.put(MySQLiteHelper.COLUMN_NICK_NAME, nickName);
        bj21_db.update(MySQLiteHelper.TABLE_BJ21, values,
                MySQLiteHelper.COLUMN_USER_ID + "=" + userId, null);
    }

    /**
     * Sets only user_id_server.
     */
    public void updatePlayerServerID(long userId, String userIDServer){
        ContentValues values = new ContentValues();
        values.put(MySQLiteHelper.COLUMN_USER_ID_SERVER, userIDServer);
        bj21_db.update(MySQLiteHelper.TABLE_BJ21, values,
                MySQLiteHelper.COLUMN_USER_ID + "=" + userId, null);
    }


    /**
     * Removes the row with this user_id; a missing id deletes nothing. Because the key is
     * AUTOINCREMENT, SQLite will not hand this id to a later createPlayer.
     */
    public void deletePlayer(long id) {
        System.out.println("Comment deleted with id: " + id);
        bj21_db.delete(MySQLiteHelper.TABLE_BJ21, MySQLiteHelper.COLUMN_USER_ID
                + " = " + id, null);
    }

    /**
     * Returns true when a row with this user_id exists; it fetches every column only to count the
     * rows, and zero rows gives false.
     */
    public boolean CheckPlayer(long id) {
        Cursor cursor = bj21_db.query(MySQLiteHelper.TABLE_BJ21, allColumns,
                MySQLiteHelper.COLUMN_USER_ID + " = " + id, null, null, null, null);

        boolean checkExist = cursor.getCount() > 0;

        cursor.close();
        return checkExist;
    }

    /**
     * Precondition: a row with this id must exist, which CheckPlayer can confirm first. With no
     * match moveToFirst fails and cursorToPlayer throws on its first read.
     */
    public Player GetPlayer(long id) {
        Player player;

        Cursor cursor = bj21_db.query(MySQLiteHelper.TABLE_BJ21, allColumns,
                MySQLiteHelper.COLUMN_USER_ID + " = " + id, null, null, null, null);

        cursor.moveToFirst();

        player = cursorToPlayer(cursor);
        // Make sure to close the cursor
        cursor.close();
        return player;
    }


    /**
     * Copies the row the cursor is positioned on into a new Player by column index, so it depends
     * on the cursor having been built from allColumns and already moved onto a row; it does not
     * move or close the cursor.
     */
    private Player cursorToPlayer(Cursor cursor) {

        Player player = new Player();
        // Index 0 is the integer autoincrement key, so it is read as a long; every other column is
        // read as a string.
        player.set_user_id(cursor.getLong(0));
        player.set_device_id(cursor.getString(1));
        player.set_user_level(cursor.getString(2));
        player.set_user_level_progress(cursor.getString(3));
        // Index 4 is the user_coh column, which is stored in the Player's chip-on-hand field.
        player.set_user_chip_on_hand(cursor.getString(4));
        player.set_user_id_server(cursor.getString(5));
        player.set_user_last_login(cursor.getString(6));
        player.set_user_rate(cursor.getString(7));
        player.set_next_rate_level(cursor.getString(8));
        player.set_card_back(cursor.getString(9));
        player.set_deck_color(cursor.getString(10));
        player.set_sound_state(cursor.getString(11));
        player.set_nick_name(cursor.getString(12));
        player.set_face_icon(cursor.getString(13));
        player.set_level_unlocked(cursor.getString(14));
        player.set_remark01(cursor.getString(15));
        player.set_remark02(cursor.getString(16));
        player.set_remark03(cursor.getString(17));
        player.set_remark04(cursor.getString(18));
        player.set_remark05(cursor.getString(19));
        player.set_remark06(cursor.getString(20));
        player.set_remark07(cursor.getString(21));
        player.set_remark08(cursor.getString(22));
        player.set_remark09(cursor.getString(23));
        player.set_new_player(cursor.getString(24));

        return player;

    }
}
