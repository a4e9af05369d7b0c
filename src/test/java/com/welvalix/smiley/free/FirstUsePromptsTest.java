/*
 * Checks which prompt screens a configure screen opens on first and later use, and that answering
 * them stops them from opening again. Each round opens a fresh configure screen and collects its
 * started activities by class name. Prompts are answered by building each one from its own intent
 * and clicking a button.
 */
package com.welvalix.smiley.free;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirstUsePromptsTest {

	private static Map<String, Intent> promptsOfAConfigureScreen() {
		int id = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()))
				.createWidget(WidgetFace01Provider.class, R.layout.appwidget_face_01);
		Activity screen = ConfigureWidgetTest.configure(AcConfigureFace01.class, id);
		Map<String, Intent> started = new HashMap<String, Intent>();
		for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null;) {
			// getShortClassName returns ".AcNews" for a class in the app's package, so
			// substring(1) drops the leading dot.
			started.put(next.getComponent().getShortClassName().substring(1), next);
		}
		return started;
	}

	private static <T extends Activity> void answer(Intent prompt, Class<T> screen, int button) {
		// Builds the prompt from the intent it was started with and clicks the given button, which
		// stores that prompt's answer.
		Robolectric.buildActivity(screen, prompt).setup().get().findViewById(button).performClick();
	}

	@Test
	public void firstUseOpensThePromptsAndAnsweredOnesStayClosed() {
		Map<String, Intent> first = promptsOfAConfigureScreen();
		assertEquals(new HashSet<String>(Arrays.asList("AcRateMeWith5Stars", "AcNews", "AcNewspaper")), first.keySet());

		answer(first.get("AcNews"), AcNews.class, R.id.btn_news_skip);
		answer(first.get("AcNewspaper"), AcNewspaper.class, R.id.b_cancel);
		// Skipping news and cancelling the newspaper remove both; rating is still unanswered and
		// "more apps" now appears.
		Set<String> second = promptsOfAConfigureScreen().keySet();
		// the rating prompt is still unanswered; "more apps" opens from the second use on
		assertEquals(new HashSet<String>(Arrays.asList("AcRateMeWith5Stars", "AcMyAppsFragment")), second);

		// The rating screen's "don't show" button leaves only "more apps".
		answer(first.get("AcRateMeWith5Stars"), AcRateMeWith5Stars.class, R.id.b_vote_dont_show);
		assertEquals(new HashSet<String>(Arrays.asList("AcMyAppsFragment")), promptsOfAConfigureScreen().keySet());
	}
}
