/*
 * Loads a URL into a WebView, showing a progress dialog until loading passes 60 percent, with
 * caching off and JavaScript on. Links to the starting host load in place, while other hosts go
 * out through an ACTION_VIEW intent. Downloads go to the optional callback.
 */
package com.mobile.core.view;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewHelper {

	public static void showWebView(Context context, final WebView webView, String url) {
		showWebView(context,  webView,  url,  null);
	}
	@SuppressLint("SetJavaScriptEnabled")
	public static void showWebView(Context context, final WebView webView, String url,final  IWebViewdownload  wbdownload) {
		final ProgressDialog  mProgressDialog = new ProgressDialog(context);
			mProgressDialog.setMessage("加载中.....");
			mProgressDialog.show();
			

		WebSettings webSettings = webView.getSettings();
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setJavaScriptEnabled(true);
		webView.addJavascriptInterface(context, "javatojs");
		// The host is captured once, so every later link is compared with the first page. A null
		// url leaves it null.
		final String startHost = url == null ? null : Uri.parse(url).getHost();
		
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// hide the loading dialog once the page is mostly loaded
				if(newProgress>60){
					if(mProgressDialog!=null)mProgressDialog.dismiss();
				}
			}
		});
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (TextUtils.equals(startHost, Uri.parse(url).getHost())) {
					view.loadUrl(url);
				} else {
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						// The context may not be an Activity, so the new-task flag lets the viewer
						// start from it.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						view.getContext().startActivity(intent);
					} catch (ActivityNotFoundException e) {
						// no external app can open this link
					}
				}
				// Returning true marks the link as handled here, whether it was loaded in place or
				// sent out.
				return true;
			}
		});
	
		if( wbdownload!=null)
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
					long contentLength) {
				// Navigates back in the WebView history before the callback receives the URL and
				// size.
				webView.goBack();
				wbdownload.download(url, contentLength);
			}
		}); 
		webView.loadUrl(url);

	}

	public static interface IWebViewdownload{
		public abstract void download(String url, long contentLength);
	}


}
