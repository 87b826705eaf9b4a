/*
 * Robolectric tests for the loading views. CameraLoadingView is driven through LOADING, NO_NETWORK
 * and STOP_LOADING with its messages set beforehand, and a tap on the error area must call the
 * refresh listener. The loading button and loading text keep their content in child 0 and the
 * loading indicator in child 1, and swap which one is shown.
 */
package com.tuya.smart.cmera.uiview.loading;

import android.view.View;
import android.widget.TextView;

import com.tuya.smart.cmera.uiview.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ErrorLoadingViewTest {

    @Test
    public void showsLoadingThenTheErrorWhoseTapRefreshes() {
        CameraLoadingView view = new CameraLoadingView(RuntimeEnvironment.getApplication());
        // A one-element array lets the anonymous listener set a flag the test can read.
        final boolean[] refreshed = new boolean[1];
        view.setRefrechListener(new ErrorLoadingView.OnRefreshListener() {
            @Override
            public void refresh() {
                refreshed[0] = true;
            }
        });
        // Both messages are set before the states that show them.
        view.setLoadingMsg("Connecting");
        view.setErrorMsg("Offline");
        view.setState(ErrorLoadingView.LOADING);
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_loading).getVisibility());
        assertEquals("Connecting", ((TextView) view.findViewById(R.id.tv_loading)).getText().toString());

        view.setState(ErrorLoadingView.NO_NETWORK);
        // Hiding the retry text must not stop a tap on the error area from calling refresh.
        view.setErrorTextBtnVisibility(View.GONE);
        assertEquals(View.GONE, view.findViewById(R.id.ll_loading).getVisibility());
        assertEquals("Offline", ((TextView) view.findViewById(R.id.tv_error)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.tv_error_retry).getVisibility());
        view.findViewById(R.id.rl_error).performClick();
        assertTrue(refreshed[0]);

        view.setState(ErrorLoadingView.STOP_LOADING);
        // STOP_LOADING hides the whole view, not only its loading part.
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void loadingButtonsSwapTheirImageOrTextForTheSpinner() {
        LoadingImageViewButton button = new LoadingImageViewButton(RuntimeEnvironment.getApplication());
        button.showLoading();
        // While loading, child 0 (the image) is hidden and child 1 (the indicator) is shown.
        assertEquals(View.GONE, button.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, button.getChildAt(1).getVisibility());
        button.showImageView();
        button.setImageSelected(true);
        assertEquals(View.VISIBLE, button.getChildAt(0).getVisibility());
        assertTrue(button.getChildAt(0).isSelected());

        LoadingTextView text = new LoadingTextView(RuntimeEnvironment.getApplication());
        text.setViewText("HD");
        text.showTextView();
        assertEquals("HD", ((TextView) text.getChildAt(0)).getText().toString());
        // After showTextView the text is shown and the indicator in child 1 is hidden.
        assertEquals(View.GONE, text.getChildAt(1).getVisibility());
    }
}
