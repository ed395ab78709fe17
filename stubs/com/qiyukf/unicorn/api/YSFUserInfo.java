// Stand-in for the NetEase QiYu customer-service SDK (com.qiyukf.unicorn), which no registry serves: only the members the app calls.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}
