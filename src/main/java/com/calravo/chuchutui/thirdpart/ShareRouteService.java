package com.calravo.chuchutui.thirdpart;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.priletor.basebusiness.service.ShareService;

/**
 * Registered with ARouter at "/service/share"; init does nothing, so the service needs no setup.
 */
@Route(name = "share", path = "/service/share")
public class ShareRouteService implements ShareService {

    @Override
    public void init(Context context) {
    }
}
