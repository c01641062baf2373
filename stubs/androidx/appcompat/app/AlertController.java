// Stand-in for appcompat's AlertController: the dialog's title, icon and list, read by AlertDialog when it shows, with what the builder collects, the list's item-click listener and views.
package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Holds the dialog's title, icon and list as plain fields that AlertDialog's onCreate reads
 * directly.
 */
public class AlertController {
    public final Dialog mDialog;
    public CharSequence mTitle;
    public ListView mListView;
    public int mIconId;
    public Drawable mIcon;
    public ImageView mIconView;
    public TextView mTitleView;
    public View mCustomTitleView;
    public ListAdapter mAdapter;
    public int mCheckedItem = -1;
    /**
     * These layout ids are fixed here, unlike appcompat, which reads these layouts from the dialog
     * theme's AlertDialog style attributes.
     */
    public int mListLayout = com.peltario.deviceinfo.R.layout.select_dialog_list;
    public int mSingleChoiceItemLayout = android.R.layout.simple_list_item_single_choice;
    public int mListItemLayout = android.R.layout.simple_list_item_1;

    /**
     * Takes only the dialog, unlike appcompat's constructor, which also takes a context and the
     * dialog's window.
     */
    public AlertController(Dialog dialog) {
        mDialog = dialog;
    }

    public static class RecycleListView extends ListView {
        public RecycleListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    // What the dialog builder collects.
    public static class AlertParams {
        public final Context mContext;
        public final LayoutInflater mInflater;
        public Drawable mIcon;
        public CharSequence mTitle;
        public View mCustomTitleView;
        public DialogInterface.OnKeyListener mOnKeyListener;
        public ListAdapter mAdapter;
        public DialogInterface.OnClickListener mOnClickListener;
        public boolean mIsSingleChoice;
        public int mCheckedItem = -1;

        public AlertParams(Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(context);
        }
    }

    // An ArrayAdapter over the dialog's items.
    public static class CheckedItemAdapter extends ArrayAdapter<CharSequence> {
        public CheckedItemAdapter(Context context, int resource, int textViewResourceId, CharSequence[] objects) {
            super(context, resource, textViewResourceId, objects);
        }
    }

    // The list's item-click listener: reports the position, dismisses unless single-choice.
    public static class ListItemClickListener implements AdapterView.OnItemClickListener {
        private final AlertParams params;
        private final AlertController controller;

        public ListItemClickListener(AlertParams params, AlertController controller) {
            this.params = params;
            this.controller = controller;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            params.mOnClickListener.onClick(controller.mDialog, position);
            if (!params.mIsSingleChoice) {
                controller.mDialog.dismiss();
            }
        }
    }
}
