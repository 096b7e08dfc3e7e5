/*
 * Runs CourseActionModel.submitFavorite against the local server from TestSupport.server() and
 * checks both the callback's code and the favorites rows the server stored, once logged in and
 * once logged out.
 */
package com.jallerex.feimooc.utils;

import static com.jallerex.feimooc.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jallerex.feimooc.TestSupport;
import com.jallerex.feimooc.base.DataView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.api.CourseActionModel;
import stubs.server.ApiServer;

/**
 * A request of the program's own code through HttpPostUtils reaches the server with its path and
 * parameters, and with the token header only while a user is logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpPostUtilsTest {

    @After
    public void settle() {
        TestSupport.settle();
    }

    /**
     * showData records "200" and showError records the code and message; the array lets the
     * anonymous callback hand these results back to the caller.
     */
    private static String[] favorite(String courseId) {
        final String[] answer = new String[2];
        new CourseActionModel().submitFavorite(courseId, "course", new DataView<String>() {
            @Override
            public void showData(String data) {
                answer[0] = "200";
            }

            @Override
            public void showError(int code, String msg) {
                answer[0] = String.valueOf(code);
                answer[1] = msg;
            }
        });
        // Blocks until one of the callbacks sets answer[0], with 10000 passed to idleUntil as its
        // limit.
        idleUntil(() -> answer[0] != null, 10000);
        return answer;
    }

    @Test
    public void sendsPathParametersAndTokenOfTheLoggedInUser() {
        ApiServer server = TestSupport.server();
        TestSupport.logIn("13900000010", "abc123");
        assertEquals("200", favorite("103")[0]);
        boolean stored = false;
        // User id "10" is the id this test expects for the logged-in phone number; |= keeps stored
        // true once any row matches.
        for (Map<String, String> row : server.favorites("10")) {
            stored |= "103".equals(row.get("targetId")) && "course".equals(row.get("targetType"));
        }
        assertTrue(server.favorites("10").toString(), stored);
    }

    @Test
    public void sendsNoTokenWhenLoggedOut() {
        TestSupport.server();
        // Clearing the stored user info logs out, so the request is made with no logged-in user.
        SpUtils.getDefault().clearUserInfo();
        String[] answer = favorite("104");
        assertEquals("300", answer[0]);
        assertEquals("请先登录", answer[1]);
    }
}
