/*
 * Shows a web page whose address comes from a string resource, inside a WebView under a titled top
 * bar. initView adds a back button to the top bar, sets the title, configures the WebView settings
 * and then loads the page. A back press first walks back through the WebView's own history and
 * only closes the activity when there is no page to return to. The top-bar button runs the same
 * back logic.
 */
package sdrw.cich.hxdwchy.activity;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import sdrw.cich.hxdwchy.App;
import sdrw.cich.hxdwchy.R;
import sdrw.cich.hxdwchy.ad.AdActivity;
import sdrw.cich.hxdwchy.view.ProgressWebView;

/**
 * 备案信息
 */
public class IcpActivity extends AdActivity   {


  @BindView(R.id.topBar)
  QMUITopBarLayout topBar;
  @BindView( R.id.webView)
  ProgressWebView webView;

  private WebSettings webSettings;


  @Override
  protected int getLayoutId() {
    return R.layout.activity_icp;
  }

  @Override
  protected void initView() {

    topBar.addLeftImageButton(R.mipmap.ic_baseline_arrow_back_ios_24, R.id.topBarBack).setOnClickListener(v->onTopBarClick(v));
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // Makes the WebView draw the whole document rather than only its visible part; the call
      // exists only from Lollipop on, hence the version check.
      WebView.enableSlowWholeDocumentDraw();
    }
    topBar.setTitle("ICP/IP地址/域名信息备案管理系统").setTextColor(Color.BLACK);

    // The settings object is cached in the field before configureWebSettings runs, because that
    // method reads the field and would hit null if the two lines were swapped.
    webSettings = webView.getSettings();
    configureWebSettings();

    webView.setWebChromeClient(new WebChromeClient());
    // The settings are applied before loadUrl, so the first request already uses them.
    webView.loadUrl(App.getInstance().getString(R.string.icp));
  }

  private void configureWebSettings() {
    webSettings.setDefaultTextEncodingName("UTF-8");//设置网页的默认编码格式为UTF-8
    webSettings.setUserAgentString("User-Agent:Android");//设置用户代理
    webSettings.setJavaScriptEnabled(true);//设置支持JavaScript
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//设置JavaScript可否在新窗口打开
    // LOAD_NO_CACHE makes every load fetch from the network instead of reusing cached copies.
    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    webSettings.setDomStorageEnabled(true);//设置DOM Storage是否可用
    webSettings.setDatabaseEnabled(true);
    webSettings.setAllowFileAccess(true);
    webSettings.setSavePassword(true);//设置是否保存密码
    webSettings.setSupportZoom(true);//设置是否支持变焦
    webSettings.setBuiltInZoomControls(true);
    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    webSettings.setUseWideViewPort(true);

  }
  @Override
  protected void doOnBackPressed() {
    // canGoBack is true only when the WebView has an earlier page in its history; otherwise the
    // activity finishes.
    if (webView != null && webView.canGoBack()) {
      webView.goBack();
    } else {
      finish();
    }
  }
  private void onTopBarClick(View view) {
    // The top-bar button reuses the back-press logic, so both paths behave the same.
    doOnBackPressed();
  }

}
