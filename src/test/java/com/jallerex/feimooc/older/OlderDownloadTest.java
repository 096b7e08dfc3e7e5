/*
 * Robolectric tests of lesson downloads and background lesson audio in the older app, run against
 * the in-process test server. Each download test calls member(), which logs a phone in, joins
 * course 101, hosts FileDownloader's service in this process, routes its message flow to the tasks
 * and fakes the storage stats. The test then opens the lesson picker through pickFrom() and
 * selects rows. It checks the rows ClassDetialDao saved, the files on disk against the bytes
 * served() fetches with the same token, and the screens' text. Tests that need a download to stay
 * unfinished hold the server's monitor so the server cannot answer while they act. The audio test
 * drives MusicService directly, with ShadowMediaPlayer media and idleLooper() moving the main
 * looper's clock.
 */
package com.jallerex.feimooc.older;

import static com.jallerex.feimooc.TestSupport.click;
import static com.jallerex.feimooc.TestSupport.field;
import static com.jallerex.feimooc.TestSupport.idleFor;
import static com.jallerex.feimooc.TestSupport.idleUntil;
import static com.jallerex.feimooc.TestSupport.next;
import static com.jallerex.feimooc.TestSupport.server;
import static com.jallerex.feimooc.TestSupport.start;
import static com.jallerex.feimooc.TestSupport.text;
import static com.jallerex.feimooc.TestSupport.waitText;
import static com.jallerex.feimooc.older.OlderSupport.logInOld;
import static com.jallerex.feimooc.older.OlderSupport.postV2;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.jallerex.feimooc.MainActivity;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.TestSupport;
import com.jallerex.feimooc.activity.ClassDetialActivity;
import com.jallerex.feimooc.activity.DownloadCoursesActivity;
import com.jallerex.feimooc.activity.DownloadDetialActivity;
import com.jallerex.feimooc.bean.ClassDetialBean;
import com.jallerex.feimooc.bean.VideoCourseLessons;
import com.jallerex.feimooc.db.ClassDetialDao;
import com.jallerex.feimooc.music.LockScreenActivity;
import com.jallerex.feimooc.music.MusicService;
import com.jallerex.feimooc.utils.SpUtils;
import com.liulishuo.filedownloader.FileDownloadServiceProxy;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Lesson downloads and lesson audio in the background of the older version. */
@RunWith(RobolectricTestRunner.class)
public class OlderDownloadTest {

    @After
    public void tearDown() {
        TestSupport.settle();
    }

    @Test
    public void downloadTwoLessonsThenDeleteOne() throws IOException {
        // The token is kept because served() must fetch each lesson as this member to get the
        // bytes the download should have written.
        String token = member("13955500501");
        DownloadCoursesActivity pick = pickFrom("101");
        ListView rows = pick.findViewById(R.id.download_courses_lv);
        // Clicking rows 0 and 1 selects two lessons; select_cancel then starts downloading the
        // selection.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        click(pick.findViewById(R.id.select_cancel));

        ClassDetialDao dao = new ClassDetialDao(RuntimeEnvironment.getApplication());
        List<ClassDetialBean> saved = dao.query(null, "course_id=?", new String[]{"101"});
        assertEquals(2, saved.size());
        for (ClassDetialBean lesson : saved) {
            File file = new File(lesson.getFilePath());
            // A lesson counts as finished once its file reaches the size its uploadFile reports,
            // waiting at most 10000 ms; the byte comparison below needs a complete file.
            idleUntil(() -> file.length() == Long.parseLong(lesson.getUploadFile().getFileSize()), 10000);
            // Downloads go into the directory stored under the "file_sava_dir" preference.
            assertEquals(SpUtils.getString(RuntimeEnvironment.getApplication(), "file_sava_dir"), file.getParent());
            assertArrayEquals(served(lesson.getUploadFile().getVideoUrl(), token), Files.readAllBytes(file.toPath()));
        }

        // title_text_right opens the download detail screen; next() gives the intent the picker
        // fired, so the screen starts as the app would start it.
        click(pick.findViewById(R.id.title_text_right));
        DownloadDetialActivity detail = start(DownloadDetialActivity.class, next(pick, DownloadDetialActivity.class));
        // The size reads in decimal kilobytes: 81920 bytes / 1000 = 81.92 kB, both done and total,
        // followed by the finished state.
        assertTrue(text(detail), text(detail).contains(saved.get(1).getTitle() + "\n81.92 kB/81.92 kB\n已下载"));

        MainActivity main = OlderSupport.startMain();
        click(main.findViewById(R.id.rb_download));
        waitText(main, "0-3岁宝宝科学养育指南");
        // The free space comes from member()'s fake stats: 10000 available blocks of
        // ShadowStatFs's 4096-byte block size are 40960000 bytes, and 40960000 / 1048576 = 39.06
        // MB.
        assertTrue(text(main), text(main).contains("可用39.06MB\n已下载1门课程\n编辑\n0-3岁宝宝科学养育指南\n已下载2节"));

        // Edit mode makes a row click select the row for deletion; outside edit mode the same
        // click pauses or resumes it, as pausedDownloadResumesFromItsRow shows.
        click(detail.findViewById(R.id.edit_state_text));
        ListView done = detail.findViewById(R.id.download_detail_lv);
        done.performItemClick(done.getChildAt(0), 0, 0);
        click(detail.findViewById(R.id.select_cancel));
        // Deletion waits for the confirmation dialog's positive button.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        File first = new File(saved.get(0).getFilePath());
        // Both the file and the row must go, since one can vanish before the other.
        idleUntil(() -> !first.exists() && !text(detail).contains(saved.get(0).getTitle()), 10000);
        // Only the deleted lesson leaves the database; the other lesson's file stays on disk.
        assertEquals(1, dao.query(null, "course_id=?", new String[]{"101"}).size());
        assertTrue(new File(saved.get(1).getFilePath()).exists());
    }

    @Test
    public void lessonAudioGoesOnInTheBackground() {
        // The lessons come straight from the server's course-lessons call, without a token, so the
        // service gets the same beans the app would parse.
        JsonArray rows = TestSupport.call("/Lesson/getCourseLessons", null, "courseId", "101").getAsJsonArray("lessons");
        List<VideoCourseLessons> lessons = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            lessons.add(new Gson().fromJson(rows.get(i), VideoCourseLessons.class));
            // Each lesson's URL gets fake media of 3000 ms length with a 200 ms preparation delay,
            // so playback timing is fixed.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(lessons.get(i).getVideoUrl()), new MediaInfo(3000, 200));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicService.class);
        // Binding yields a LocalBinder whose service the test drives directly.
        MusicService service = ((MusicService.LocalBinder) Robolectric.buildService(MusicService.class, intent).create().get()
                .onBind(intent)).getService();
        List<String> heard = new ArrayList<>();
        // Each listener appends a tag to heard, so the asserts check the order of the callbacks;
        // the tags follow what each callback reports, not the listener's name.
        service.setPreparedListener(() -> heard.add("prepared"));
        service.setCompletionListener(id -> heard.add("start " + id));
        service.setProgressListener((duration, id, index) -> heard.add("done " + id + " " + duration + " " + index));
        service.setLessonListener(lesson -> heard.add("now " + lesson.getTitle()));
        // A one-element array lets the lambda count ticks.
        int[] ticks = {0};
        service.addListener(() -> ticks[0]++);
        service.setLessons(lessons);
        service.playLesson(lessons, lessons.get(0));
        // After 2500 ms the first lesson has prepared at 200 ms and is still playing, since it
        // lasts until about 3200 ms.
        idleLooper(2500);
        assertEquals(Arrays.asList("start 1001", "prepared"), heard);
        assertTrue(ticks[0] >= 2 && MusicService.mediaPlayer.isPlaying());

        // At 3500 ms in total the first lesson has ended (200 + 3000), the service has moved to
        // lesson 1002 at index 1, and that lesson has prepared after its own 200 ms.
        idleLooper(1000);
        assertEquals(Arrays.asList("start 1001", "prepared", "done 1001 3000 0", "start 1002", "now " + lessons.get(1).getTitle(),
                "prepared"), heard);
        assertEquals(DataSource.toDataSource(lessons.get(1).getVideoUrl()), shadowOf(MusicService.mediaPlayer).getDataSource());
        idleLooper(500);
        // After a seek to 1500 and 10 ms of idling, the position must lie in [1500, 1600).
        service.seekTo(1500);
        idleLooper(10);
        assertTrue(service.getCurrentPosition() + "", service.getCurrentPosition() >= 1500 && service.getCurrentPosition() < 1600);

        // A screen-off broadcast must lead to LockScreenActivity being started while the audio
        // plays.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idleLooper(10);
        assertEquals(LockScreenActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Advances the main looper's clock by ms, running every task that falls due in that span.
     */
    private static void idleLooper(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // ---- the rules downloads rest on ----

    @Test
    public void onlySelectedLessonsNotYetDownloadedAreFetched() {
        member("13955500503");
        DownloadCoursesActivity pick = pickFrom("101");
        // With nothing selected, the confirm button only shows a toast.
        click(pick.findViewById(R.id.select_cancel));
        assertEquals("请选择要下载的课时", ShadowToast.getTextOfLatestToast());
        ListView rows = pick.findViewById(R.id.download_courses_lv);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        click(pick.findViewById(R.id.select_cancel));
        assertEquals("已开始下载", ShadowToast.getTextOfLatestToast());
        // Once the lesson shows as downloaded, it no longer counts as selected, so a second
        // confirm starts nothing and only one row is ever saved.
        waitText(pick, "已下载");
        click(pick.findViewById(R.id.select_cancel));
        assertEquals("请选择要下载的课时", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new ClassDetialDao(RuntimeEnvironment.getApplication()).queryAll().size());
    }

    @Test
    public void aPaidCourseOffersNoDownloadBeforeJoining() {
        // This member has not joined course 103.
        logInOld("13955500504");
        Bundle bundle = new Bundle();
        bundle.putString("courseId", "103");
        ClassDetialActivity page = start(ClassDetialActivity.class, new Intent().putExtra("bundle", bundle));
        // The page's lessons field is read by reflection; it stays null until the lessons arrive.
        idleUntil(() -> field(page, "lessons") != null, 10000);
        assertEquals(View.GONE, page.findViewById(R.id.added_view).getVisibility());
        List<ClassDetialBean> lessons = field(page, "lessons");
        // Only the first lesson's video URL points at the test server; the second one's does not.
        assertTrue(lessons.get(0).getUploadFile().getVideoUrl().startsWith(server().baseUrl()));
        assertFalse(lessons.get(1).getUploadFile().getVideoUrl().startsWith(server().baseUrl()));
    }

    @Test
    public void pausedDownloadResumesFromItsRow() throws IOException {
        String token = member("13955500502");
        DownloadCoursesActivity pick = pickFrom("101");
        ListView rows = pick.findViewById(R.id.download_courses_lv);
        DownloadDetialActivity detail;
        ListView mine;
        // While the test holds the server, it answers nothing: the download waits for its reply.
        synchronized (server()) {
            // The third row is picked while the server is held, so its download cannot finish.
            rows.performItemClick(rows.getChildAt(2), 2, 2);
            click(pick.findViewById(R.id.select_cancel));
            click(pick.findViewById(R.id.title_text_right));
            detail = start(DownloadDetialActivity.class, next(pick, DownloadDetialActivity.class));
            mine = detail.findViewById(R.id.download_detail_lv);
            // Outside edit mode, clicking a running row pauses it; the paused text must show
            // before the server is released.
            mine.performItemClick(mine.getChildAt(0), 0, 0);
            waitText(detail, "已暂停");
        }
        idleFor(500); // the server answers the paused request
        ClassDetialDao dao = new ClassDetialDao(RuntimeEnvironment.getApplication());
        ClassDetialBean saved = dao.query(null, "course_id=?", new String[]{"101"}).get(0);
        // The pause is also written to the database row.
        assertEquals(FileDownloadStatus.paused, saved.getDownload_state());
        // A second click on the same row resumes the download, which now completes.
        mine.performItemClick(mine.getChildAt(0), 0, 0);
        waitText(detail, "已下载");
        assertArrayEquals(served(saved.getUploadFile().getVideoUrl(), token), Files.readAllBytes(new File(saved.getFilePath()).toPath()));
    }

    @Test
    public void anUnfinishedDownloadIsOfferedAgainOnTheNextStart() throws IOException {
        String token = member("13955500505");
        // This first MainActivity stands for the app's running session; destroying it mid-download
        // is what the next start must recover from.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        DownloadCoursesActivity pick = pickFrom("101");
        ListView rows = pick.findViewById(R.id.download_courses_lv);
        ClassDetialDao dao = new ClassDetialDao(RuntimeEnvironment.getApplication());
        synchronized (server()) {
            rows.performItemClick(rows.getChildAt(1), 1, 1);
            click(pick.findViewById(R.id.select_cancel));
            // Waits up to 5000 ms for the download to register as pending or started; the held
            // server keeps it from going further.
            idleUntil(() -> Arrays.asList(FileDownloadStatus.pending, FileDownloadStatus.started)
                    .contains(dao.queryAll().get(0).getDownload_state()), 5000);
            // The activity is destroyed while the download is still unfinished.
            first.pause().stop().destroy();
        }
        idleFor(500); // the server answers the paused request
        ClassDetialBean saved = dao.queryAll().get(0);
        // The unfinished download's id is kept in the "downloading" set, which a later start
        // reads.
        assertEquals(Collections.singleton(saved.getDownload_id()),
                SpUtils.getStringSet(RuntimeEnvironment.getApplication(), "downloading"));

        // A fresh MainActivity finds the leftover id and asks whether to continue.
        start(MainActivity.class, null);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("还有未完成的下载，是否继续下载？", shadowOf(ask).getMessage().toString());
        click(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        File file = new File(saved.getFilePath());
        // This lesson is 81920 bytes, the same size shown as 81.92 kB above.
        idleUntil(() -> file.length() == 81920, 10000);
        assertArrayEquals(served(saved.getUploadFile().getVideoUrl(), token), Files.readAllBytes(file.toPath()));
        // After finishing, the "downloading" set is removed altogether rather than left empty.
        assertEquals(null, SpUtils.getStringSet(RuntimeEnvironment.getApplication(), "downloading"));
    }

    /** A user of phone logged in as the older login screen does, who joined course 101 (free); returns the token. */
    private static String member(String phone) {
        // Logs in as the older login screen does and joins course 101 through the v2 API, so the
        // download menu is open to this member.
        logInOld(phone);
        String token = SpUtils.getString(RuntimeEnvironment.getApplication(), "token");
        postV2("/Course/addLearn", token, "courseId", "101");
        // A new process: the app is not bound to a download service hosted by an earlier test.
        if (FileDownloader.getImpl().isServiceConnected()) {
            ((ServiceConnection) field(FileDownloadServiceProxy.getImpl(), "handler")).onServiceDisconnected(null);
        }
        // A fresh service is hosted only after any earlier connection is dropped.
        OlderSupport.hostFileDownloader();
        // Each service hostFileDownloader creates takes FileDownloader's one message flow for the callbacks
        // of a separate process; in this one process the flow goes to the tasks, as the app's side sets it
        // when it launches its first task (only once per run, so not after a later test hosts a service).
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        // Both the external storage root and the app's external files directory report 25000
        // blocks, 10000 of them free and available, so the free space shown is fixed.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 25000, 10000, 10000);
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null), 25000, 10000, 10000);
        return token;
    }

    /** The lesson picker as the course page's download menu opens it for a member of courseId. */
    private static DownloadCoursesActivity pickFrom(String courseId) {
        Bundle bundle = new Bundle();
        bundle.putString("courseId", courseId);
        // The course page gets its id in a bundle named "bundle", as the app passes it.
        ClassDetialActivity page = start(ClassDetialActivity.class, new Intent().putExtra("bundle", bundle));
        // The download button works only after the lessons arrive, so this waits until the
        // reflected field is set, for at most 10000 ms.
        idleUntil(() -> field(page, "lessons") != null, 10000);
        click(page.findViewById(R.id.pw_download));
        // The picker starts from the intent the course page fired.
        return start(DownloadCoursesActivity.class, next(page, DownloadCoursesActivity.class));
    }

    /** The bytes the server serves at url to the holder of token. */
    private static byte[] served(String url, String token) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // The token header makes the server answer as it would to the app.
        c.setRequestProperty("token", token);
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Reads in 8192-byte chunks until read() returns no more bytes.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
