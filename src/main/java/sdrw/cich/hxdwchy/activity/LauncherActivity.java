/*
 * Launch screen that fetches ad settings from a server, stores them in AdConfig's static fields
 * and then either shows a splash ad or goes straight to MainActivity. initView chooses one of two
 * config requests. Each retries on error, sharing retryCount, and then calls scheduleMain. After
 * 500 ms scheduleMain runs initAdSdk, which sets up analytics and the ad SDK unless ads are
 * closed. On SDK success it loads a splash ad if AdConfig.showSplash is set. Every exit, whether
 * ads are closed, init fails, the ad fails or the ad closes, ends in navigateToMain, which starts
 * MainActivity and finishes this screen.
 */
package sdrw.cich.hxdwchy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.DisposableObserver;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

import java.util.Map;

import sdrw.cich.hxdwchy.MainActivity;
import sdrw.cich.hxdwchy.R;
import sdrw.cich.hxdwchy.ad.AdActivity;
import sdrw.cich.hxdwchy.ad.AdConfig;
import sdrw.cich.hxdwchy.ad.AdPreferences;
import sdrw.cich.hxdwchy.ad.ScreenUtils;
import sdrw.cich.hxdwchy.base.BaseActivity;
import sdrw.cich.hxdwchy.entity.AdConfigModel;

/**
 * 启动页面
 */
public class LauncherActivity extends BaseActivity {

  @BindView(R.id.mSplashContainer)
  FrameLayout mSplashContainer;

  /**
   * Shared by both request methods. Starting at 1, errors raise it to 2 and then 3 while retrying,
   * and the third error (count 3 > 2) moves on. That makes at most three requests.
   */
  private int retryCount = 1;

  /**
   * Clearing the container removes any splash view before the activity finishes.
   */
  private void navigateToMain() {
    startActivity(new Intent(LauncherActivity.this, MainActivity.class));
    if (mSplashContainer != null) {
      mSplashContainer.removeAllViews();
    }
    finish();
  }


  /**
   * 网络请求渠道配置并初始化广告SDK
   */
  private void fetchAdConfigByChannel() {
    // Posts the channel's config key; the reply fills the same AdConfig fields as fetchAdConfig,
    // minus the per-store values.
    RxHttpFormParam req = RxHttp.postForm("api/queryConfigByKey");
    req.add("key", AdConfig.getConfigKey());
    req.asClass(AdConfigModel.class).to(RxLife.toMain(this))
        .subscribe(new DisposableObserver<AdConfigModel>() {
          @Override
          public void onComplete() {
          }

          @Override
          public void onNext(AdConfigModel data) {
            Log.i("广告TAG", "http--" + data.toString());
            // A non-200 reply skips the config parsing, and only closeAd decides adClosed.
            if (data.getCode() == 200) {
              Map<String, String> config = data.getObj();
              if (config != null) {
                String status = config.get("status");
                String channelVersion = config.get(getString(R.string.channel));
                // 渠道的审核版本与1.0.0一致时关闭广告
                if ("0".equals(status) && "1.0.0".equalsIgnoreCase(channelVersion)) {
                  AdConfig.adClosed = true;
                }
                AdConfig.setBaidu(config.get("baidu"));

                // 接口控制关闭广告
                if (data.getCloseAd() == 1) {
                  AdConfig.adClosed = true;
                }
                // The server vacation value is the default mode; an adMode of "1" to "5" in the config
                // overrides it, and any other value leaves the default.
                AdConfig.adMode = data.getVacation();

                String adMode = config.get("adMode");
                if ("1".equals(adMode)) {
                  AdConfig.adMode = 1;
                } else {
                  if ("2".equals(adMode)) {
                    AdConfig.adMode = 2;
                  } else {
                    if ("3".equals(adMode)) {
                      AdConfig.adMode = 3;
                    } else {
                      if ("4".equals(adMode)) {
                        AdConfig.adMode = 4;
                      } else {
                        if ("5".equals(adMode)) {
                          AdConfig.adMode = 5;
                        }
                      }
                    }
                  }
                }

                String adDelay = config.get("adDelay");
                if (!TextUtils.isEmpty(adDelay)) {
                  try {
                    // adDelay is given in minutes: "2" becomes 2 × 60 × 1000 = 120000 ms. A
                    // non-numeric value is logged and leaves the old delay in place.
                    AdActivity.adDelayMillis = Integer.parseInt(adDelay) * 60 * 1000;
                  } catch (NumberFormatException e) {
                    e.printStackTrace();
                  }

                }

                String zolContent = config.get("zol");
                // Evaluates as (zol empty AND adMode ≠ 3) OR splash disabled. Example: zol "x",
                // adMode 1 and splash enabled gives false, so no splash ad is loaded.
                if (TextUtils.isEmpty(zolContent) && AdConfig.adMode != 3
                    || !AdConfig.isSplashEnabled()) {
                  AdConfig.showSplash = true;
                } else {
                  AdConfig.showSplash = false;
                }
              } else {
                // With no config map, closeAd alone sets adClosed, overwriting any earlier value.
                if (data.getCloseAd() == 1) {
                  AdConfig.adClosed = true;
                } else {
                  AdConfig.adClosed = false;
                }
              }

            } else {
              if (data.getCloseAd() == 1) {
                AdConfig.adClosed = true;
              } else {
                AdConfig.adClosed = false;
              }
            }

            // Every reply, whatever its code, leads to scheduleMain.
            scheduleMain();
          }

          @Override
          public void onError(Throwable throwable) {

            // Only errors are retried; after the third failed request the app continues with
            // whatever AdConfig already holds.
            if (retryCount > 2) {
              scheduleMain();
            } else {
              retryCount = retryCount + 1;
              fetchAdConfigByChannel();
            }

          }
        });

  }

  /**
   * UMeng初始化
   */
  private void initUmeng() {
    // Analytics is registered with the channel string as its channel name, and PageMode.AUTO
    // records page views automatically.
    UMConfigure.init(
        this,
        AdConfig.umengAppKey,
        getString(R.string.channel),
        UMConfigure.DEVICE_TYPE_PHONE,
        "");
    // 选用PAGE统计模式
    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
  }

  /**
   * 广告SDK初始化
   */
  private void initAdSdk() {
    // When ads are closed, analytics and the ad SDK are skipped and the app goes straight to
    // MainActivity.
    if (!AdConfig.adClosed) {
      // 初始化SDK
      initUmeng();
      Log.i("广告TAG", "开始初始化");

      // Both SDK callbacks hand navigation to runOnUiThread, since it touches views and starts an
      // activity.
      AdPreferences.init(new TTAdSdk.Callback() {
        @Override
        public void fail(int code, String message) {
          Log.i("广告TAG", "初始化失败");
          // A failed SDK init closes ads for the rest of the process.
          AdConfig.adClosed = true;
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              LauncherActivity.this.navigateToMain();
            }
          });

        }

        @Override
        public void success() {
          Log.i("广告TAG", "初始化成功");
          if (AdConfig.showSplash) {
            LauncherActivity.this.loadSplashAd();

          } else {
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                LauncherActivity.this.navigateToMain();
              }

            });

          }

        }
      });
    } else {
      navigateToMain();
    }
  }

  private void loadSplashAd(){
    // A splash ad can only be requested once the SDK reports that it is initialised.
    if (!AdPreferences.isInitialized()) {
      return;
    }

    DisplayMetrics displayMetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
    // The screen size is given to the ad SDK twice: in dp as the rendered view size and in px as
    // the image size.
    int splashAdWidthPx = ScreenUtils.getScreenWidthPx(this);
    int splashAdHeightPx = ScreenUtils.getScreenHeightPx(this);
    float splashAdWidthDp = ScreenUtils.getScreenWidthDp(this);
    float splashAdHeightDp = ScreenUtils.px2dp(this, splashAdHeightPx);

    AdSlot adSlot = new AdSlot.Builder()
        .setCodeId(AdConfig.getSplashCodeId())
        /**  当为splash时，请务必调用该方法设置期望的宽高，单位为 dp*/
        .setExpressViewAcceptedSize(splashAdWidthDp, splashAdHeightDp)
        /**  开屏图片期望的宽高，单位为 px*/
        .setImageAcceptedSize(splashAdWidthPx, splashAdHeightPx)
        .setAdLoadType(TTAdLoadType.LOAD)
        .build();

    TTAdNative adNative = AdPreferences.getAdManager().createAdNative(this);

    adNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
      // Nothing happens on load; the ad is shown only once it has rendered.
      @Override
      public void onSplashLoadSuccess(CSJSplashAd splashAd) {

      }

      @Override
      public void onSplashLoadFail(CSJAdError csjAdError) {
        Log.d("广告TAG", "onSplashLoadFail--"+csjAdError.getCode()+"--"+csjAdError.getMsg());
        LauncherActivity.this.navigateToMain();
      }

      @Override
      public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
        if (csjSplashAd == null) {
          return;
        }

        // The container is made visible before the ad view goes into it; closing the ad continues
        // to MainActivity.
        mSplashContainer.setVisibility(View.VISIBLE);
        //Initiative:display the view on your own exhibition area
        csjSplashAd.showSplashView(mSplashContainer);
        csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
          @Override
          public void onSplashAdShow(CSJSplashAd csjSplashAd) {
            Log.d("广告TAG","onAdShow");

          }

          @Override
          public void onSplashAdClick(CSJSplashAd csjSplashAd) {
            Log.d("广告TAG","onAdClicked");
          }

          @Override
          public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
            LauncherActivity.this.navigateToMain();
          }
        });
      }

      @Override
      public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {

        Log.d("广告TAG","csjAdError-:"+csjAdError.getCode()+"---"+csjAdError.getMsg());
        // A render failure moves on to MainActivity, just like a load failure.
        LauncherActivity.this.navigateToMain();
      }
    }, 5000);

  }
  /**
   * 网络请求应用配置并初始化广告SDK
   */
  private void fetchAdConfig() {

    // Uses a fixed key and also stores the app name and per-store values from the reply.
    RxHttpFormParam req = RxHttp.postForm("api/queryConfigByKey");
    req.add("key", "sdrw.cich.hxdwchy");
    req.asClass(AdConfigModel.class).to(RxLife.toMain(this))
        .subscribe(new DisposableObserver<AdConfigModel>() {
          @Override
          public void onComplete() {
          }

          @Override
          public void onNext(AdConfigModel data) {
            if (data.getCode() == 200) {
              Map<String, String> config = data.getObj();
              if (config != null) {
                AdConfig.setAppName(config.get("appName"));
                AdConfig.setHuawei(config.get("huawei"));
                AdConfig.setVivo(config.get("vivo"));
                AdConfig.setXiaomi(config.get("xiaomi"));
                AdConfig.setOppo(config.get("oppo"));
                AdConfig.setThree(config.get("three"));
                AdConfig.setBaidu(config.get("baidu"));


                // 接口控制关闭广告
                if (data.getCloseAd() == 1) {
                  AdConfig.adClosed = true;
                }
                // The server's vacation value is the default mode; an adMode of "1" to "5" in the
                // config overrides it.
                AdConfig.adMode = data.getVacation();

                String adMode = config.get("adMode");
                if ("1".equals(adMode)) {
                  AdConfig.adMode = 1;
                } else {
                  if ("2".equals(adMode)) {
                    AdConfig.adMode = 2;
                  } else {
                    if ("3".equals(adMode)) {
                      AdConfig.adMode = 3;
                    } else {
                      if ("4".equals(adMode)) {
                        AdConfig.adMode = 4;
                      } else {
                        if ("5".equals(adMode)){
                          AdConfig.adMode = 5;
                        }
                      }
                    }
                  }
                }

                String adDelay = config.get("adDelay");
                if (!TextUtils.isEmpty(adDelay)) {
                  try {
                    // Minutes become milliseconds, as in fetchAdConfigByChannel.
                    AdActivity.adDelayMillis = Integer.parseInt(adDelay) * 60 * 1000;
                  } catch (NumberFormatException e) {
                    e.printStackTrace();
                  }
                }

                String zolContent = config.get("zol");
                // Same splash rule as fetchAdConfigByChannel: (zol empty AND adMode ≠ 3) OR splash
                // disabled.
                if (TextUtils.isEmpty(zolContent) && AdConfig.adMode != 3
                    || !AdConfig.isSplashEnabled()) {
                  AdConfig.showSplash = true;
                } else {
                  AdConfig.showSplash = false;
                }

              } else {
                if (data.getCloseAd() == 1) {
                  AdConfig.adClosed = true;
                } else {
                  AdConfig.adClosed = false;
                }
              }

            } else {
              if (data.getCloseAd() == 1) {
                AdConfig.adClosed = true;
              } else {
                AdConfig.adClosed = false;
              }
            }

            // Reached for every reply, successful or not.
            scheduleMain();
          }

          @Override
          public void onError(Throwable throwable) {

            // Same retry rule as the channel request, using the shared counter.
            if (retryCount > 2) {
              scheduleMain();
            } else {
              retryCount = retryCount + 1;
              fetchAdConfig();
            }

          }
        });
  }

  /**
   * 延时后初始化广告SDK或直接进入首页
   */
  private void scheduleMain() {
    Log.i("广告TAG", "showMain--" + AdConfig.adClosed);
    // Without a splash code id no splash ad can load, so ads are closed and initAdSdk goes
    // straight to MainActivity.
    if (TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
      AdConfig.adClosed = true;
    }
    // The Handler posts to the looper of the calling thread; the replies arrive on the main thread
    // through RxLife.toMain.
    new Handler()
        .postDelayed(
            () -> initAdSdk(),
            500
        );
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_launcher;
  }

  @Override
  protected void initView() {

    // If the launcher is brought to the front of an existing task, it closes at once instead of
    // running the startup flow again.
    if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
      finish();
      return;
    }

    //重新显示广告
    AdActivity.lastShowTime = 0;
    AdActivity.lastPauseTime = 0;
    AdActivity.canShowAd = true;

    // A config key of "1" or an empty splash code id selects the app-level request; otherwise the
    // channel request runs.
    if ("1".equals(AdConfig.getConfigKey()) || TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
      fetchAdConfig();
    } else {
      Log.i("广告TAG", "开始InitAdConfig");
      fetchAdConfigByChannel();
    }
  }

  @Override
  public void finish() {
    super.finish();
    // Turns off the exit animation so the switch to the next screen shows no transition.
    overridePendingTransition(0, 0);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // The no-title feature and fullscreen flags are set before super.onCreate, because
    // requestWindowFeature must be called before any content view is set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN
    );
    super.onCreate(savedInstanceState);

  }

  @Override
  protected void onPause() {
    super.onPause();
    // The analytics pause and resume calls are paired so that session time is counted while this
    // screen is in front.
    MobclickAgent.onPause(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }
}
