/*
 * Checks template-to-path lookup: known templates give their paths and an unknown one gives
 * "/home/". The two getPathOrDefault cases show that a default of "/web/" is returned, while
 * "/other/" still yields "/home/".
 */
package com.priletor.basebusiness.route;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RouteUtilsTest {

    @Test
    public void templatesResolveToTheirPathsAndUnknownOnesGoHome() {
        assertEquals("/web/", RouteUtils.getPath("WEB"));
        assertEquals("/microshop/product_detail", RouteUtils.getPath("PRODUCT_MATERIAL"));
        assertEquals("/home/", RouteUtils.getPath("NO_SUCH_TEMPLATE"));
        assertEquals("/web/", RouteUtils.getPathOrDefault("NO_SUCH_TEMPLATE", "/web/"));
        assertEquals("/home/", RouteUtils.getPathOrDefault("NO_SUCH_TEMPLATE", "/other/"));
    }
}
