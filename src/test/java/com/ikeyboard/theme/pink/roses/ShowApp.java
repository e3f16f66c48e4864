/*
 * Launches the app under Robolectric with native graphics, prints the visible view tree and saves
 * a PNG of the screen. The show test picks the entry point: the keyboard service when the ime
 * property is set, otherwise the activity property or the launcher intent from the manifest. It
 * follows any chain of activities that finish into the next one, then gives pages time to arrive
 * from the local server. Both paths end in the private show helper, which needs the window already
 * laid out; dump walks the tree recursively for the printout.
 */
package com.ikeyboard.theme.pink.roses;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Runs the app as a user would see it: launches the launcher activity (followed to the screen it
 * finishes into), prints the view tree
 * and writes a real rendering to target/screen.png (Robolectric's native graphics; the
 * android-all 15-robolectric-14663667-2 jar carries the native runtime for Linux x86_64 and arm64).
 * Its name is outside Surefire's default includes, so only runs when asked:  mvn -q test -Dtest=ShowApp
 * (another screen: mvn -q test -Dtest=ShowApp -Dactivity=com.bralerix.ui.main.MainActivity;
 * the keyboard: mvn -q test -Dtest=ShowApp -Dime)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShowApp {
  // the server stand-in on loopback, so the screens show its data
  @Rule public server.LocalServer server = new server.LocalServer();

  @Test
  public void show() throws Exception {
    // what the launcher icon starts (from the manifest packaged by aapt); -Dactivity=... picks another
    Context app = RuntimeEnvironment.getApplication();
    // Only the presence of the ime property picks this path; its value is ignored, so a bare -Dime
    // works.
    if (System.getProperty("ime") != null) {
      // the keyboard: its service as Android creates it, an editor started, its input view in a window
      com.android.inputmethod.latin.LatinIME ime = Robolectric.buildService(com.android.inputmethod.latin.LatinIME.class).create().get();
      android.widget.EditText editor = new android.widget.EditText(app);
      android.view.inputmethod.EditorInfo info = new android.view.inputmethod.EditorInfo();
      ((android.view.inputmethod.InputMethod) ime.onCreateInputMethodInterface()).startInput(editor.onCreateInputConnection(info), info);
      // A plain activity only supplies a sized window, so the keyboard view is laid out and can be
      // drawn.
      Activity window = Robolectric.buildActivity(Activity.class).setup().get();
      window.setContentView(ime.onCreateInputView());
      ime.onStartInputView(info, false);
      // Runs the posted layout work so the view has its final size before show.
      shadowOf(Looper.getMainLooper()).idle();
      show(window.getWindow().getDecorView(), "LatinIME");
      return;
    }
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    // With no launcher in the manifest, the activity property is the only way in; with neither,
    // there is nothing to start.
    if (launch == null && System.getProperty("activity") == null) throw new IllegalStateException("no launcher activity in the manifest yet");
    // The activity property wins over the launcher. When the launcher is missing the default is
    // null, but the check above guarantees the property is set then.
    String name = System.getProperty("activity", launch == null ? null : launch.getComponent().getClassName());
    // asSubclass throws ClassCastException at once if the named class is not an Activity.
    Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launch).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    // a screen that finishes into another (the splash into the main screen) is followed there
    for (Intent next; activity.isFinishing() && (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
      // name is reassigned inside the concatenation, which Java evaluates left to right, so the
      // finished screen's class prints first, then an arrow, then the class it started.
      System.out.println(name + " -> " + (name = next.getComponent().getClassName()));
      // Each followed screen gets the intent it was started with, so its extras carry over. The
      // loop stops at the first screen that stays open or finishes without starting anything.
      activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), next).setup().get();
      shadowOf(Looper.getMainLooper()).idle();
    }
    // lets the first pages arrive from the server stand-in
    for (int i = 0; i < 15; i++) {
      // These are real sleeps, not looper time, because responses come from the server on other
      // threads. Fifteen rounds of 200 ms give them about three seconds, and each idle delivers
      // what has arrived.
      Thread.sleep(200);
      shadowOf(Looper.getMainLooper()).idle();
    }
    show(activity.getWindow().getDecorView(), name);
  }

  private static void show(View root, String name) throws Exception {
    System.out.println(name + " (" + root.getWidth() + "x" + root.getHeight() + ")");
    dump(root, "");
    // createBitmap throws for a zero width or height, so the root must already be laid out; the
    // idling before each call provides that.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    // The path is relative to the working directory, and each run overwrites the same file. The
    // target directory must already exist, as it does after a Maven build.
    File png = new File("target/screen.png");
    try (OutputStream out = new FileOutputStream(png)) {
      // PNG is lossless, so the quality argument of 100 has no effect.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("screenshot: " + png.getAbsolutePath());
  }

  private static void dump(View v, String indent) {
    // Views that are invisible or gone are skipped together with their whole subtree.
    if (v.getVisibility() != View.VISIBLE) return;
    // Ids whose top byte is zero are not resource ids; View.generateViewId hands out such values.
    // They get no name rather than making getResourceEntryName throw.
    String id = v.getId() == View.NO_ID || (v.getId() >>> 24) == 0 ? "" : "#" + v.getResources().getResourceEntryName(v.getId());
    // Any TextView subclass, including buttons and edit fields, prints its text in quotes.
    String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
    System.out.println(indent + v.getClass().getSimpleName() + id + " " + v.getWidth() + "x" + v.getHeight() + text);
    if (v instanceof ViewGroup) {
      // Each level adds two spaces of indent, so nesting shows in the printout.
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }
  }
}
