/*
 * Starts the server, then lets Robolectric create the application and open the activity that the
 * manifest marks as the launcher. It draws that activity's whole window into a bitmap, saves it as
 * a PNG and prints the text of every visible TextView. The server has to start first because it
 * runs in a class-level setup. The activity is opened only inside the test, after the application
 * already exists.
 */
package com.ixtevex.oper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import oper.server.OperServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts Oper the way its host does here (README): the stand-in server on a loopback port, then
 * OperApplication and the manifest's launcher activity under Robolectric. Saves the screen as
 * target/start/screen.png and prints its visible text. Run only by name (-Dtest=OperLauncher).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OperLauncher {

  /** Runs before Robolectric creates OperApplication, which reads the server's address. */
  @BeforeClass
  public static void startServer() {
    OperServer.start();
  }

  @Test
  public void start() throws Exception {
    // The launcher is looked up through the package manager, so whichever activity the manifest
    // names is the one opened, and no class is written into the test. asSubclass throws if that
    // class is not an Activity.
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    Class<? extends Activity> launcher =
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    // setup() takes the activity through create, start and resume and makes it visible. The window
    // is therefore measured and laid out before its size is read below.
    Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
    // Advances the idle main looper by one second of simulated time, so that posted and delayed
    // work due in that window runs before the capture.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

    View root = activity.getWindow().getDecorView();
    // The bitmap takes the decor view's laid-out size, and createBitmap rejects a width or height
    // of zero. That is why the activity must be visible and idle first.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File file = new File("target/start/screen.png");
    file.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file)) {
      // PNG is lossless, so the quality of 100 has no effect. The assertion fails the run if
      // compress reports failure.
      assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
    }
    System.out.println(launcher.getSimpleName() + ", saved as " + file.getAbsolutePath() + ":");
    printText(root);
  }

  private static void printText(View view) {
    // A view that is INVISIBLE or GONE is skipped together with its whole subtree, so hidden
    // children never print.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView) {
      TextView text = (TextView) view;
      // Real text comes first, and the hint only stands in when the text is empty. For example, an
      // empty field with the hint Search prints "[Search]". A view with neither text nor hint
      // prints nothing.
      String shown = text.getText().length() > 0 ? text.getText().toString()
          : text.getHint() != null ? "[" + text.getHint() + "]" : "";
      if (!shown.isEmpty()) {
        System.out.println("  " + shown);
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      // Depth-first recursion in child-index order, so the printed lines follow the layout tree
      // from top to bottom.
      for (int i = 0; i < group.getChildCount(); i++) {
        printText(group.getChildAt(i));
      }
    }
  }
}
