package com.tuya.smart.uispecs.component.recyclerView.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;

/**
 * A list whose rows can be dragged to a new place; dragging starts when a row asks for it.
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    private final ItemTouchHelper mItemTouchHelper;
    private OnItemMoveListener mOnItemMoveListener;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(RecyclerView recyclerView, ViewHolder from, ViewHolder to) {
                if (mOnItemMoveListener != null) {
                    mOnItemMoveListener.onItemMove(from.getAdapterPosition(), to.getAdapterPosition());
                }
                getAdapter().notifyItemMoved(from.getAdapterPosition(), to.getAdapterPosition());
                return true;
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public void onSwiped(ViewHolder viewHolder, int direction) {
            }
        });
        mItemTouchHelper.attachToRecyclerView(this);
    }

    public void startDrag(ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }

    public void setOnItemMoveListener(OnItemMoveListener listener) {
        mOnItemMoveListener = listener;
    }

    /** Told when a dragged row moves from one position to another, before the list shows it there. */
    public interface OnItemMoveListener {
        void onItemMove(int fromPosition, int toPosition);
    }
}
