package com.calravo.chuchutui.webview.base;

/**
 * Marker interface for Fragment's
 */
public interface FragmentMarker {
}
