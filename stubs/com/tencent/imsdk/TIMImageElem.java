// Stand-in for the Tencent IM SDK (com.tencent.imsdk): image element (local file).
package com.tencent.imsdk;

public class TIMImageElem extends TIMElem {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Image;
    }
}
