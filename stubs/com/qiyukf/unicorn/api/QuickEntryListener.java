// Stand-in for the NetEase QiYu customer-service SDK (com.qiyukf.unicorn), which no registry serves: only the members the app calls.
package com.qiyukf.unicorn.api;

import android.content.Context;

public interface QuickEntryListener {
    void onClick(Context context, String shopId, QuickEntry quickEntry);
}
