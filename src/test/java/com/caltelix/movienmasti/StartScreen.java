/*
 * Runs the app's start once and records what it shows. A separate JVM serves the backend, and its
 * printed address goes into the backend.url system property. The launcher intent then runs until
 * the home list holds rows. The screen's texts are printed, and the decor view is drawn into
 * target/start-screen.png.
 */
package com.caltelix.movienmasti;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import com.caltelix.movienmasti.testsupport.AppStart;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not one of the tests): starts the backend stand-in as a process,
 * launches the launcher intent under Robolectric, runs the main looper until the main screen
 * shows its home page, prints the texts on the screen and writes a PNG of it
 * (target/start-screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h780dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

  /**
   * The backend's JVM, destroyed once the class is done.
   */
  private static Process backend;

  @BeforeClass
  public static void startBackend() throws Exception {
    // Uses the same java binary and classpath as this run, so the child loads
    // backend.BackendServer from the test classes; stderr is merged into the one stream read
    // below.
    backend = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"), "backend.BackendServer", "0")
        .redirectErrorStream(true)
        .start();
    BufferedReader out = new BufferedReader(new InputStreamReader(backend.getInputStream(), StandardCharsets.UTF_8));
    String line = out.readLine();
    // The first output line must announce the address; any other text, or null from an early exit,
    // fails the start.
    if (line == null || !line.contains("http")) throw new IllegalStateException("backend: " + line);
    // Takes the text from the first "http" onward, dropping anything printed before the URL on
    // that line.
    String url = line.substring(line.indexOf("http")).trim();
    System.out.println(line);
    System.setProperty("backend.url", url);
    // Keeps reading the child's output after the first line so its pipe keeps draining; as a
    // daemon, this thread does not keep the JVM alive.
    Thread echo = new Thread(() -> out.lines().forEach(text -> System.out.println("backend: " + text)));
    echo.setDaemon(true);
    echo.start();
  }

  @AfterClass
  public static void stopBackend() {
    backend.destroy();
  }

  @Test
  public void start() throws Exception {
    // Waiting for rows in the home list, not just for the activity, means the home page's data has
    // arrived before the screen is captured.
    Activity screen = AppStart.launch(AppStart.launcherIntent(), activity ->
        activity instanceof MainSectionActivity
            && activity.findViewById(R.id.homepage_recyclerview) != null
            && ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(R.id.homepage_recyclerview)).getChildCount() > 0);

    System.out.println("On screen: " + screen.getClass().getSimpleName());
    for (String text : AppStart.texts(screen)) System.out.println("  " + text);

    View root = screen.getWindow().getDecorView();
    // Sized to the decor view; the configured w400dp-h780dp screen at xhdpi (2 px per dp) is 800
    // by 1560 pixels, and NATIVE graphics mode makes draw paint real pixels.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    // Relative to the working directory; the target folder must exist or opening the stream fails.
    File png = new File("target/start-screen.png");
    try (FileOutputStream file = new FileOutputStream(png)) {
      // PNG is lossless, so the quality value of 100 does not change the file.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
    }
    System.out.println("Screen written to " + png.getAbsolutePath());
  }
}
