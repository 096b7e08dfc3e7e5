/*
 * SQLite helper for the download records. onCreate builds one table of courses and one of lessons
 * with their download-task fields. The insert methods map beans to rows through toValues,
 * updateDownload patches progress by task id, and query rebuilds beans from rows in insertion
 * order. Each read and write opens the database through getReadableDatabase or getWritableDatabase
 * when it runs, and nothing is cached in fields. Callers pass raw column names and selection
 * strings, so these must match the schema written in onCreate.
 */
package com.jallerex.feimooc.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jallerex.feimooc.bean.ClassDetialBean;
import com.jallerex.feimooc.bean.CourseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载记录库 "class_detial.db"：CourseTable 存有下载的课程，ClassTable 存下载的课时和它的下载任务
 * （download_id、download_state、download_size、filePath）。调用方按列名写查询条件：
 * course_id、class_id、ClassTable_url（课时的视频地址）。
 */
public class ClassDetialDao extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "class_detial.db";
    /**
     * onCreate runs only when the database file does not exist yet, and onUpgrade is empty. A
     * schema change therefore needs a higher version and upgrade code, or existing installs keep
     * the old tables.
     */
    private static final int DATABASE_VERSION = 1;
    public static final String COURSE_TABLE = "CourseTable";
    public static final String CLASS_TABLE = "ClassTable";

    public ClassDetialDao(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE CourseTable(_id integer primary key autoincrement,course_id text,title text,largePicture text,lessonNum text)");
        // download_state, download_size and class_num are integer columns. All ids, including
        // download_id, are stored as text.
        db.execSQL("CREATE TABLE ClassTable(_id integer primary key autoincrement,class_id text,course_id text,ClassTable_url text,"
                + "media_id text,media_name text,title text,file_size text,filename text,download_id text,download_state integer,"
                + "download_size integer,class_num integer,filePath text)");
    }

    /**
     * Does nothing, so a version increase keeps every existing table and row as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Adds one course row per call. Nothing makes course_id unique, so inserting the same course
     * twice gives two rows.
     */
    public void insertCourse(CourseBean course) {
        ContentValues values = new ContentValues();
        values.put("course_id", course.getId());
        values.put("title", course.getTitle());
        values.put("largePicture", course.getLargePicture());
        values.put("lessonNum", course.getLessonNum());
        getWritableDatabase().insert(COURSE_TABLE, null, values);
    }

    /**
     * Writes one lesson outside any transaction, using the same column mapping as the batch
     * insert.
     */
    public void insertClass(ClassDetialBean lesson) {
        getWritableDatabase().insert(CLASS_TABLE, null, toValues(lesson));
    }

    /**
     * 在一个事务里插入全部课时
     */
    public void insertClasses(List<ClassDetialBean> lessons) {
        // If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls back
        // the whole batch. An insert that fails without throwing returns -1, and the loop carries
        // on. An empty list commits an empty transaction.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (ClassDetialBean lesson : lessons) {
                db.insert(CLASS_TABLE, null, toValues(lesson));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Maps a lesson bean to column values. When the bean has no upload file, ClassTable_url,
     * file_size and filename are left out and stored as NULL.
     */
    private ContentValues toValues(ClassDetialBean lesson) {
        ContentValues values = new ContentValues();
        values.put("class_id", lesson.getId());
        values.put("course_id", lesson.getCourseId());
        values.put("media_id", lesson.getMediaId());
        values.put("media_name", lesson.getMediaName());
        values.put("title", lesson.getTitle());
        ClassDetialBean.UploadFileBean file = lesson.getUploadFile();
        if (file != null) {
            values.put("ClassTable_url", file.getVideoUrl());
            values.put("file_size", file.getFileSize());
            values.put("filename", file.getFilename());
        }
        // download_state is a byte and download_size a long; ContentValues stores both into
        // integer columns.
        values.put("download_id", lesson.getDownload_id());
        values.put("download_state", lesson.getDownload_state());
        values.put("download_size", lesson.getDownload_size());
        values.put("class_num", lesson.getClass_num());
        values.put("filePath", lesson.getFilePath());
        return values;
    }

    /**
     * 记下下载任务 downloadId 的状态和已下载的字节数
     */
    public void updateDownload(int downloadId, byte state, long size) {
        // Matches on the text download_id column, so the int is turned into a string; for example,
        // task 42 matches rows whose download_id is "42". With no matching row nothing changes,
        // and no row is inserted.
        ContentValues values = new ContentValues();
        values.put("download_state", state);
        values.put("download_size", size);
        getWritableDatabase().update(CLASS_TABLE, values, "download_id=?", new String[]{String.valueOf(downloadId)});
    }

    /**
     * 按条件查询课时，例如 query(null, "course_id=?", new String[]{courseId})
     */
    public List<ClassDetialBean> query(String[] columns, String selection, String[] selectionArgs) {
        List<ClassDetialBean> lessons = new ArrayList<>();
        // Ordered by _id, so lessons come back in insertion order. The loop below reads every
        // column by name, so a non-null columns array missing any of them makes getColumnIndex
        // return -1 and the read fail.
        Cursor cursor = getReadableDatabase().query(CLASS_TABLE, columns, selection, selectionArgs, null, null, "_id");
        while (cursor.moveToNext()) {
            ClassDetialBean lesson = new ClassDetialBean();
            lesson.setId(cursor.getString(cursor.getColumnIndex("class_id")));
            lesson.setCourseId(cursor.getString(cursor.getColumnIndex("course_id")));
            lesson.setMediaId(cursor.getString(cursor.getColumnIndex("media_id")));
            lesson.setMediaName(cursor.getString(cursor.getColumnIndex("media_name")));
            lesson.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            // A file object is always attached, even when the row's url, size and filename are
            // NULL. Readers therefore get a non-null upload file whose fields may be null.
            ClassDetialBean.UploadFileBean file = new ClassDetialBean.UploadFileBean();
            file.setVideoUrl(cursor.getString(cursor.getColumnIndex("ClassTable_url")));
            file.setFileSize(cursor.getString(cursor.getColumnIndex("file_size")));
            file.setFilename(cursor.getString(cursor.getColumnIndex("filename")));
            lesson.setUploadFile(file);
            lesson.setDownload_id(cursor.getString(cursor.getColumnIndex("download_id")));
            // Narrowed back to a byte to match the type that updateDownload writes.
            lesson.setDownload_state((byte) cursor.getInt(cursor.getColumnIndex("download_state")));
            lesson.setDownload_size(cursor.getLong(cursor.getColumnIndex("download_size")));
            lesson.setClass_num(cursor.getInt(cursor.getColumnIndex("class_num")));
            lesson.setFilePath(cursor.getString(cursor.getColumnIndex("filePath")));
            lessons.add(lesson);
        }
        cursor.close();
        return lessons;
    }

    /**
     * Same as query. queryAll, getAllClasses and getClassDetails all read the whole lesson table
     * in _id order.
     */
    public List<ClassDetialBean> queryClasses(String[] columns, String selection, String[] selectionArgs) {
        return query(columns, selection, selectionArgs);
    }

    public List<ClassDetialBean> queryAll() {
        return query(null, null, null);
    }

    public List<ClassDetialBean> getAllClasses() {
        return queryAll();
    }

    public List<ClassDetialBean> getClassDetails() {
        return queryAll();
    }

    /**
     * Reads every course row in _id order into beans. There is no filter, so any filtering happens
     * on the returned list.
     */
    public List<CourseBean> getCourses() {
        List<CourseBean> courses = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(COURSE_TABLE, null, null, null, null, null, "_id");
        while (cursor.moveToNext()) {
            CourseBean course = new CourseBean();
            course.setId(cursor.getString(cursor.getColumnIndex("course_id")));
            course.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            course.setLargePicture(cursor.getString(cursor.getColumnIndex("largePicture")));
            course.setLessonNum(cursor.getString(cursor.getColumnIndex("lessonNum")));
            courses.add(course);
        }
        cursor.close();
        return courses;
    }

    public List<CourseBean> getAllCourses() {
        return getCourses();
    }

    /**
     * 删除 table（CourseTable 或 ClassTable）里符合条件的行，返回删除的行数
     */
    public int delete(String table, String whereClause, String[] whereArgs) {
        // Accepts any table name, normally COURSE_TABLE or CLASS_TABLE, and a null whereClause
        // deletes every row of that table. Deleting from one table leaves the other untouched, so
        // a course's lessons need their own delete.
        return getWritableDatabase().delete(table, whereClause, whereArgs);
    }
}
