/*
 * Serializable type with no fields, so it carries no data beyond its presence in the payload.
 */
package com.calravo.chuchutui.main.domain;

import java.io.Serializable;

/**
 * The load page entry of the settings payload. Nothing reads its contents.
 */
public class LoadPage implements Serializable {
    private static final long serialVersionUID = 1L;
}
