// Stand-in for appcompat's AlertDialog: shows the controller's title, icon or custom title, and its list.
package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds its content in code as a vertical layout of header and list, unlike appcompat's
 * AlertDialog, which inflates a themed alert layout.
 */
public class AlertDialog extends Dialog {
    public final AlertController mAlert;

    public AlertDialog(Context context, int themeResId) {
        super(context, resolveDialogTheme(context, themeResId));
        mAlert = new AlertController(this);
    }

    /** Returns resid as given, or for 0 the context theme's alert-dialog theme. */
    public static int resolveDialogTheme(Context context, int resid) {
        if (resid != 0) {
            return resid;
        }
        TypedValue out = new TypedValue();
        // Resolves the platform attribute, unlike appcompat, which resolves its own
        // alertDialogTheme attribute.
        context.getTheme().resolveAttribute(android.R.attr.alertDialogTheme, out, true);
        return out.resourceId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlertController c = mAlert;
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        if (c.mCustomTitleView != null) {
            root.addView(c.mCustomTitleView);
        } else {
            LinearLayout header = new LinearLayout(getContext());
            c.mIconView = new ImageView(getContext());
            c.mIconView.setImageDrawable(c.mIcon);
            c.mIconView.setVisibility(c.mIcon != null ? View.VISIBLE : View.GONE);
            c.mTitleView = new TextView(getContext());
            c.mTitleView.setText(c.mTitle);
            header.addView(c.mIconView);
            header.addView(c.mTitleView);
            root.addView(header);
        }
        if (c.mListView != null) {
            c.mListView.setAdapter(c.mAdapter);
            if (c.mCheckedItem > -1) {
                c.mListView.setItemChecked(c.mCheckedItem, true);
            }
            root.addView(c.mListView);
        }
        setContentView(root);
    }
}
