// Stand-in for the NetEase QiYu customer-service SDK (com.qiyukf.unicorn), which no registry serves: only the members the app calls.
package com.qiyukf.unicorn.api;

public class YSFOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public boolean isDefaultLoadMsg = true;
    public QuickEntryListener quickEntryListener;
}
