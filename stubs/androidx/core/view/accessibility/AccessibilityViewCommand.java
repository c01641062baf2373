// Stand-in for androidx.core's AccessibilityViewCommand: acts on a View, true when handled; the code passes no command arguments.
package androidx.core.view.accessibility;

import android.view.View;

public interface AccessibilityViewCommand {
    /**
     * Unlike androidx, perform takes no CommandArguments.
     */
    boolean perform(View view);
}
