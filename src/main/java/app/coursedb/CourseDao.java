/*
 * Keeps a local record of courses in the courses table of course.db, which it opens through
 * CourseDbHelper. Each method gets a database handle and runs one insert, update, delete or query;
 * insert, delete and the title update also close the handle again. Rows are matched by the
 * courseId column, except in updateTitle, which matches the autoincrement _id. queryAllCourses
 * turns each row into a DownloadLessons and converts courseId to a String.
 */
package app.coursedb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.jallerex.feimooc.bean.DownloadLessons;

import java.util.ArrayList;
import java.util.List;

public class CourseDao {
    private CourseDbHelper dbHelper;
    private List<DownloadLessons> lessons=new ArrayList<>();
    public CourseDao(Context context) {
        dbHelper = new CourseDbHelper(context);
    }
    /**
     * 插入一条数据
     *
     * @param picPath ，图片的路径
     */
    public void insertCourse(String title,
                             String picPath, String count, int courseId, int loading,String lesson_num,int learned_num,String category_name,String course_mode) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Values bind in the order of the column list. The table has no unique constraint on
        // courseId, so inserting the same id twice stores two rows, and queryAllCourses then
        // returns both.
        db.execSQL("insert into courses(title,img_url,count,courseId,loading,lesson_num,learned_num,category_name,course_mode) values(?,?,?,?,?,?,?,?,?);",
                new Object[]{title, picPath, count, courseId, loading,lesson_num,learned_num,category_name,course_mode});
        db.close();
    }

    public void deleteCourse(int courseId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Removes every row with this courseId, so duplicate rows are deleted together.
        db.execSQL("delete from courses where courseId = ?",
                new Object[]{courseId});
        db.close();
    }

    public void updateTitle(int id, String title) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Matches on _id, the autoincrement key, not on courseId.
        db.execSQL("update courses set title = ? where _id = ?", new Object[]{title, id});
        db.close();
    }

    public void updateCount(int courseId, String count) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("count", count);
        // The id is bound as text, so 42 becomes "42". Every row with that courseId gets the new
        // count; if no row matches, nothing changes and no error is raised.
        db.update("courses", values, "courseId = ?", new String[]{courseId + ""});

        // Reads back every row and logs its count under the MySQLiteHelper tag; the update above
        // does not depend on this.
        Cursor cursor = db.rawQuery("select * from courses", null);
        while (cursor.moveToNext()) {
            String c = cursor.getString(cursor.getColumnIndex("count"));
            Log.d("MySQLiteHelper", "countNum:"+c);

        }
        cursor.close();
    }

    public void updateLoading(int courseId,int loading) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("loading", loading);
        db.update("courses", values, "courseId = ?", new String[]{courseId + ""});

        Cursor cursor = db.rawQuery("select * from courses", null);
        while (cursor.moveToNext()) {
            int c = cursor.getInt(cursor.getColumnIndex("loading"));
        }
        cursor.close();
    }

    /**
     * 判断是否存在
     */
    public boolean hasCourse(int courseId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        boolean has=false;
        // Walks every row, compares its courseId with the argument and stops at the first match;
        // an empty table gives false.
        Cursor cursor = db.rawQuery("select * from courses", null);
        while (cursor.moveToNext()) {
            int c = cursor.getInt(cursor.getColumnIndex("courseId"));
            if (c == courseId) {
                has=true;
                break;
            }
        }
        cursor.close();
        return has;
    }

    public List<DownloadLessons> queryAllCourses() {
        // 每次查询一个新列表，否则重复查询会把同一门课加好几遍
        List<DownloadLessons> lessons = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from courses", null);
        while (cursor.moveToNext()) {
            String title = cursor.getString(cursor.getColumnIndex("title"));
            String img = cursor.getString(cursor.getColumnIndex("img_url"));
            String count = cursor.getString(cursor.getColumnIndex("count"));
            // courseId, loading and learned_num are read as ints, while count and lesson_num stay
            // Strings, as they were inserted.
            int courseId = cursor.getInt(cursor.getColumnIndex("courseId"));
            int loading = cursor.getInt(cursor.getColumnIndex("loading"));
            String lessonNum=cursor.getString(cursor.getColumnIndex("lesson_num"));
            int learnedNum=cursor.getInt(cursor.getColumnIndex("learned_num"));
            String category_name=cursor.getString(cursor.getColumnIndex("category_name"));
            String course_mode=cursor.getString(cursor.getColumnIndex("course_mode"));
            DownloadLessons l=new DownloadLessons();
            l.setTitle(title);
            l.setImgUrl(img);
            l.setCount(count);
            // Converted to text, so 42 becomes "42", since setCourseId is given a String.
            l.setCourseId(courseId+"");
            l.setLoading(loading);
            l.setLessonNum(lessonNum);
            l.setLearnedNum(learnedNum);
            l.setCategoryName(category_name);
            l.setCourseMode(course_mode);
            lessons.add(l);
        }
        cursor.close();
        // Holds one entry per row in cursor order; an empty table gives an empty list, not null.
        return lessons;
    }
}
