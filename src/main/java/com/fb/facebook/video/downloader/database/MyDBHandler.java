/*
 * Stores counters in a one-table SQLite database of five integer columns with no key. addHandler
 * appends a row with id 1 and an access value. getAccess returns the largest access value among
 * rows with id 1. getShowCount returns the largest "both" value across all rows. updateHandler
 * adds one to that maximum and writes it into every row. Because rows are never deduplicated,
 * every read takes MAX over them.
 */
package com.fb.facebook.video.downloader.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

public class MyDBHandler extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "fvdDB.db";
    private static final String TABLE_NAME = "fvd";
    private static final int DATABASE_VERSION = 1;
    public static final  String FVD_ID= "fvdid";
    public static final  String FVD_ACCESS= "fvdaccess";
    public static final  String FVD_INTERNAL= "internal";
    public static final  String FVD_EXTERNAL= "external";
    public static final  String FVD_BOTH= "both";

    public MyDBHandler(Context context, String name,
                       SQLiteDatabase.CursorFactory factory, int version) {

        // The name and version arguments are ignored. The fixed file name and version 1 are always
        // used, so onUpgrade runs only if the constant changes.
        super(context, DATABASE_NAME, factory, DATABASE_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        String query = "CREATE TABLE " + TABLE_NAME + "(" +
                FVD_ID+ " INTEGER ," +
                FVD_ACCESS+ " INTEGER ," +
                FVD_INTERNAL + " INTEGER,"+
                FVD_EXTERNAL + " INTEGER,"+
                FVD_BOTH + " INTEGER "+
                ")";
        db.execSQL(query);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addHandler(int access) {
        ContentValues values = new ContentValues();
        // Each call inserts a new row rather than updating one. The internal, external and both
        // columns stay NULL until updateHandler writes both.
        values.put(FVD_ID, 1);
        values.put(FVD_ACCESS, access);
        SQLiteDatabase db = getWritableDatabase();
        db.insert(TABLE_NAME, null, values);
        db.close();
    }

    public int getAccess(){
        SQLiteDatabase db = this.getReadableDatabase();
        // The quoted '1' still matches id 1 because the column has integer affinity.
        String query = "SELECT MAX( fvdaccess) FROM fvd WHERE fvdid= '1'";
        Cursor cursor = db.rawQuery(query, null);
        int access;

        String sql = "SELECT MAX( fvdaccess) FROM fvd WHERE fvdid= '1'";
        SQLiteStatement statement = db.compileStatement(sql);
        // MAX always yields exactly one row, so simpleQueryForLong has a value to read here.
        access = (int) statement.simpleQueryForLong();
        cursor.close();
        statement.close();
        return access;

    }

    public int getShowCount(){
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT MAX( both) FROM fvd";
        Cursor cursor = db.rawQuery(query, null);

        String sql = "SELECT MAX( both) FROM fvd";
        SQLiteStatement statement = db.compileStatement(sql);
        // The cast to int truncates any value stored beyond the int range.
        int showCount = (int) statement.simpleQueryForLong();
        cursor.close();
        statement.close();
        return showCount;
    }

    public boolean updateHandler() {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT MAX( both) FROM fvd";
        Cursor cursor = db.rawQuery(query, null);

        String sql = "SELECT MAX( both) FROM fvd";

        SQLiteStatement statement = db.compileStatement(sql);
        // The new count is the current maximum plus one. For example, if the maximum is 3, then 4
        // is written.
        int showCount = (int) statement.simpleQueryForLong()+1;
        cursor.close();
        statement.close();

      SQLiteDatabase db2 = this.getWritableDatabase();
        ContentValues args = new ContentValues();
        args.put(FVD_BOTH, showCount);
        // The null where clause updates every row. The result is true when at least one row
        // exists, and false for an empty table, which writes nothing.
        return db2.update(TABLE_NAME, args, null, null) > 0;
    }
}
