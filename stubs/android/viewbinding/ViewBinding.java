// Stand-in for android.viewbinding.ViewBinding (artifact com.android.databinding:viewbinding), which no registry serves:
// the data binding library's ViewDataBinding implements it.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
