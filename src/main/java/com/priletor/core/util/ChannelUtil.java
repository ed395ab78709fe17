/*
 * Returns the distribution channel that Walle reads from the installed package. It falls back to a
 * fixed default when the application instance is not yet set or no channel is found.
 */
package com.priletor.core.util;

import com.priletor.core.BaseApplication;
import com.calravo.core.utils.string.StringUtils;
import com.meituan.android.walle.WalleChannelReader;

public class ChannelUtil {
    public static String getChannel() {

        String channel = "QD_yyb";

        // Before the application instance exists, the default is returned without reading the
        // package.
        if (BaseApplication.getInstance() == null) {
            return channel;
        }

        String walleChannel = WalleChannelReader.getChannel(BaseApplication.getInstance());
        if (StringUtils.isEmpty(walleChannel)) {
            walleChannel = channel;
        }

        return walleChannel;
    }
}
