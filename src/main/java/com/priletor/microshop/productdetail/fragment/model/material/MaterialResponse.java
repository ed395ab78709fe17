/*
 * Wraps a MaterialData payload; hasNextPage checks data and page for null first, so a missing part
 * reads as no further page instead of throwing.
 */
package com.priletor.microshop.productdetail.fragment.model.material;

import com.priletor.basebusiness.domain.base.BaseResponse;

public class MaterialResponse extends BaseResponse<MaterialData> {
    private static final long serialVersionUID = 1500398163146110260L;

    @Override
    public boolean hasData() {
        return getData() != null;
    }

    public boolean hasNextPage() {
        return hasData() && getData().getPage() != null && getData().getPage().isPage_has();
    }
}
