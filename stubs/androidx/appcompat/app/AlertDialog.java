// Stand-in for appcompat's AlertDialog: shows the controller's title, icon or custom title, and its list.
package i;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class f extends Dialog {
    public final e_2 i_3;

    public f(Context context, int themeResId) {
        super(context, i(context, themeResId));
        i_3 = new e_2(this);
    }

    /** Returns resid as given, or for 0 the context theme's alert-dialog theme. */
    public static int i(Context context, int resid) {
        if (resid != 0) {
            return resid;
        }
        TypedValue out = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.alertDialogTheme, out, true);
        return out.resourceId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        e_2 c = i_3;
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        if (c.o != null) {
            root.addView(c.o);
        } else {
            LinearLayout header = new LinearLayout(getContext());
            c.l = new ImageView(getContext());
            c.l.setImageDrawable(c.k);
            c.l.setVisibility(c.k != null ? View.VISIBLE : View.GONE);
            c.m = new TextView(getContext());
            c.m.setText(c.d);
            header.addView(c.l);
            header.addView(c.m);
            root.addView(header);
        }
        if (c.e != null) {
            c.e.setAdapter(c.p);
            if (c.q > -1) {
                c.e.setItemChecked(c.q, true);
            }
            root.addView(c.e);
        }
        setContentView(root);
    }
}
