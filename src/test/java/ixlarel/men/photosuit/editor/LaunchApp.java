/*
 * Follows the app's launch chain to the screen that stays open and prints its view summary; only a
 * thrown exception fails it.
 */
package ixlarel.men.photosuit.editor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric (README): prints the screen the launch settles on.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void start() throws Exception {
        System.out.println(Launcher.describe(Launcher.launch()));
    }
}
