// Stand-in for androidx.core's AccessibilityViewCommand-like callback: acts on a View, true when handled.
package Q;

import android.view.View;

public interface s_2 {
    boolean b(View view);
}
