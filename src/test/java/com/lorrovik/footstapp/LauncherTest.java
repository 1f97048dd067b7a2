/*
 * Starts the app through its launcher intent under Robolectric on a fixed 360x640 mdpi screen. It
 * checks that the splash screen hands over to the login screen and saves a PNG of that screen.
 */
package com.lorrovik.footstapp;

import android.app.Activity;

import com.lorrovik.footstapp.modules.authentication.LoginActivity_;
import com.lorrovik.footstapp.modules.main.SplashScreenActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.junit.Assert.assertTrue;

/** The app started from its launcher, as a new user would: the splash screen leads to the login screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class LauncherTest {

    @Test
    public void launcherShowsLoginWhenNoAccountExists() throws Exception {
        Activity splash = Launcher.start();
        assertTrue(splash instanceof SplashScreenActivity_);
        // Waits up to 5000 ms for the splash screen to start its next activity.
        Activity shown = Launcher.next(5000);
        System.out.println("Launcher: showing " + shown.getClass().getName());
        assertTrue(shown instanceof LoginActivity_);
        File png = Launcher.screenshot(shown, "launcher");
        System.out.println("Launcher: screenshot " + png.getAbsolutePath());
        // A PNG over 1000 bytes is taken as a drawn screen rather than a near-empty bitmap.
        assertTrue(png.length() > 1000);
    }
}
