package unnamed;

import com.tuyasmart.stencil.R;

/**
 * The icons of a tool bar's navigation button.
 */
public enum ToolbarIcon {
    BACK(R.drawable.tysmart_back);

    private final int resId;

    ToolbarIcon(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
