package com.velvetec.platform.logger;

import android.content.Context;

import androidx.annotation.NonNull;

import com.velvetec.platform.workmanager.OneTimeWorkRequest;
import com.velvetec.platform.workmanager.Worker;
import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.WorkerParameters;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Appends serialized log entries, one a line, to the log file named by the request: in the files
 * directory when persistent, else in the cache directory.
 */
public class LoggerWorker extends Worker {
    public static final String KEY_LOG_NAME = "log_name";
    public static final String KEY_ENTRY_PREFIX = "entry_";
    public static final String KEY_ENTRY_COUNT = "entry_count";
    public static final String KEY_PERSISTENT = "persistent";

    public LoggerWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    public static OneTimeWorkRequest buildRequest(String logName, String[] entries, boolean isPersistent) {
        Data.Builder data = new Data.Builder()
                .putString(KEY_LOG_NAME, logName)
                .putBoolean(KEY_PERSISTENT, isPersistent)
                .putLong(KEY_ENTRY_COUNT, entries.length);
        for (int i = 0; i < entries.length; i++) {
            data.putString(KEY_ENTRY_PREFIX + i, entries[i]);
        }
        return new OneTimeWorkRequest.Builder(LoggerWorker.class)
                .setInputData(data.build())
                .addTag("LoggerWorker")
                .build();
    }

    @NonNull
    @Override
    public Result doWork() {
        Data input = getInputData();
        String logName = input.getString(KEY_LOG_NAME);
        if (logName == null) {
            return Result.failure();
        }
        File dir = input.getBoolean(KEY_PERSISTENT, false)
                ? getApplicationContext().getFilesDir() : getApplicationContext().getCacheDir();
        long count = input.getLong(KEY_ENTRY_COUNT, 0L);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(dir, logName), true),
                StandardCharsets.UTF_8)) {
            for (int i = 0; i < count; i++) {
                writer.write(input.getString(KEY_ENTRY_PREFIX + i));
                writer.write('\n');
            }
        } catch (IOException e) {
            return Result.failure();
        }
        return Result.success();
    }
}
