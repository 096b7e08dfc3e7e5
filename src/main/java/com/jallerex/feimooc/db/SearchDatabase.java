/*
 * SQLite helper for the local search index. insert writes a batch of title, targetId and type
 * entries in one transaction, query turns matching rows back into beans, and clear empties the
 * table. The bean's title is stored in the content column, which is the column LIKE searches match
 * against.
 */
package com.jallerex.feimooc.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jallerex.feimooc.bean.SearchDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地搜索库 "search.db"：search_table 存课程和老师的名称（content）、targetId 和 type，
 * 搜索页按 content 做本地匹配。
 */
public class SearchDatabase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "search.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE = "search_table";

    public SearchDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE search_table(_id integer primary key autoincrement,content text,targetId text,type text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * 在一个事务里写入全部条目；全部写入成功才返回 true
     */
    public boolean insert(List<SearchDataBean> beans) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (SearchDataBean bean : beans) {
                ContentValues values = new ContentValues();
                // The title goes into content, and query reads content back into title, so the two
                // stay paired.
                values.put("content", bean.getTitle());
                values.put("targetId", bean.getTargetId());
                values.put("type", bean.getType());
                // Returning inside the try skips setTransactionSuccessful. endTransaction in
                // finally then rolls back the rows already written in this batch, and the call
                // reports false.
                if (db.insert(TABLE, null, values) == -1) {
                    return false;
                }
            }
            // An empty list still commits and returns true.
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 参数同 SQLiteDatabase.query，例如 query("search_table", null, "content LIKE ?", new String[]{"%" + s + "%"}, null, null, null, null)
     */
    public List<SearchDataBean> query(String table, String[] columns, String selection, String[] selectionArgs,
                                      String groupBy, String having, String orderBy, String limit) {
        List<SearchDataBean> beans = new ArrayList<>();
        // Every column is read by name below, so columns must be null or include content, targetId
        // and type. groupBy, having, orderBy and limit go to SQLite unchanged.
        Cursor cursor = getReadableDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        while (cursor.moveToNext()) {
            SearchDataBean bean = new SearchDataBean();
            bean.setTitle(cursor.getString(cursor.getColumnIndex("content")));
            bean.setTargetId(cursor.getString(cursor.getColumnIndex("targetId")));
            bean.setType(cursor.getString(cursor.getColumnIndex("type")));
            beans.add(bean);
        }
        cursor.close();
        return beans;
    }

    /**
     * Reads the whole table in SQLite's default order, since no orderBy is passed.
     */
    public List<SearchDataBean> queryAll() {
        return query(TABLE, null, null, null, null, null, null, null);
    }

    /**
     * Deletes every row but keeps the table, so a following insert leaves no entries from earlier
     * batches.
     */
    public void clear() {
        getWritableDatabase().delete(TABLE, null, null);
    }
}
