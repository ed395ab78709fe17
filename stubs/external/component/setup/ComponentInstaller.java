// Stand-in for the external component installer (package external.component.setup, not in this tree nor in any
// registry): the hook BaseApplication calls in every process to install an add-on component shipped outside the
// app's code. Nothing is shipped here, so it skips nothing and installs nothing.
package external.component.setup;

import android.app.Application;
import android.content.Context;

public final class ComponentInstaller {

    private ComponentInstaller() {
    }

    public static boolean shouldSkip(Context context) {
        return false;
    }

    public static void install(Application application) {
    }
}
