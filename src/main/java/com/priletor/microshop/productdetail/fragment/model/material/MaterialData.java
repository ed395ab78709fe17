/*
 * Materials page payload that implements PageableData by delegating to its nested Page, and treats
 * a missing Page as the last page. Page carries the paging flag and the next query. MaterialBanner
 * carries a banner image and its link.
 */
package com.priletor.microshop.productdetail.fragment.model.material;

import com.priletor.basebusiness.domain.base.PageableData;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * One page of a product's materials: the rows, a notice, the banner, the paging and the
 * product's share link.
 */
public class MaterialData implements PageableData, Serializable {
    private static final long serialVersionUID = 1L;

    private String alert;
    private List<MaterialItemBean> data_list;
    private Page page;
    /**
     * The product's share link. MaterialModel keeps the value from the last successful page.
     */
    private String share_link;

    public String getShare_link() {
        return share_link;
    }

    public void setShare_link(String share_link) {
        this.share_link = share_link;
    }

    /**
     * False when page is absent or page_has is false, and either case ends further loading.
     */
    @Override
    public boolean hasNextPage() {
        return page != null && page.isPage_has();
    }

    /**
     * Null when page is absent. Otherwise the page's next_query is returned as it is, which may
     * itself be null.
     */
    @Override
    public Map<String, String> getNext_query() {
        return page == null ? null : page.getNext_query();
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public List<MaterialItemBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<MaterialItemBean> data_list) {
        this.data_list = data_list;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    /**
     * Paging block of the response: page_has says whether more follows, and next_query holds the
     * parameters for that request.
     */
    public static class Page implements Serializable {
        private static final long serialVersionUID = 1L;
        private boolean page_has;
        private Map<String, String> next_query;

        public Map<String, String> getNext_query() {
            return next_query;
        }

        public void setNext_query(Map<String, String> next_query) {
            this.next_query = next_query;
        }

        public boolean isPage_has() {
            return page_has;
        }

        public void setPage_has(boolean page_has) {
            this.page_has = page_has;
        }
    }

    /** The banner shown above a product's materials. */
    public static class MaterialBanner implements Serializable {
        private static final long serialVersionUID = 1L;
        private String image;
        /**
         * The banner's link target, stored alongside its image address.
         */
        private String url;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
