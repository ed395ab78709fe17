/*
 * Injects MaterialPresenter's shareService by building the ARouter route "/service/share" and
 * casting the navigation result to ShareService. The target passed to inject must be a
 * MaterialPresenter, or the cast throws.
 */
package com.priletor.microshop.productdetail.fragment.presenter.material;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.service.ShareService;

public class MaterialPresenter$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        MaterialPresenter substitute = (MaterialPresenter)target;
        substitute.shareService = (ShareService) ARouter.getInstance().build("/service/share").navigation();
    }
}
