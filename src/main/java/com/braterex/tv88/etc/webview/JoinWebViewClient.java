/*
 * Shows a shared progress dialog while a page in the WebView loads. It hides the dialog when
 * loading finishes or an error is reported, so each page start is paired with one of those two
 * ends.
 */
package com.braterex.tv88.etc.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.braterex.tv88.etc.component.ProgressDialogManager;

/**
 *
 *      ·   이용약관, 제휴서비스 약관 화면에 표시용 Web view
 *
 * */
public class JoinWebViewClient extends WebViewClient {

    public JoinWebViewClient(Context context){

        this.context = context;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

        ProgressDialogManager.getInstance().show(context, "");
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        super.onPageFinished(view, url);
        ProgressDialogManager.getInstance().dismiss();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

        super.onReceivedError(view, request, error);
        ProgressDialogManager.getInstance().dismiss();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // Returning false lets the WebView load the link in place instead of handing it to another
        // app.
        return false;
    }

    private Context context;
}
