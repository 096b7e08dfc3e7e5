package com.jallerex.feimooc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.jallerex.feimooc.home.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The README's start command (mvn -B test -Dtest=ProgramStart), not part of the test run: the server
 * replacement with its seed data, then the program from SplashActivity as the launcher starts it,
 * through the privacy dialog to HomeActivity. Prints what the screen shows and writes
 * target/screen-study.png and target/screen-home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart {

    @Test
    public void start() throws IOException {
        System.out.println("server replacement at " + TestSupport.server().baseUrl());
        HomeActivity home = TestSupport.startFromSplash();
        show(home, "study");
        home.findViewById(R.id.home_layout).performClick();
        TestSupport.idleFor(3000);
        show(home, "home");
    }

    private static void show(HomeActivity home, String tab) throws IOException {
        View screen = home.getWindow().getDecorView();
        System.out.println("---- " + tab + " tab ----\n" + TestSupport.screenText(screen));
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target", "screen-" + tab + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }
}
