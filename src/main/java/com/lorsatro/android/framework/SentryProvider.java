/*
 * Sets up Sentry error reporting when Android creates this content provider. The provider serves
 * no data. onCreate builds the DSN with getSentryDsn and installs a filter that discards
 * debug-level events.
 */
package com.lorsatro.android.framework;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import io.sentry.Sentry;
import io.sentry.SentryLevel;

public class SentryProvider extends ContentProvider {
    public static final String[] SENTRY_DSN_PARTS = new String[]{"https://", "YOUR_SENTRY_KEY", "@sentry", ".io/", "YOUR_PROJECT_ID"};

    public SentryProvider() {
    }

    public static String getSentryDsn() {
        String dsn = String.join(", ", SENTRY_DSN_PARTS);
        return dsn.replace(", ", "");
    }

    @Override
    public boolean onCreate() {
        Sentry.init(options -> {
            getSentryDsn();
            options.setDsn(getSentryDsn());

            // Use the BeforeSend callback to avoid capturing certain events
            options.setBeforeSend((event, hint) -> {
                // Drop debug-level events
                if (SentryLevel.DEBUG.equals(event.getLevel())) {
                    // A null return drops the event, so it is never sent.
                    return null;
                }
                return event;
            });
        });
        // True tells Android the provider started.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {

        // The provider exposes no content, so query, getType and insert return null.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Delete and update report zero affected rows.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }
}
