package pl.calsator.germanconversation.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

private static final String TAG = DatabaseHelper.class.getSimpleName();
private static final String DATABASE_NAME = "conversations.db";
/**
 * Raising this value recreates the table on the next open. Because it then exceeds the stored
 * dbVersion, the menu also re-imports the JSON data.
 */
private static final int DATABASE_VERSION = 10;

public DatabaseHelper(Context context) {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
}

// Method is called during creation of the database
@Override
public void onCreate(SQLiteDatabase database) {
    ConversationTable.onCreate(database);
}

// Method is called during an upgrade of the database,
// e.g. if you increase the database version
@Override
public void onUpgrade(SQLiteDatabase database, int oldVersion,
                      int newVersion) {
    ConversationTable.onUpgrade(database, oldVersion, newVersion);
}

/**
 * Lets the menu compare the schema version with the version stored in SharedPreferences.
 */
public static int getDatabaseVersion() {
    return DATABASE_VERSION;
}
}
