// Stand-in for appcompat's AlertController: the dialog's title, icon and list, read by i.f when it shows.
package i;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class e_2 {
    public final Dialog b;
    public CharSequence d;
    public ListView e;
    public int j;
    public Drawable k;
    public ImageView l;
    public TextView m;
    public View o;
    public ListAdapter p;
    public int q = -1;
    public int s = com.peltario.deviceinfo.R.layout.select_dialog_list;
    public int t = android.R.layout.simple_list_item_single_choice;
    public int u = android.R.layout.simple_list_item_1;

    public e_2(Dialog dialog) {
        b = dialog;
    }
}
