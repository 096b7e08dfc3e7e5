/*
 * Holds only the Context it is given; it opens no database and has no methods.
 */
package com.jallerex.feimooc.db;

import android.content.Context;

/**
 * 文创课程课时的本地库。CultureVideoDetailAdapter 目前只创建它，还不读写，所以这里只留下 Context。
 */
public class LessonDatabase {

    private final Context context;

    public LessonDatabase(Context context) {
        this.context = context;
    }
}
