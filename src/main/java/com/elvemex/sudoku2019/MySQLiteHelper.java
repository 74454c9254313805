/*
 * Defines the schema of the player database: its file name, version, the bj21_player table name
 * and one constant per column, which AppDataSource uses for every query, insert and update.
 * SQLiteOpenHelper calls onCreate to build the table the first time the database is opened, and
 * onUpgrade when DATABASE_VERSION is higher than the version stored on the device. Every column
 * except user_id and user_last_login is declared text not null, so each insert or full update must
 * supply a non-null value for each of them.
 */
package com.elvemex.sudoku2019;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MySQLiteHelper extends SQLiteOpenHelper {

    /**
     * Changing the file name makes the app start a new, empty database instead of reading the
     * existing one.
     */
    private static final String DATABASE_NAME = "sudoku190827c.db";
    /**
     * Raising this number triggers onUpgrade on devices that already have the database, which
     * drops the player table.
     */
    private static final int DATABASE_VERSION = 1;

    public static final String TABLE_BJ21 = "bj21_player";
    /**
     * Declared integer primary key autoincrement, so SQLite generates it on insert and never
     * reuses the id of a deleted row.
     */
    public static final String COLUMN_USER_ID = "user_id";
    public static final String COLUMN_USER_LEVEL = "user_level";
    public static final String COLUMN_USER_LEVEL_PROGRESS= "user_level_progress";
    public static final String COLUMN_USER_COH = "user_coh";
    public static final String COLUMN_DEVICE_ID = "device_id";
    public static final String COLUMN_USER_ID_SERVER = "user_id_server";
    /**
     * Declared DATETIME with no not-null rule, the one column besides the key that may hold null;
     * AppDataSource writes it as text in the day/month/year format from getDateTime.
     */
    public static final String COLUMN_USER_LAST_LOGIN = "user_last_login";
    public static final String COLUMN_NICK_NAME = "nick_name";
    public static final String COLUMN_FACE_ICON = "face_icon";
    public static final String COLUMN_USER_RATE = "user_rate";
    public static final String COLUMN_NEXT_RATE_LEVEL = "next_rate_level";
    public static final String COLUMN_CARD_BACK = "card_back";
    public static final String COLUMN_DECK_COLOR = "deck_color";
    public static final String COLUMN_LEVEL_UNLOCKED = "level_unlocked";
    public static final String COLUMN_SOUND_STATE = "sound_state";
    public static final String COLUMN_REMARK01 = "remark01";
    public static final String COLUMN_REMARK02 = "remark02";
    public static final String COLUMN_REMARK03 = "remark03";
    public static final String COLUMN_REMARK04 = "remark04";
    public static final String COLUMN_REMARK05 = "remark05";
    public static final String COLUMN_REMARK06 = "remark06";
    public static final String COLUMN_REMARK07 = "remark07";
    public static final String COLUMN_REMARK08 = "remark08";/*is hack*/
    public static final String COLUMN_REMARK09 = "remark09";
    /**
     * Last column in the table and in AppDataSource's allColumns, read at cursor index 24.
     */
    public static final String COLUMN_NEW_PLAYER = "new_player";

    // Database creation SQL statement
    private static final String DATABASE_CREATE = "create table "
            + TABLE_BJ21 + "("
            + COLUMN_USER_ID + " integer primary key autoincrement, "
            + COLUMN_DEVICE_ID + " text not null, "
            + COLUMN_USER_LEVEL + " text not null, "
            + COLUMN_USER_LEVEL_PROGRESS + " text not null, "
            + COLUMN_USER_COH + " text not null, "
            + COLUMN_USER_ID_SERVER + " text not null, "
            + COLUMN_USER_LAST_LOGIN + " DATETIME, "
            + COLUMN_USER_RATE + " text not null, "
            + COLUMN_NEXT_RATE_LEVEL + " text not null, "
            + COLUMN_CARD_BACK + " text not null, "
            + COLUMN_DECK_COLOR + " text not null, "
            + COLUMN_SOUND_STATE + " text not null, "
            + COLUMN_NICK_NAME + " text not null, "
            + COLUMN_FACE_ICON + " text not null, "
            + COLUMN_LEVEL_UNLOCKED + " text not null, "
            + COLUMN_REMARK01 + " text not null, "
            + COLUMN_REMARK02 + " text not null, "
            + COLUMN_REMARK03 + " text not null, "
            + COLUMN_REMARK04 + " text not null, "
            + COLUMN_REMARK05 + " text not null, "
            + COLUMN_REMARK06 + " text not null, "
            + COLUMN_REMARK07 + " text not null, "
            + COLUMN_REMARK08 + " text not null, "
            + COLUMN_REMARK09 + " text not null, "
            + COLUMN_NEW_PLAYER + " text not null );";


    /**
     * Only records the name and version; the database is opened or created later, when
     * getWritableDatabase is called.
     */
    public MySQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs once, when the database file does not yet exist, and creates the single player table
     * with all its columns.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE);
    }

    /**
     * Does not migrate data: after logging a warning it drops the table and calls onCreate, so the
     * device is left with an empty player table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(MySQLiteHelper.class.getName(),
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BJ21);
        onCreate(db);
    }

}
