/*
 * Defines the SQLite table that holds phrases, with its column names and create statement. The
 * helper calls onCreate on a fresh database and onUpgrade on a version change.
 */
package pl.calsator.germanconversation.database;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class ConversationTable {

// Database table
public static final String TABLE_CONVERSATION = "conversation";
/**
 * Android cursor adapters expect the key column to be named "_id".
 */
public static final String COLUMN_ID = "_id";
public static final String COLUMN_NUMBER = "number";
public static final String COLUMN_TYPE = "type";
public static final String COLUMN_TOPIC = "topic";
public static final String COLUMN_VALUE = "value";
public static final String COLUMN_MEANING = "meaning";

// Database creation SQL statement
private static final String DATABASE_CREATE = "create table "
        + TABLE_CONVERSATION
        + "("
        + COLUMN_ID + " integer primary key autoincrement, "
        + COLUMN_NUMBER + " integer not null, "
        + COLUMN_TYPE + " text not null, "
        + COLUMN_TOPIC + " text not null,"
        + COLUMN_VALUE + " text not null, "
        + COLUMN_MEANING + " text not null);";

private static final String TAG = ConversationTable.class.getSimpleName();

public static void onCreate(SQLiteDatabase database) {
    database.execSQL(DATABASE_CREATE);
}

/**
 * An upgrade drops the table and recreates it empty, so every stored phrase is lost. The menu
 * fragment then refills it because its stored version is below the new one.
 */
public static void onUpgrade(SQLiteDatabase database, int oldVersion,
                             int newVersion) {
    Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
            + newVersion + ", which will destroy all old data");
    database.execSQL("DROP TABLE IF  EXISTS " + TABLE_CONVERSATION);
    onCreate(database);
}

}
