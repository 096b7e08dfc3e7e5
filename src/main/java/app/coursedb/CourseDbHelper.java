/*
 * Creates and versions course.db with the single courses table that CourseDao reads and writes.
 * SQLiteOpenHelper calls onCreate the first time the database is opened.
 */
package app.coursedb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CourseDbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "course.db";
    private static final int DATABASE_VERSION = 2;

    public CourseDbHelper(Context context) {
        super(context, DATABASE_NAME, null/*默认的cursor*/, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // courseId, loading and learned_num are declared long, and no column other than _id is
        // unique.
        db.execSQL("CREATE TABLE courses(_id integer primary key autoincrement,title text,img_url text,count text,courseId long,loading long,lesson_num text,learned_num long,category_name text,course_mode text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Keeps SQLiteOpenHelper's default, which throws when the stored version is above 2.
        super.onDowngrade(db, oldVersion, newVersion);
    }

}
