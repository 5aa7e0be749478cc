/*
 * Checks the cold start under Robolectric. The splash screen shows its version label and starts
 * the main screen only after its delay has run. The main screen, built from the intent the splash
 * sent, shows the empty-list image and text and hides the final average.
 */
package com.ralrador.gradecalculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralrador.gradecalculator.ui.main.MainActivity;
import com.ralrador.gradecalculator.ui.splash.SplashScreenActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashShowsVersionThenOpensMainWithAnEmptyList() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals("Version 1.2.3", ((TextView) splash.findViewById(R.id.versionText)).getText().toString());
        // Idling 1400 ms and then 200 ms more brackets the splash delay. Nothing has started at
        // 1400 ms, but the main screen has started by 1600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Robolectric only records started intents, so the main screen is built here from the
        // captured one.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Nothing was stored in this test, so the main screen shows its empty state: image and
        // text visible, final average GONE.
        assertEquals(View.VISIBLE, main.findViewById(R.id.noSubjectsImage).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.noSubjectsText).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.finalAverage).getVisibility());
    }
}
