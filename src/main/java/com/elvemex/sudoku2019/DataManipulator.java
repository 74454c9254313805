/*
 * Keeps a separate small SQLite database holding one table of ID and status pairs. The first
 * DataManipulator created opens the database and stores it in the static db, and later instances
 * reuse it. Each instance compiles its own insert statement against that connection, and
 * selectRec, selectAll and delete run directly on the shared db.
 */
package com.elvemex.sudoku2019;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

public class DataManipulator {
    static final String KEY_ID = "ID";
    static final String KEY_STATUS = "status";
    static final String TABLE_NAME = "rate_status";
    /**
     * A separate file from MySQLiteHelper's database, so these rows live apart from the player
     * table.
     */
    private static final String DATABASE_NAME = "sudoku190827c_rate.db";
    private static final int DATABASE_VERSION = 1;
    private static Context context;
    static SQLiteDatabase db;
    private static final String INSERT = "insert into "
            + TABLE_NAME + " (" + KEY_ID + "," + KEY_STATUS + ") values (?,?)";

    /**
     * Compiled once per instance and rebound on every insert call, so one instance should not
     * insert from several threads at once.
     */
    private SQLiteStatement insertStmt;


    public DataManipulator(Context con) {
        this.context = con.getApplicationContext();
        OpenHelper openHelper = new OpenHelper(this.context);
        if (db == null) db = openHelper.getWritableDatabase(); //one connection, shared by every manipulator
        this.insertStmt = db.compileStatement(INSERT);
    }

    /**
     * Returns the new row id. ID is the table's integer primary key, so inserting an ID that is
     * already present fails the primary key and executeInsert throws.
     */
    public long insert(String id, String status) {
        this.insertStmt.bindString(1, id);
        this.insertStmt.bindString(2, status);
        return this.insertStmt.executeInsert();
    }

    /**
     * Returns the first row's ID and status joined with no separator, for example ID 1 with status
     * "x" gives "1x", or "empty" when the table has no rows; only the first row is read.
     */
    public String selectRec() {
        Cursor cursor = db.rawQuery("SELECT ID, status FROM rate_status", null);
        String result = "";
        cursor.moveToFirst();

        int cursorCount = cursor.getCount();

        if(cursorCount!=0){
            result = cursor.getString(0) + cursor.getString(1);
        } else {
            result = "empty";
        }

        if(cursor != null && !cursor.isClosed()){
            cursor.close();
        }

        return result;
    }

    /**
     * Returns the number of rows as a string, for example "0" for an empty table.
     */
    public String selectAll() {
        Cursor cursor = db.rawQuery("SELECT ID, status FROM rate_status", null);

        String result = String.valueOf(cursor.getCount());
        cursor.close();

        return result;

    }


    /**
     * Binds the id as an argument rather than concatenating it; an id that is not present deletes
     * nothing.
     */
    public void delete(int id) {
        db.delete(TABLE_NAME, KEY_ID + " = ?", new String[]{String.valueOf(id)});
    }

    private static class OpenHelper extends SQLiteOpenHelper {

        OpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (" + KEY_ID + " INTEGER PRIMARY KEY, " + KEY_STATUS + " TEXT)";

            db.execSQL(CREATE_TABLE);
        }

        /**
         * Runs only when DATABASE_VERSION is raised above the stored version; it drops the table
         * and recreates it empty, so all stored rows are lost.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Drop older table if existed
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);

            // Create tables again
            onCreate(db);
        }
    }

}
