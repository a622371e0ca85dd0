/*
 * Turns raw touches on a RecyclerView into item click and long-press callbacks. attach builds a
 * helper whose GestureDetectorCompat is fed every event through an OnItemTouchListener registered
 * on the list. The detector's single-tap-up and long-press hooks find the child under the touch
 * point and report its holder and adapter position to OnItemTouchEvent. The registered listener
 * keeps the helper alive, so callers need hold no reference.
 */
package com.tuya.smart.group.device.management.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class HoldTouchHelper {
    private GestureDetectorCompat gestureDetector;

    private RecyclerView recyclerView;
    private OnItemTouchEvent itemTouchEvent;

    private HoldTouchHelper(RecyclerView recyclerView, OnItemTouchEvent event) {
        this.recyclerView = recyclerView;
        this.itemTouchEvent = event;


        GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // With no callback the tap is still reported as consumed, but nothing is
                // dispatched.
                if (itemTouchEvent == null) {
                    return true;
                }
                View view = HoldTouchHelper.this.recyclerView.findChildViewUnder(e.getX(), e.getY());
                // A touch over empty space between or after items finds no child and is not
                // reported.
                if (view != null) {
                    RecyclerView.ViewHolder holder = HoldTouchHelper.this.recyclerView.getChildViewHolder(view);
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while adapter
                    // changes await layout, so receivers should check it.
                    itemTouchEvent.onItemClick(HoldTouchHelper.this.recyclerView, holder, holder.getAdapterPosition());
                }

                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (itemTouchEvent == null) {
                    return;
                }
                View view = HoldTouchHelper.this.recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (view != null) {

                    RecyclerView.ViewHolder holder = HoldTouchHelper.this.recyclerView.getChildViewHolder(view);
                    itemTouchEvent.onItemLongPress(HoldTouchHelper.this.recyclerView, holder, holder.getAdapterPosition());
                }
            }
        };


        gestureDetector = new GestureDetectorCompat(this.recyclerView.getContext(), gestureListener);
        this.recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {


            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

                gestureDetector.onTouchEvent(e);


                // Returning false only observes the stream: the RecyclerView still scrolls and its
                // children still get their touches.
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

                gestureDetector.onTouchEvent(e);
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

    }

    /**
     * Each call registers another listener, so attaching twice to one list delivers each click
     * twice.
     */
    public static void attach(RecyclerView recyclerView, OnItemTouchEvent event) {
        new HoldTouchHelper(recyclerView, event);
    }


    public interface OnItemTouchEvent {
        void onItemLongPress(RecyclerView parent, RecyclerView.ViewHolder holder, int position);

        void onItemClick(RecyclerView parent, RecyclerView.ViewHolder holder, int position);
    }
}
