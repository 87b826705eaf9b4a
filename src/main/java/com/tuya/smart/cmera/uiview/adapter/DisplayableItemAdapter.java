/*
 * Renders a settings list. getItemViewType maps each item's class to one of seven row types, and
 * onCreateViewHolder inflates the layout at that index. RowHolder.bind then fills the views and
 * wires listeners that report the item's id to the OnItemOperateListener. Holders are reused
 * across items, so bind and bindRow reset listeners and visibilities before setting them. Grid
 * items get a nested GridItemAdapter that is fed the same listener.
 */
package com.tuya.smart.cmera.uiview.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tuya.smart.cmera.uiview.R;
import com.tuya.smart.cmera.uiview.adapter.delegate.GridItemAdapter;
import com.tuya.smart.cmera.uiview.adapter.item.ButtonItem;
import com.tuya.smart.cmera.uiview.adapter.item.ButtonMessageItem;
import com.tuya.smart.cmera.uiview.adapter.item.ButtonUpdateItem;
import com.tuya.smart.cmera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.cmera.uiview.adapter.item.CheckItem;
import com.tuya.smart.cmera.uiview.adapter.item.ClickItem;
import com.tuya.smart.cmera.uiview.adapter.item.GridListItem;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.cmera.uiview.adapter.item.NormaItem;
import com.tuya.smart.cmera.uiview.adapter.item.SeekBarItem;
import com.tuya.smart.cmera.uiview.adapter.item.SwitchItem;
import com.tuya.smart.cmera.uiview.adapter.item.SwitchWithSubItem;
import com.tuya.smart.cmera.uiview.adapter.item.TextItem;
import com.tuya.smart.cmera.uiview.adapter.item.TitleItem;
import com.tuya.smart.cmera.uiview.adapter.item.UpdateItem;
import com.tuya.smart.cmera.uiview.decoration.PanelItemDecoration;

/**
 * Shows a list of IDisplayableItem rows and hands what is done on them to an OnItemOperateListener.
 */
public class DisplayableItemAdapter extends CommonRecycleAdapter<DisplayableItemAdapter.RowHolder> {

    /**
     * These values double as indexes into the layout array in onCreateViewHolder, so a type and
     * its layout must sit at the same position.
     */
    private static final int TYPE_SPACE = 0;
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_BUTTON = 2;
    private static final int TYPE_TEXT = 3;
    private static final int TYPE_GRID = 4;
    private static final int TYPE_SEEK = 5;
    private static final int TYPE_ROW = 6;
    /**
     * The nested grid's layout manager and its decoration share this column count, so cells and
     * dividers line up.
     */
    private static final int GRID_COLUMNS = 4;

    private final Context mContext;
    private final OnItemOperateListener mListener;

    public DisplayableItemAdapter(Context context, OnItemOperateListener listener) {
        mContext = context;
        mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = mItems.get(position);
        // TitleItem extends NormaItem, so it must be tested first; otherwise titles would fall
        // into TYPE_ROW.
        if (item instanceof TitleItem) {
            return TYPE_TITLE;
        } else if (item instanceof NormaItem) {
            return TYPE_ROW;
        } else if (item instanceof ButtonItem || item instanceof ButtonUpdateItem) {
            return TYPE_BUTTON;
        } else if (item instanceof TextItem) {
            return TYPE_TEXT;
        } else if (item instanceof GridListItem) {
            return TYPE_GRID;
        } else if (item instanceof SeekBarItem) {
            return TYPE_SEEK;
        }
        // Any item matching no branch gets the spacer layout at index 0.
        return TYPE_SPACE;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This array is indexed by viewType; for example, TYPE_SEEK (5) inflates
        // camera_item_setting_seek.
        int[] layouts = {R.layout.camera_item_setting_space, R.layout.camera_item_setting_title,
                R.layout.camera_item_setting_button, R.layout.camera_item_setting_text,
                R.layout.camera_item_setting_grid, R.layout.camera_item_setting_seek, R.layout.camera_item_setting_row};
        // Passing the parent with false sizes the view from the parent's layout params without
        // attaching it, because RecyclerView attaches the view itself.
        return new RowHolder(LayoutInflater.from(mContext).inflate(layouts[viewType], parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        // The raw list does not enforce the element type, so an element that is not an
        // IDisplayableItem fails here with a ClassCastException.
        holder.bind((IDisplayableItem) mItems.get(position));
    }

    class RowHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView subTitle;
        TextView progress;
        ImageView check;
        ImageView dot;
        ImageView arrow;
        CompoundButton switchButton;
        SeekBar seekBar;
        RecyclerView grid;

        /**
         * Each layout holds only some of these ids, and findViewById gives null for the missing
         * ones. Each branch of bind touches only the fields its type needs.
         */
        RowHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_title);
            subTitle = itemView.findViewById(R.id.item_subtitle);
            progress = itemView.findViewById(R.id.item_progress);
            check = itemView.findViewById(R.id.item_check);
            dot = itemView.findViewById(R.id.item_dot);
            arrow = itemView.findViewById(R.id.item_arrow);
            switchButton = itemView.findViewById(R.id.item_switch);
            seekBar = itemView.findViewById(R.id.item_seek);
            grid = itemView.findViewById(R.id.item_grid);
        }

        void bind(final IDisplayableItem item) {
            // A reused holder could still carry the previous item's tap. bindRow sets a tap again
            // only for check and clickable rows.
            itemView.setOnClickListener(null);
            if (item instanceof TitleItem) {
                title.setText(((TitleItem) item).getTitle());
            } else if (item instanceof NormaItem) {
                bindRow((NormaItem) item);
            } else if (item instanceof ButtonItem || item instanceof ButtonUpdateItem || item instanceof TextItem) {
                if (item instanceof ButtonItem) {
                    title.setText(((ButtonItem) item).getBtText());
                    title.setTextColor(Color.BLACK);
                } else if (item instanceof TextItem) {
                    title.setText(((TextItem) item).getBtText());
                } else {
                    title.setText(((ButtonUpdateItem) item).getBtText());
                    ButtonUpdateItem.ButtonColor color = ((ButtonUpdateItem) item).getColor();
                    // BLUE and WHITE map to those colors; any other value, including null, gives
                    // black.
                    title.setTextColor(color == ButtonUpdateItem.ButtonColor.BLUE ? Color.BLUE
                            : color == ButtonUpdateItem.ButtonColor.WHITE ? Color.WHITE : Color.BLACK);
                }
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onClick(item.getId());
                    }
                });
            } else if (item instanceof GridListItem) {
                // The decoration is added only once, because addItemDecoration stacks and a reused
                // holder would otherwise draw every divider again.
                grid.setLayoutManager(new GridLayoutManager(mContext, GRID_COLUMNS));
                if (grid.getItemDecorationCount() == 0) {
                    grid.addItemDecoration(new PanelItemDecoration(mContext, GRID_COLUMNS));
                }
                // A fresh adapter is built over the item's sub objects and theme id, and it is
                // given the same listener so taps inside the grid reach the owner.
                grid.setAdapter(new GridItemAdapter(mContext, ((GridListItem) item).getSubObjects(), mListener,
                        ((GridListItem) item).getCurThemeId()));
            } else if (item instanceof SeekBarItem) {
                // The previous item's listener is cleared before the progress is set from code.
                seekBar.setOnSeekBarChangeListener(null);
                seekBar.setProgress(((SeekBarItem) item).getProgress());
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar bar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar bar) {
                        // This reports once per drag, with the final value when the finger lifts,
                        // not on every step.
                        mListener.onProgressChanged(item.getId(), bar.getProgress());
                    }
                });
            }
        }

        private void bindRow(final NormaItem item) {
            title.setText(item.getTitle());
            // These defaults apply to a row kind with no branch below: it shows only its title,
            // hides every extra part and takes no tap.
            String sub = null;
            boolean showArrow = false;
            boolean clickable = false;
            boolean checked = false;
            Object status = null;
            // Only the first matching branch supplies values.
            if (item instanceof ClickItem) {
                sub = ((ClickItem) item).getSubTitle();
                showArrow = ((ClickItem) item).isShowArrow();
                clickable = ((ClickItem) item).isClickable();
            } else if (item instanceof CheckClickItem) {
                sub = ((CheckClickItem) item).getSubTitle();
                showArrow = ((CheckClickItem) item).isShowArrow();
                clickable = ((CheckClickItem) item).isClickable();
                status = ((CheckClickItem) item).getCheckStatus();
            } else if (item instanceof ButtonMessageItem) {
                sub = ((ButtonMessageItem) item).getSubTitle();
                showArrow = ((ButtonMessageItem) item).isShowArrow();
                clickable = ((ButtonMessageItem) item).isClickable();
                status = ((ButtonMessageItem) item).getCheckStatus();
            } else if (item instanceof SwitchWithSubItem) {
                sub = ((SwitchWithSubItem) item).getSubTitle();
            } else if (item instanceof CheckItem) {
                checked = ((CheckItem) item).isChecked();
            }
            subTitle.setText(sub);
            // A null or empty subtitle hides the line.
            subTitle.setVisibility(sub == null || sub.isEmpty() ? View.GONE : View.VISIBLE);
            // The arrow needs both flags; for example, a ClickItem with showArrow true but
            // clickable false shows no arrow.
            arrow.setVisibility(showArrow && clickable ? View.VISIBLE : View.GONE);
            // A check mark shows for a checked CheckItem or a status equal to
            // CheckClickItem.CHECK_STATUS.ON.
            check.setVisibility(checked || status == CheckClickItem.CHECK_STATUS.ON ? View.VISIBLE : View.GONE);
            dot.setVisibility(status == ButtonMessageItem.CHECK_STATUS.ON ? View.VISIBLE : View.GONE);
            progress.setVisibility(item instanceof UpdateItem ? View.VISIBLE : View.GONE);
            if (item instanceof UpdateItem) {
                // The progress is shown as a percentage, so 40 becomes "40%".
                progress.setText(((UpdateItem) item).getProgress() + "%");
            }
            boolean hasSwitch = item instanceof SwitchItem || item instanceof SwitchWithSubItem;
            switchButton.setVisibility(hasSwitch ? View.VISIBLE : View.GONE);
            // Clearing first keeps setChecked on a reused holder from firing the previous item's
            // listener, which would report a switch the user never made.
            switchButton.setOnCheckedChangeListener(null);
            if (hasSwitch) {
                // If an item were both a SwitchItem and a SwitchWithSubItem, SwitchItem's state
                // wins.
                switchButton.setChecked(item instanceof SwitchItem ? ((SwitchItem) item).isOpen() : ((SwitchWithSubItem) item).isOpen());
                switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mListener.onSwitched(item.getId(), isChecked);
                    }
                });
            } else if (item instanceof CheckItem) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap always reports checked as true, so a CheckItem never unchecks
                        // itself from here.
                        mListener.onChecked(item.getId(), true);
                    }
                });
            } else if (clickable) {
                // Other clickable rows report a plain click. Non-clickable rows keep the null
                // listener set in bind.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onClick(item.getId());
                    }
                });
            }
        }
    }
}
