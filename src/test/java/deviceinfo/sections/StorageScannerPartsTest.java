/*
 * Builds an AlertDialog from the AlertController.AlertParams that a StorageScanner holds, then
 * checks the shown dialog's title and list and how list clicks behave. A further test runs the
 * StorageScanner form that sets a BottomSheetBehavior's state.
 */
package deviceinfo.sections;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StorageScannerPartsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final List<Integer> clicks = new ArrayList<>();

    /**
     * owner is used as the AlertParams that buildDialog() reads, so each field set here reaches
     * the dialog. -1 as the checked item means no row starts checked.
     */
    private AlertDialog show(boolean single, View customTitle) {
        StorageScanner s = new StorageScanner(app);
        AlertController.AlertParams p = (AlertController.AlertParams) s.owner;
        p.mTitle = "Pick";
        p.mCustomTitleView = customTitle;
        p.mAdapter = new ArrayAdapter<>(app, android.R.layout.simple_list_item_1, new String[] {"a", "b", "c"});
        p.mOnClickListener = (d, which) -> clicks.add(which);
        p.mIsSingleChoice = single;
        p.mCheckedItem = single ? 0 : -1;
        AlertDialog d = s.buildDialog();
        d.show();
        return d;
    }

    @Test
    public void dialogShowsTitleAndListAndClickDismisses() {
        AlertDialog d = show(false, null);
        assertEquals("Pick", d.mAlert.mTitleView.getText().toString());
        assertTrue(d.mAlert.mListView.isShown());
        assertEquals(3, d.mAlert.mListView.getCount());
        // In a plain list, a click reports its position to the listener and dismisses the dialog.
        d.mAlert.mListView.performItemClick(null, 1, 1);
        assertEquals(List.of(1), clicks);
        assertFalse(d.isShowing());
    }

    @Test
    public void singleChoiceStaysOpenAndCustomTitleReplacesTitle() {
        AlertDialog d = show(true, null);
        assertEquals(0, d.mAlert.mListView.getCheckedItemPosition());
        // In single-choice mode, the click is reported, the dialog stays open and the check moves
        // to the clicked row.
        d.mAlert.mListView.performItemClick(null, 2, 2);
        assertEquals(List.of(2), clicks);
        assertTrue(d.isShowing());
        assertEquals(2, d.mAlert.mListView.getCheckedItemPosition());

        // When a custom title view is set, it is shown, and neither the default title view nor the
        // title text is kept, even though mTitle was set.
        TextView custom = new TextView(app);
        AlertDialog c = show(false, custom);
        assertTrue(custom.isShown());
        assertNull(c.mAlert.mTitleView);
        assertNull(c.mAlert.mTitle);
    }

    @Test
    public void bottomSheetCommandSetsState() {
        BottomSheetBehavior<View> behavior = new BottomSheetBehavior<>();
        // perform returns true and sets the behavior's state to the 3 the scanner was built with.
        assertTrue(new StorageScanner(3, behavior).perform(new View(app)));
        assertEquals(3, behavior.getState());
    }
}
