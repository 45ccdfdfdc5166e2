/*
 * Watches for SMS content changes and fills the verification-code field from the newest unread
 * inbox message from the sender named in the query. On each change it runs that query with the
 * newest message first, removes every non-digit character from the first body and puts the
 * remaining digits into codeInput.
 */
package biz.melralor.app.chinatelecom.ui;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SmsObserver extends ContentObserver {

    public SmsObserver(LoginByRandomCodeActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    final LoginByRandomCodeActivity activity;
    private Cursor cursor = null;

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // The selection keeps only unread rows (read = 0) from the one sender, and "date desc"
        // makes the first row the newest.
        cursor = activity.managedQuery(Uri.parse("content://sms/inbox"), new String[] { "_id", "address", "body", "read" },
                "address=? and read=?", new String[] { "10001", "0" }, "date desc");
        if (cursor != null) {
            String body = "";
            cursor.moveToFirst();
            if (cursor.moveToFirst()) {
                body = cursor.getString(cursor.getColumnIndex("body"));
                // Keep only the digits of the message as the verification code
                Pattern pattern = Pattern.compile("[^0-9]");
                Matcher matcher = pattern.matcher(body);
                String code = matcher.replaceAll("").trim();
                this.activity.codeInput.setDisplayText(code);
            }
        }
    }

}
