/*
 * A FrameLayout holding one RecyclerView laid out as a four-column vertical staggered grid,
 * intended to display picked Photo items. The constructors chain down to the three-argument one,
 * which builds the grid first and then runs the attribute and listener setup steps. getPhotos
 * exposes the photos field directly.
 */
package com.priletor.photopicker.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.priletor.photopicker.entity.Photo;

import java.util.ArrayList;

public class MultiPickResultView extends FrameLayout {
    ArrayList<Photo> photos;
    RecyclerView recyclerView;

    public MultiPickResultView(Context context) {
        this(context, null);
    }

    public MultiPickResultView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiPickResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The RecyclerView is created before the other setup steps, so they can refer to it.
        initRecyclerView(context, attrs);
        initAttributes(context, attrs);
        initListeners(context, attrs);
    }

    private void initListeners(Context context, AttributeSet attrs) {

    }

    private void initAttributes(Context context, AttributeSet attrs) {

    }

    private void initRecyclerView(Context context, AttributeSet attrs) {
        // The child RecyclerView receives the same attribute set that was given to this view.
        recyclerView = new RecyclerView(context, attrs);
        // Four spans laid out in vertical order.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        addView(recyclerView);
    }

    public ArrayList<Photo> getPhotos() {
        return photos;
    }


}
