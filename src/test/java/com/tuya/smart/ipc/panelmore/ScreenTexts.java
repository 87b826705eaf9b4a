/*
 * Reads and taps a screen by the texts it shows, for the settings screen tests. The of method lays
 * the decor view out at 480 by 4000 pixels so list rows exist, then gathers the visible texts.
 * find, row, checked, toggle and click all start from that layout, so each acts on a freshly
 * laid-out tree, and the actions idle the main looper afterwards so the screen's posted work is
 * done.
 */
package com.tuya.smart.ipc.panelmore;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.tuya.smart.cmera.uiview.R;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The texts that a screen shows, after its lists are laid out. */
public final class ScreenTexts {

    public static List<String> of(Activity activity) {
        // Idles first so posted adapter updates are in place, then lays the whole tree out at a
        // fixed, exact 480 x 4000 so list views create their rows.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    /** The row or view that shows this text. */
    private static View find(Activity activity, String text) {
        // Called only for its layout step; the returned text list is dropped. The tree search
        // below visits hidden views too, unlike collect.
        of(activity);
        return find(activity.getWindow().getDecorView(), text);
    }

    /** The settings row that shows this text. */
    private static View row(Activity activity, String text) {
        View view = find(activity, text);
        // findViewById also matches the view itself, so the climb stops at the first view, at or
        // above the text, that holds an item_check. If no such view exists, the climb reaches the
        // decor view, whose parent is not a View, and the cast fails.
        while (view.findViewById(R.id.item_check) == null) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Whether the row that shows this text is checked. */
    public static boolean checked(Activity activity, String text) {
        // A row counts as checked only when its check mark is VISIBLE; INVISIBLE and GONE both
        // read as unchecked.
        return row(activity, text).findViewById(R.id.item_check).getVisibility() == View.VISIBLE;
    }

    /** Flips the switch of the row that shows this text. */
    public static void toggle(Activity activity, String text) {
        ((CompoundButton) row(activity, text).findViewById(R.id.item_switch)).toggle();
        // CompoundButton.toggle goes through setChecked, so the row's change listener runs as for
        // a user tap; the idle then lets the work it posts finish.
        ShadowLooper.idleMainLooper();
    }

    /** The first view of this type in a view tree (a dialog's picker or input). */
    public static <T extends View> T child(View view, Class<T> type) {
        // Searches depth-first in pre-order: the view itself is tested before its children, the
        // first match wins, and the result is null when nothing matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = child(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the row or button that shows this text. */
    public static void click(Activity activity, String text) {
        View view = find(activity, text);
        // Climbs from the text to the first view with a click listener. If the climb first meets a
        // view whose parent is an AdapterView, it clicks that row as a list item instead, so the
        // list's item click listener runs.
        while (!view.hasOnClickListeners()) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                ShadowLooper.idleMainLooper();
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View find(View view, String text) {
        // Requires an exact match through contentEquals, so a label with extra text around it is
        // not found; visibility is ignored here.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE hides its whole subtree, so texts in hidden sections never
        // appear in the list; empty texts are skipped as well.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
