// Stand-in for appcompat's AlertController.CheckedItemAdapter: an ArrayAdapter over the dialog's items.
package i;

import android.content.Context;
import android.widget.ArrayAdapter;

public class d_2 extends ArrayAdapter<CharSequence> {
    public d_2(Context context, int resource, int textViewResourceId, CharSequence[] objects) {
        super(context, resource, textViewResourceId, objects);
    }
}
