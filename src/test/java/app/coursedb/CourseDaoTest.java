/*
 * Runs one course through the downloaded-course store on Robolectric's Application. The course
 * starts absent, is inserted, has its count and loading state updated, is read back field by
 * field, and is then deleted.
 */
package app.coursedb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jallerex.feimooc.bean.DownloadLessons;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The downloaded-course table: a course stored, found, updated and removed. */
@RunWith(RobolectricTestRunner.class)
public class CourseDaoTest {

    @Test
    public void storesReadsUpdatesAndDeletesACourse() {
        Context context = RuntimeEnvironment.getApplication();
        CourseDao dao = new CourseDao(context);
        assertFalse(dao.hasCourse(42));

        // 42 is the key that hasCourse, the updates and deleteCourse use; its count "3" is
        // replaced by "5" below and read back as a string.
        dao.insertCourse("Java 入门", "/img/1.png", "3", 42, 1, "12", 4, "编程", "1");
        dao.updateCount(42, "5");
        dao.updateLoading(42, 0);
        assertTrue(dao.hasCourse(42));

        // Reading through a second CourseDao means the test expects rows to outlive the instance
        // that wrote them; the size check expects no other course in the store.
        List<DownloadLessons> all = new CourseDao(context).queryAllCourses();
        assertEquals(1, all.size());
        DownloadLessons course = all.get(0);
        assertEquals("Java 入门", course.getTitle());
        assertEquals("42", course.getCourseId());
        assertEquals("5", course.getCount());
        assertEquals(0, course.getLoading());
        assertEquals(4, course.getLearnedNum());
        assertEquals("编程", course.getCategoryName());

        dao.deleteCourse(42);
        assertFalse(dao.hasCourse(42));
    }
}
