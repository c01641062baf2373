// Stand-in for appcompat's AlertParams list item-click listener: reports the position, dismisses unless single-choice.
package i;

import android.view.View;
import android.widget.AdapterView;

public class a_2 implements AdapterView.OnItemClickListener {
    private final b_2 params;
    private final e_2 controller;

    public a_2(b_2 params, e_2 controller) {
        this.params = params;
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        params.h.onClick(controller.b, position);
        if (!params.i) {
            controller.b.dismiss();
        }
    }
}
