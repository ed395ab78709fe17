/*
 * Contract a WebView host implements to receive URL override decisions, URL changes, navigation
 * and reload events, page start, progress, finish and error, and the page title and icon.
 */
package com.calravo.chuchutui.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * 识别WebView启动，进度，错误等状态
 * 
 */
public interface WebViewCallback {

	public boolean shouldOverrideUrl(WebView view, String url);

	public void onUrlChanged(String url);

	public void onNavigate(String url);

	public void onReload();
	/**
	 * 加载页面结束
	 */
	public void onPageFinished(WebView view, String url);
	/**
	 * 开始加载页面
	 */
	public void onPageStarted(WebView view, String url, Bitmap favicon);
	/**
	 * 加载页面进度
	 */
	public void onProgressChanged(WebView view, int newProgress);
	/**
	 * 加载页面失败
	 */
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

	//标题/图片
    public void onReceivedTitle(WebView view, String title);
    public void onReceivedIcon(WebView view, Bitmap icon);
}
