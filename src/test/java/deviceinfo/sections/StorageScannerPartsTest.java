package deviceinfo.sections;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;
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

    private i.f show(boolean single, View customTitle) {
        StorageScanner s = new StorageScanner(app);
        i.b_2 p = (i.b_2) s.owner;
        p.d = "Pick";
        p.e = customTitle;
        p.g = new ArrayAdapter<>(app, android.R.layout.simple_list_item_1, new String[] {"a", "b", "c"});
        p.h = (d, which) -> clicks.add(which);
        p.i = single;
        p.j = single ? 0 : -1;
        i.f d = s.buildDialog();
        d.show();
        return d;
    }

    @Test
    public void dialogShowsTitleAndListAndClickDismisses() {
        i.f d = show(false, null);
        assertEquals("Pick", d.i_3.m.getText().toString());
        assertTrue(d.i_3.e.isShown());
        assertEquals(3, d.i_3.e.getCount());
        d.i_3.e.performItemClick(null, 1, 1);
        assertEquals(List.of(1), clicks);
        assertFalse(d.isShowing());
    }

    @Test
    public void singleChoiceStaysOpenAndCustomTitleReplacesTitle() {
        i.f d = show(true, null);
        assertEquals(0, d.i_3.e.getCheckedItemPosition());
        d.i_3.e.performItemClick(null, 2, 2);
        assertEquals(List.of(2), clicks);
        assertTrue(d.isShowing());
        assertEquals(2, d.i_3.e.getCheckedItemPosition());

        TextView custom = new TextView(app);
        i.f c = show(false, custom);
        assertTrue(custom.isShown());
        assertNull(c.i_3.m);
        assertNull(c.i_3.d);
    }

    @Test
    public void bottomSheetCommandSetsState() {
        BottomSheetBehavior<View> behavior = new BottomSheetBehavior<>();
        assertTrue(new StorageScanner(3, behavior).b(new View(app)));
        assertEquals(3, behavior.getState());
    }
}
