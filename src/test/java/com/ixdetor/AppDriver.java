package com.ixdetor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import example.forms.FormsServer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.BindException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Starts the app as the launcher does and walks it as a person would. */
final class AppDriver {

	private AppDriver() {
	}

	/** Starts SYMainActivity and lets the logo animation and the stats intro come up. */
	static SYMainActivity start() {
		SYMainActivity activity = Robolectric.buildActivity(SYMainActivity.class).setup().get();
		idle(1500);
		return activity;
	}

	/** Starts SYMainActivity with the given intent (extras such as a notification's). */
	static SYMainActivity start(Intent intent) {
		SYMainActivity activity = Robolectric.buildActivity(SYMainActivity.class, intent).setup().get();
		idle(1500);
		return activity;
	}

	static final Path SERVER_RECORD = Path.of("target/forms-server.jsonl");

	/**
	 * The forms backend stand-in (stubs/server/FormsServer): a test that needs the backend calls
	 * this before start(). The server starts once per JVM on 127.0.0.1:443, where surefire's
	 * argLine (hosts file, trust store) sends the app's https://forms.example/app/api/handlers.php;
	 * when another JVM holds the port, this waits for it (up to 10 minutes). It answers
	 * {"status":"success"} and records each accepted request, or {"status":"fail"} (nothing
	 * recorded) when the action is unknown or a required parameter is missing. Returns the requests
	 * of that action accepted in this JVM so far, in order, each as {"action":…, parameter:value, …};
	 * filter on a value the test made unique.
	 */
	static List<JSONObject> server(String action) throws Exception {
		long end = System.currentTimeMillis() + 600000;
		// A system property, not a field: each Robolectric sandbox loads this class anew.
		while (System.getProperty("forms.server") == null) {
			try {
				FormsServer.start(443, SERVER_RECORD);
				System.setProperty("forms.server", "started");
			} catch (BindException busy) {
				if (System.currentTimeMillis() > end) {
					throw busy;
				}
				Thread.sleep(500);
			}
		}
		List<JSONObject> accepted = new ArrayList<>();
		for (String line : Files.readAllLines(SERVER_RECORD)) {
			JSONObject request = new JSONObject(line);
			if (request.getString("action").equals(action)) {
				accepted.add(request);
			}
		}
		return accepted;
	}

	/** Runs the main looper's clock forward. */
	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Waits in real time, the looper's clock standing, for background work that posts to the main looper. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(1);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Taps Explore on the stats intro: the tab bar and the home carousel come up. */
	static void explore(SYMainActivity activity) {
		click(activity.findViewById(R.id.exploreButton));
	}

	static void click(View view) {
		view.performClick();
		idle(1000);
	}

	/** Opens the More popover and taps its grid item with the given title. */
	static void clickMoreItem(SYMainActivity activity, int titleId) {
		click(activity.findViewById(R.id.moreButton));
		GridView grid = (GridView) activity.findViewById(R.id.moreGridView);
		String title = activity.getString(titleId);
		for (int i = 0; i < grid.getChildCount(); i++) {
			View item = grid.getChildAt(i);
			if (title.equals(((TextView) item.findViewById(R.id.grid_item_text)).getText().toString())) {
				grid.performItemClick(item, grid.getFirstVisiblePosition() + i, 0);
				idle(1000);
				return;
			}
		}
		throw new AssertionError("no More item " + title);
	}

	/** Taps a popover tab (Share, Language, More), then the item at position in the popover's grid. */
	static void chooseInPopover(SYMainActivity activity, int tabId, int gridId, int position) {
		click(activity.findViewById(tabId));
		GridView grid = (GridView) activity.findViewById(gridId);
		grid.performItemClick(grid.getChildAt(position), position, grid.getItemIdAtPosition(position));
		idle(1000);
	}

	/** Drags the pager right to left as a finger would, then lets it settle. */
	static void swipeLeft(ViewPager pager) {
		pager.beginFakeDrag();
		for (int i = 0; i < 10; i++) {
			pager.fakeDragBy(-20);
			idle(16);
		}
		pager.endFakeDrag();
		idle(1000);
	}

	/** The one request of the action the server accepted whose parameter has the value (one the test made unique). */
	static JSONObject accepted(String action, String parameter, String value) throws Exception {
		List<JSONObject> requests = server(action);
		requests.removeIf(request -> !value.equals(request.optString(parameter)));
		assertEquals(1, requests.size());
		return requests.get(0);
	}

	/** Taps the grid's item at position (in the adapter), then lets it settle. */
	static void clickGridItem(GridView grid, int position) {
		grid.performItemClick(grid.getChildAt(position - grid.getFirstVisiblePosition()), position, 0);
		idle(1000);
	}

	/** The text the TextView with the id shows. */
	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Sets the text of the EditText with the id, as typing it would. */
	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Takes the network off (for the whole app: the shadow keeps it statically); returns it for online(). */
	static NetworkInfo offline() {
		NetworkInfo network = connectivity().getActiveNetworkInfo();
		shadowOf(connectivity()).setActiveNetworkInfo(null);
		return network;
	}

	/** Gives back the network offline() took. */
	static void online(NetworkInfo network) {
		shadowOf(connectivity()).setActiveNetworkInfo(network);
	}

	private static ConnectivityManager connectivity() {
		return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
	}
}
