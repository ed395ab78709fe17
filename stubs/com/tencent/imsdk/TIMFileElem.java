// Stand-in for the Tencent IM SDK (com.tencent.imsdk): file element (local file and shown name).
package com.tencent.imsdk;

public class TIMFileElem extends TIMElem {
    private String path;
    private String fileName;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.File;
    }
}
