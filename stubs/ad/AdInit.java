// Stand-in for the book-store app's ad SDK entry (ad.AdInit, outside SDK, not served): no ads here.
package ad;

import android.content.Context;

public class AdInit {

    public static void init(Context context) {
    }
}
