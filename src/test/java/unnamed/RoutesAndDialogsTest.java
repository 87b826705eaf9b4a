/*
 * Checks that Router.open fails and starts nothing for a route that no screen declares. Also
 * checks that FamilyDialogUtils' input dialog stays open while its listener refuses the input.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RoutesAndDialogsTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own resumed FragmentActivity.
     */
    private final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @Test
    public void aRouteThatNoScreenDeclaresOpensNothing() {
        // No screen declares this route, so open returns false.
        assertFalse(Router.open(Router.buildUrl(host, "panelAction", new Bundle())));
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void inputDialogClosesOnlyWhenTheInputIsTaken() {
        final List<String> inputs = new ArrayList<>();
        FamilyDialogUtils.showInputDialog(host, "Rename", "", "Door", "Cancel", "Save", new FamilyDialogUtils.InputDialogListener() {
            @Override
            public boolean onConfirm(String input) {
                inputs.add(input);
                // Refusing an empty input keeps the dialog open; any other text is taken and
                // closes it.
                return !input.isEmpty();
            }

            @Override
            public void onCancel() {
            }
        });
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        // The field is found by the text it opens with, "Door".
        dialog.getWindow().getDecorView().findViewsWithText(found, "Door", View.FIND_VIEWS_WITH_TEXT);
        EditText field = (EditText) found.get(0);
        field.setText("");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        field.setText("Garden");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        // Index 1 is the second confirm; index 0 held the refused empty string.
        assertEquals("Garden", inputs.get(1));
    }
}
