/*
 * Serializable marker type with no fields of its own, so an instance carries only its type.
 */
package com.calravo.chuchutui.domain;

import java.io.Serializable;

/**
 * The H5 version file (version/cctui_version.json); nothing in the tree reads its fields.
 */
public class ClearCacheData implements Serializable {
    private static final long serialVersionUID = 1L;
}
