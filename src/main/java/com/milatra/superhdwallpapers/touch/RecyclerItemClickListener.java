/*
 * Turns touches on a RecyclerView into item clicks and long clicks by feeding intercepted events
 * to a GestureDetector and reporting the child under the finger with its adapter position. It
 * watches touches without consuming them, so scrolling and the children's own handlers keep
 * working.
 */
package com.milatra.superhdwallpapers.touch;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.milatra.superhdwallpapers.adapter.WallpaperThumbnailAdapter;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener
{
    private WallpaperThumbnailAdapter.OnItemClickListener listener;
    private GestureDetector gestureDetector;

    public RecyclerItemClickListener(final Context context, final RecyclerView recyclerView, WallpaperThumbnailAdapter.OnItemClickListener listener)
    {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
        {
            // Returning true makes gestureDetector.onTouchEvent report the finger lifting at the
            // end of a tap, the event on which onInterceptTouchEvent fires onItemClick.
            @Override public boolean onSingleTapUp(MotionEvent e)
            {
                return true;
            }

            @Override public void onLongPress(MotionEvent e)
            {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if(child != null && listener != null)
                {
                    listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e)
    {
        View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // The detector sees an event only when a child lies under it and a listener is set,
        // because && stops before onTouchEvent otherwise.
        if(childView != null && listener != null && gestureDetector.onTouchEvent(e))
        {
            // The position is RecyclerView.NO_POSITION (-1) when the view has no current adapter
            // position, and it is passed on unchanged.
            listener.onItemClick(childView, recyclerView.getChildAdapterPosition(childView));
        }
        // Returning false never claims the gesture, so the onTouchEvent below is never called and
        // can stay empty.
        return false;
    }

    @Override public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {}

    @Override public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
}
