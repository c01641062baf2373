// Stand-in for Material's BottomSheetBehavior: only holds the sheet state.
package com.google.android.material.bottomsheet;

import android.view.View;

public class BottomSheetBehavior<V extends View> {
    private int state;

    /** Sets the sheet state. */
    public void setState(int state) {
        // Stored as given; Material rejects dragging and settling states and moves the sheet.
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
