/*
 * Command-line driver that runs itself through JUnit so Robolectric can build its sandbox. main
 * passes the press list to the single test through a system property. The test launches the
 * screen, prints it and saves it as an image. Each press then goes through press, a main-looper
 * idle and report. The activity plus the two counters are the state that press and report share,
 * and the counters make each report show only what is new since the one before.
 */
package com.bellazo.mushroom.garden;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start (not a test): Robolectric plays the phone. It launches MainActivity, or the activity
 * named first, prints the screen, saves it to target/screen.png, then performs each press given
 * (a text on the screen or in the open dialog, or BACK) and prints what the press led to.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
	/**
	 * report prints only the log lines that carry one of these tags.
	 */
	private static final List<String> STAND_INS = Arrays.asList("AdMob", "AppBrain", "Airpush");
	private Activity activity;
	/**
	 * Index of the first ShadowLog entry not yet examined; ShadowLog keeps every entry, so this
	 * stops lines being printed twice.
	 */
	private int logsSeen;
	/**
	 * Toast count at the last report; a higher count means a toast was shown since then.
	 */
	private int toastsSeen;

	public static void main(String[] args) {
		// JUnit creates its own Launcher instance, so the comma-separated presses travel through a
		// system property; with no argument the property is empty.
		System.setProperty("presses", args.length > 0 ? args[0] : "");
		Result result = JUnitCore.runClasses(Launcher.class);
		result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
		// The exit code is 1 when the test failed, after each failure's trace has been printed.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		// Splitting "" gives one empty item, and doubled commas leave empty items in the middle;
		// removeIf drops both, so "Set Wallpaper,,BACK" gives two presses.
		List<String> presses = new ArrayList<>(Arrays.asList(System.getProperty("presses").split(",")));
		presses.removeIf(String::isEmpty);
		// A first item ending in Activity names the screen: "SettingActivity,More Apps" launches
		// SettingActivity and then presses "More Apps". Otherwise MainActivity is launched.
		String name = !presses.isEmpty() && presses.get(0).endsWith("Activity") ? presses.remove(0) : "MainActivity";
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// The class is looked up in Launcher's own package. An unknown name throws
		// ClassNotFoundException, and a class that is not an Activity fails in asSubclass.
		activity = Robolectric.buildActivity(Class.forName(getClass().getPackage().getName() + "." + name)
				.asSubclass(Activity.class), launch).setup().get();
		// Runs the tasks posted during startup, so the printout shows the settled screen.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println(name + ":");
		View decor = activity.getWindow().getDecorView();
		print(decor);
		// createBitmap rejects a zero width or height, so this depends on setup having laid out
		// the decor view.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The target directory must already exist, or FileOutputStream throws.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen saved to target/screen.png");
		report();
		for (String press : presses) {
			System.out.println("\n> " + press);
			// trim lets the press list use spaces after its commas.
			press(press.trim());
			// Lets posted work, such as a dialog dismissing itself, finish before report looks at
			// the result.
			shadowOf(Looper.getMainLooper()).idle();
			report();
		}
	}

	private void press(String text) {
		if (text.equals("BACK")) {
			// Both a down and an up event are sent, so a handler that acts on either one sees a
			// whole press.
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			return;
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		// An open dialog covers the activity, so its window is searched instead. Once the last
		// dialog is dismissed, the search goes back to the activity's window.
		View view = find((dialog != null && dialog.isShowing() ? dialog.getWindow() : activity.getWindow()).getDecorView(), text);
		if (view == null) {
			throw new IllegalArgumentException("nothing on the screen reads \"" + text + "\"");
		}
		// A tap lands on the nearest clickable view, or on the list row that holds the text.
		for (; ; view = (View) view.getParent()) {
			if (view.isClickable()) {
				view.performClick();
				return;
			}
			if (view.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) view.getParent();
				int position = list.getPositionForView(view);
				list.performItemClick(view, position, list.getItemIdAtPosition(position));
				return;
			}
		}
	}

	/**
	 * Returns the first shown TextView whose whole text equals the press, in depth-first order. A
	 * partial match doesn't count, and null means nothing matched.
	 */
	private static View find(View root, String text) {
		List<View> views = new ArrayList<>();
		collect(root, views);
		for (View view : views) {
			// collect drops GONE views but keeps INVISIBLE ones, so isShown is what excludes
			// invisible views and views inside hidden parents.
			if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
				return view;
			}
		}
		return null;
	}

	/** Prints the views that show something, top to bottom. */
	private static void print(View root) {
		List<View> views = new ArrayList<>();
		collect(root, views);
		// Sorts by the top edge on screen. List.sort is stable, so views on the same row keep
		// their tree order.
		views.sort(Comparator.comparingInt(view -> {
			int[] place = new int[2];
			view.getLocationOnScreen(place);
			return place[1];
		}));
		for (View view : views) {
			System.out.println("  " + view.getClass().getSimpleName()
					+ (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "")
					+ (view.getVisibility() == View.INVISIBLE ? " (invisible)" : ""));
		}
	}

	/**
	 * Gathers leaf views depth first and skips GONE subtrees. Groups themselves are not listed,
	 * and neither are instances of the plain View class. INVISIBLE leaves are kept so print can
	 * mark them.
	 */
	private static void collect(View view, List<View> views) {
		if (view.getVisibility() == View.GONE) {
			return;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), views);
			}
		} else if (view.getClass() != View.class) {
			views.add(view);
		}
	}

	private void report() {
		// getNextStartedActivity removes each intent from the queue, so this loop empties it and
		// every start is printed once.
		for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
			System.out.println("started " + describe(intent));
		}
		// Only the latest toast's text is printed, even if several toasts appeared since the last
		// report.
		if (ShadowToast.shownToastCount() > toastsSeen) {
			toastsSeen = ShadowToast.shownToastCount();
			System.out.println("toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("dialog:");
			print(dialog.getWindow().getDecorView());
		}
		if (activity.isFinishing()) {
			System.out.println("the activity finished");
		}
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		// logsSeen moves past every entry, including entries with other tags, so none is examined
		// twice.
		for (; logsSeen < logs.size(); logsSeen++) {
			if (STAND_INS.contains(logs.get(logsSeen).tag)) {
				System.out.println("log " + logs.get(logsSeen).tag + ": " + logs.get(logsSeen).msg);
			}
		}
	}

	private static String describe(Intent intent) {
		Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
		// toUri(0) flattens the intent into a string, and decode turns its escapes back into
		// readable text. A chooser's wrapped intent is described recursively, giving output like
		// "android.intent.action.CHOOSER … around android.intent.action.SEND …".
		return intent.getAction() + " " + Uri.decode(intent.toUri(0)) + (inner == null ? "" : " around " + describe(inner));
	}
}
