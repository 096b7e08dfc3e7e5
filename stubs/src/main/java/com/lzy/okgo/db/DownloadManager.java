// Replacement for OkGo 3.x (com.lzy.net:okgo): the download-record store (SQLite table "download" in okgo.db), used by OkServer.
package com.lzy.okgo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Download records survive a restart: the lists of finished and unfinished downloads are read
 * back from here. Needs OkGo.getInstance().init(app) first. Every call returns fresh Progress
 * objects; the live ones belong to the tasks of OkDownload.
 */
public class DownloadManager {
    private static final String DB_NAME = "okgo.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "download";

    private static final String TAG = "tag";
    private static final String URL = "url";
    private static final String FOLDER = "folder";
    private static final String FILE_PATH = "filePath";
    private static final String FILE_NAME = "fileName";
    private static final String FRACTION = "fraction";
    private static final String TOTAL_SIZE = "totalSize";
    private static final String CURRENT_SIZE = "currentSize";
    private static final String STATUS = "status";
    private static final String PRIORITY = "priority";
    private static final String DATE = "date";
    private static final String EXTRA1 = "extra1";
    private static final String EXTRA2 = "extra2";
    private static final String EXTRA3 = "extra3";

    private static final DownloadManager INSTANCE = new DownloadManager();

    private Context openedFor;
    private SQLiteOpenHelper helper;

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    private synchronized SQLiteDatabase db() {
        Context context = OkGo.getInstance().getContext();
        if (context == null) {
            throw new IllegalStateException("please call OkGo.getInstance().init() first in application!");
        }
        if (helper == null || openedFor != context) {
            if (helper != null) helper.close();
            openedFor = context;
            // Unlike OkGo, whose download table also keeps the serialized request, this table has
            // no request column, so every Progress read back here has a null request.
            helper = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE " + TABLE + " ("
                            + TAG + " TEXT PRIMARY KEY, " + URL + " TEXT, " + FOLDER + " TEXT, "
                            + FILE_PATH + " TEXT, " + FILE_NAME + " TEXT, " + FRACTION + " REAL, "
                            + TOTAL_SIZE + " INTEGER, " + CURRENT_SIZE + " INTEGER, " + STATUS + " INTEGER, "
                            + PRIORITY + " INTEGER, " + DATE + " INTEGER, "
                            + EXTRA1 + " BLOB, " + EXTRA2 + " BLOB, " + EXTRA3 + " BLOB)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    /** 按 tag 取一条记录，没有时返回 null */
    public Progress get(String tag) {
        List<Progress> list = query(TAG + "=?", new String[]{tag});
        return list.isEmpty() ? null : list.get(0);
    }

    public List<Progress> getAll() {
        return query(null, null);
    }

    /** 已完成的 */
    public List<Progress> getFinished() {
        return query(STATUS + "=?", new String[]{String.valueOf(Progress.FINISH)});
    }

    /** 未完成的 */
    public List<Progress> getDownloading() {
        return query(STATUS + "<>?", new String[]{String.valueOf(Progress.FINISH)});
    }

    /** 插入或整条替换 */
    public synchronized void replace(Progress progress) {
        ContentValues values = toValues(progress);
        values.put(TAG, progress.tag);
        values.put(URL, progress.url);
        values.put(DATE, progress.date);
        values.put(EXTRA1, toBytes(progress.extra1));
        values.put(EXTRA2, toBytes(progress.extra2));
        values.put(EXTRA3, toBytes(progress.extra3));
        db().replace(TABLE, null, values);
    }

    /** 只更新已存在的记录（没有 save 过的任务不会被写入） */
    public synchronized void update(Progress progress) {
        // Only the columns from toValues are rewritten, so tag, url, date and the extras keep
        // their stored values; OkGo's own update writes every column of the record.
        db().update(TABLE, toValues(progress), TAG + "=?", new String[]{progress.tag});
    }

    public synchronized void delete(String tag) {
        db().delete(TABLE, TAG + "=?", new String[]{tag});
    }

    private static ContentValues toValues(Progress progress) {
        ContentValues values = new ContentValues();
        values.put(FOLDER, progress.folder);
        values.put(FILE_PATH, progress.filePath);
        values.put(FILE_NAME, progress.fileName);
        values.put(FRACTION, progress.fraction);
        values.put(TOTAL_SIZE, progress.totalSize);
        values.put(CURRENT_SIZE, progress.currentSize);
        values.put(STATUS, progress.status);
        values.put(PRIORITY, progress.priority);
        return values;
    }

    private synchronized List<Progress> query(String selection, String[] args) {
        List<Progress> list = new ArrayList<>();
        Cursor cursor = db().query(TABLE, null, selection, args, null, null, DATE + " ASC");
        try {
            while (cursor.moveToNext()) {
                Progress progress = new Progress();
                progress.tag = cursor.getString(cursor.getColumnIndex(TAG));
                progress.url = cursor.getString(cursor.getColumnIndex(URL));
                progress.folder = cursor.getString(cursor.getColumnIndex(FOLDER));
                progress.filePath = cursor.getString(cursor.getColumnIndex(FILE_PATH));
                progress.fileName = cursor.getString(cursor.getColumnIndex(FILE_NAME));
                progress.fraction = cursor.getFloat(cursor.getColumnIndex(FRACTION));
                progress.totalSize = cursor.getLong(cursor.getColumnIndex(TOTAL_SIZE));
                progress.currentSize = cursor.getLong(cursor.getColumnIndex(CURRENT_SIZE));
                progress.status = cursor.getInt(cursor.getColumnIndex(STATUS));
                progress.priority = cursor.getInt(cursor.getColumnIndex(PRIORITY));
                progress.date = cursor.getLong(cursor.getColumnIndex(DATE));
                progress.extra1 = fromBytes(cursor.getBlob(cursor.getColumnIndex(EXTRA1)));
                progress.extra2 = fromBytes(cursor.getBlob(cursor.getColumnIndex(EXTRA2)));
                progress.extra3 = fromBytes(cursor.getBlob(cursor.getColumnIndex(EXTRA3)));
                list.add(progress);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private static byte[] toBytes(Serializable value) {
        if (value == null) return null;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            return bytes.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Serializable fromBytes(byte[] data) {
        if (data == null) return null;
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
            try {
                return (Serializable) in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
