/*
 * Puts the conversation table of DatabaseHelper behind a content URI. query and insert ignore the
 * URI path and always work on that one table. They pass projection, selection, arguments and sort
 * order straight to SQLite. Both take part in change notification, so cursors from query hear of
 * rows that insert writes. delete and update throw, and getType gives no MIME type.
 */
package pl.calsator.germanconversation.contentprovider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import pl.calsator.germanconversation.database.ConversationTable;
import pl.calsator.germanconversation.database.DatabaseHelper;

/**
 * Serves the conversation table. bulkInsert keeps ContentProvider's default, one insert a row.
 */
public class ConversationContentProvider extends ContentProvider {

    private static final String AUTHORITY = "pl.calsator.germanconversation.contentprovider";
    /**
     * Base for row URIs: insert appends the new row id, so an id of 5 gives CONTENT_URI followed
     * by /5.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + ConversationTable.TABLE_CONVERSATION);

    private DatabaseHelper database;

    @Override
    public boolean onCreate() {
        database = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = database.getReadableDatabase().query(ConversationTable.TABLE_CONVERSATION,
                projection, selection, selectionArgs, null, null, sortOrder);
        // Registers the cursor on the requested URI, so the notifyChange in insert on that same
        // URI marks it changed and lets its observers reload.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = database.getWritableDatabase().insert(ConversationTable.TABLE_CONVERSATION, null, values);
        // The change is announced on the URI the caller passed, not on the row URI that is
        // returned.
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
