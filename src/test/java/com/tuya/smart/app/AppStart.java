package com.tuya.smart.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.ipc.panelmore.ScreenTexts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric (the host): boots the application with the data file named by -Dtuya.data,
 * opens the screen named by -Dscreen with the extras of -Dextras ("key=value;key:int=1;key:long=2;key:boolean=true")
 * and prints the texts that it shows (a screen is named whole or by the end of its name; a name that several screens
 * end with prints them and opens none). Without a screen it prints the screens that it can open. -Dgrant names runtime
 * permissions that the user allows (comma-separated); -Dclick taps the view that shows that text once the screen has
 * settled, then it prints the texts and the latest toast again.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The activities declared in the manifest; null when there are none.
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        String screen = System.getProperty("screen", "");
        ActivityInfo target = null;
        List<ActivityInfo> matches = new ArrayList<>();
        System.out.println("app started: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("screens:");
        for (ActivityInfo info : activities == null ? new ActivityInfo[0] : activities) {
            System.out.println("  " + info.name);
            // A whole name wins over suffix matches. The suffix must follow a dot, so
            // "MainActivity" matches a.b.MainActivity but not a.b.HomeMainActivity.
            if (info.name.equals(screen)) {
                target = info;
            } else if (!screen.isEmpty() && info.name.endsWith("." + screen)) {
                matches.add(info);
            }
        }
        if (activities == null) {
            System.out.println("  (none yet)");
        }
        if (screen.isEmpty()) {
            return;
        }
        // More than one suffix match lists them all and opens nothing.
        if (target == null && matches.size() > 1) {
            System.out.println("screens whose name ends with " + screen + " (name one whole):");
            for (ActivityInfo match : matches) {
                System.out.println("  " + match.name);
            }
            return;
        }
        if (target == null && !matches.isEmpty()) {
            target = matches.get(0);
        }
        if (target == null) {
            // An unknown name fails the test.
            throw new IllegalArgumentException("no such screen: " + screen);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(target.name));
        // Every non-empty extra needs "=": "count:int=3" puts int 3, and a key with no type puts a
        // String. Splitting into at most 2 parts keeps any later "=" in the value.
        for (String extra : System.getProperty("extras", "").split(";")) {
            if (extra.isEmpty()) {
                continue;
            }
            String[] keyValue = extra.split("=", 2);
            String[] keyType = keyValue[0].split(":", 2);
            String type = keyType.length > 1 ? keyType[1] : "string";
            switch (type) {
                case "int": intent.putExtra(keyType[0], Integer.parseInt(keyValue[1])); break;
                case "long": intent.putExtra(keyType[0], Long.parseLong(keyValue[1])); break;
                case "boolean": intent.putExtra(keyType[0], Boolean.parseBoolean(keyValue[1])); break;
                default: intent.putExtra(keyType[0], keyValue[1]);
            }
        }
        for (String permission : System.getProperty("grant", "").split(",")) {
            if (!permission.isEmpty()) {
                // Granted before the activity is built, so its start already sees them.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
            }
        }
        // setup drives the activity through create, start and resume until it is visible.
        Activity activity = Robolectric.buildActivity(Class.forName(target.name).asSubclass(Activity.class), intent).setup().get();
        // Runs the tasks posted during startup before the texts are read.
        ShadowLooper.idleMainLooper();
        System.out.println("screen " + target.name + " shows:");
        printTexts(activity);
        String click = System.getProperty("click", "");
        if (!click.isEmpty()) {
            settle();
            ScreenTexts.of(activity);
            View view = withText(activity.getWindow().getDecorView(), click);
            if (view == null) {
                System.out.println("no view shows " + click);
                return;
            }
            // Climbs to the first clickable ancestor, because a text inside a row is often not
            // clickable itself.
            while (!view.isClickable()) {
                view = (View) view.getParent();
            }
            view.performClick();
            settle();
            System.out.println("after a tap on " + click + " it shows:");
            printTexts(activity);
            // The latest toast of the whole run, which may come from before the tap.
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Lets the app's worker threads and main looper run for two seconds. */
    private static void settle() throws InterruptedException {
        // 200 rounds of 10 ms each, about two seconds.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    private static View withText(View view, String text) {
        // An exact text match, searched depth-first; the first view found wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Prints the texts of the screen laid out tall, so that rows further down show too. */
    private static void printTexts(Activity activity) {
        for (String text : ScreenTexts.of(activity)) {
            System.out.println("  " + text);
        }
    }
}
