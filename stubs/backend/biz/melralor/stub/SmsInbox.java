// A stand-in for the phone's SMS inbox (authority "sms"): columns _id, address, body, read, date; newest first.
// An insert notifies content://sms/, as the phone does when an SMS arrives.
package biz.melralor.stub;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SmsInbox extends ContentProvider {

	private static final List<String> COLUMNS = Arrays.asList("_id", "address", "body", "read", "date");
	private final List<Object[]> rows = new ArrayList<Object[]>();

	@Override
	public boolean onCreate() {
		return true;
	}

	/** Selection: "col=? and col=?" with its args, or null for all rows. */
	@Override
	public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		String[] columns = projection != null ? projection : COLUMNS.toArray(new String[0]);
		// Only equality conditions of the form "col=?" joined by "and" are understood, and
		// sortOrder is ignored, unlike the phone's SMS provider, which takes full SQL selections
		// and sort orders.
		String[] conditions = selection == null ? new String[0] : selection.split("(?i)\\s+and\\s+");
		MatrixCursor cursor = new MatrixCursor(columns);
		for (int i = rows.size() - 1; i >= 0; i--) {
			Object[] row = rows.get(i);
			boolean match = true;
			for (int c = 0; c < conditions.length; c++) {
				String column = conditions[c].replace("=?", "").trim();
				match &= String.valueOf(row[COLUMNS.indexOf(column)]).equals(selectionArgs[c]);
			}
			if (match) {
				Object[] values = new Object[columns.length];
				for (int c = 0; c < columns.length; c++) {
					values[c] = row[COLUMNS.indexOf(columns[c])];
				}
				cursor.addRow(values);
			}
		}
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id;
		synchronized (this) {
			id = rows.size() + 1;
			rows.add(new Object[] { id, values.getAsString("address"), values.getAsString("body"),
					values.containsKey("read") ? values.getAsInteger("read") : 0,
					values.containsKey("date") ? values.getAsLong("date") : System.currentTimeMillis() });
		}
		getContext().getContentResolver().notifyChange(Uri.parse("content://sms/"), null);
		return ContentUris.withAppendedId(Uri.parse("content://sms/inbox"), id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// Updates and deletes change nothing and report 0 rows here, unlike the phone's SMS
		// provider, which applies them.
		return 0;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
