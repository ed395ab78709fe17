/*
 * Fills DialogActivity's tips from the launching intent's "im_dialog_tips" string extra when
 * ARouter's inject runs, after first looking up ARouter's SerializationService.
 */
package com.calravo.chuchutui.im.widget.dialog;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DialogActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);

        // The target must be a DialogActivity; any other type makes this cast throw
        // ClassCastException.
        DialogActivity substitute = (DialogActivity)target;
        substitute.tips = substitute.getIntent().getStringExtra("im_dialog_tips");
    }
}
