/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the "type" extra
 * that start puts in the intent. initView sets up the WebView and its page-finished hook, sets the
 * title, then calls one of two loaders. Each loader posts a form request to api/getPolicyInfo.
 * When the reply's code is 200 it loads a remote page built from the returned page path; otherwise
 * it loads the matching bundled asset file. After each page finishes, two script calls fill in
 * names inside the page.
 */
package sdrw.cich.hxdwchy.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.DisposableObserver;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

import sdrw.cich.hxdwchy.R;

import sdrw.cich.hxdwchy.base.BaseActivity;
import sdrw.cich.hxdwchy.entity.ChannelIdConfig;
import sdrw.cich.hxdwchy.entity.PolicyInfoModel;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    /**
     * Shows the loading indicator, then asks the server which privacy-policy page to show; onNext,
     * onComplete and onError each hide the indicator, so it does not stay up after either a reply
     * or a failure.
     */
    private void loadPrivacyPolicy() {
        // 显示加载效果
        showLoading("加载中...");
        // 请求返回 设置网页
        RxHttpFormParam request = RxHttp.postForm("api/getPolicyInfo");
        request.add("umengid", "sdrw.cich.hxdwchy");
        request.add("channelId", ChannelIdConfig.getValue());
        // RxLife.toMain delivers the callbacks on the main thread and ties the subscription to
        // this activity, so the WebView is touched only from the UI thread.
        request.asClass(PolicyInfoModel.class).to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<PolicyInfoModel>() {

            @Override
            public void onComplete() {
                System.out.println("onComplete");
                // 结束加载
                hideLoading();
            }

            @Override
            public void onNext(PolicyInfoModel value) {
                System.out.println("onNext: " + value);
                // 结束加载
                hideLoading();
                // 设置网页
                if (value.getCode() == 200){
                    webView.loadUrl("http://advert.appserver.example/m/"+value.getObj().getPageUrl());
                }else {
                    webView.loadUrl("file:///android_asset/privacy_policy.html");
                }
            }

            @Override
            public void onError(Throwable e) {
                // 结束加载
                hideLoading();
                System.out.println("onError: " + e.getMessage());
                webView.loadUrl("file:///android_asset/privacy_policy.html");
            }

        });
    }

    /**
     * Same flow as loadPrivacyPolicy with a different umengid value, falling back to the bundled
     * user agreement instead of the privacy policy.
     */
    private void loadUserAgreement(){
        // 显示加载效果
        showLoading("加载中...");
        // 请求返回 设置网页
        RxHttpFormParam request = RxHttp.postForm("api/getPolicyInfo");
        request.add("umengid", "sdrw.cich.hxdwchy.UserRule");
        request.add("channelId", ChannelIdConfig.getValue());
        request.asClass(PolicyInfoModel.class).to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<PolicyInfoModel>() {

            @Override
            public void onComplete() {
                System.out.println("onComplete");
                // 结束加载
                hideLoading();
            }

            @Override
            public void onNext(PolicyInfoModel value) {
                System.out.println("onNext: " + value);
                // 结束加载
                hideLoading();
                // 设置网页
                if (value.getCode() == 200){
                    webView.loadUrl("http://advert.appserver.example/m/"+value.getObj().getPageUrl());
                }else {
                    webView.loadUrl("file:///android_asset/user_agreement.html");
                }
            }

            @Override
            public void onError(Throwable e) {
                // 结束加载
                hideLoading();
                System.out.println("onError: " + e.getMessage());
                webView.loadUrl("file:///android_asset/user_agreement.html");
            }

        });
    }

    @Override
    protected int getLayoutId() {
        return 2131427373;
    }

    @Override
    protected void initView() {
        int type = getIntent().getIntExtra("type",0);

        // 加载网页
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        // JavaScript is switched on above because this hook calls page functions through
        // evaluateJavascript. The calls run after every page load, remote or bundled, and their
        // results are discarded.
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 在页面加载完成后执行参数替换
                webView.evaluateJavascript("setCompany('"+getString(2131689582)+"')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });

                // 替换应用名称
                webView.evaluateJavascript("textModify('"+getString(R.string.app_name)+"')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        });

        // 标题
        if (type == 0){
            // Type 0, which is also the default when the extra is missing, selects the privacy
            // policy; any other value selects the user agreement.
            topBar.setTitle("隐私政策");
            loadPrivacyPolicy();
        }else {
            topBar.setTitle("用户协议");
            loadUserAgreement();
        }

        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Stores type under the "type" extra that initView reads: pass 0 for the privacy policy and
     * any other int for the user agreement.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }
}
