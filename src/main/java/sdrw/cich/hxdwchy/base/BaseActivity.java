/*
 * Base for screens. onCreate stores the activity as context, sets the subclass's layout and binds
 * ButterKnife views. It registers with EventBus only when a public method carries @Subscribe, then
 * calls initView last, so subclasses can use bound views and receive events there. onDestroy
 * undoes these steps: it closes the loading dialog, unregisters and unbinds. It also offers a
 * single loading dialog, short self-closing tips and toasts.
 */
package sdrw.cich.hxdwchy.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base of every screen: sets the layout from getLayoutId(), binds the views, registers the screen
 * with EventBus when it subscribes to events, then calls initView().
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set in onCreate before initView, so subclasses can already use it there.
     */
    protected Activity context;
    private Unbinder unbinder;
    private QMUITipDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The order matters: the layout must exist before ButterKnife binds its views, and binding
        // must happen before initView uses them.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // EventBus throws when registering an object with no @Subscribe methods; this check lets
        // screens that listen to nothing skip registration.
        if (subscribesToEvents()) {
            EventBus.getDefault().register(this);
        }
        initView();
    }

    private boolean subscribesToEvents() {
        // getMethods() returns public methods only, inherited ones included, which are the methods
        // EventBus accepts as subscribers.
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    public void showLoading(String message) {
        // Closing any earlier dialog first keeps at most one loading dialog open and none left
        // untracked.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(message)
                .create();
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /** A short tip over the screen that closes itself; the view only times its closing. */
    public static void showTip(Context context, View view, String message, int iconType) {
        QMUITipDialog tip = new QMUITipDialog.Builder(context)
                .setIconType(iconType)
                .setTipWord(message)
                .create();
        tip.show();
        // Closes the tip 1500 ms later through the view's message queue.
        view.postDelayed(tip::dismiss, 1500);
    }

    public void showErrorTip(View view, String message) {
        showTip(this, view, message, QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    public void showInfoTip(View view, String message) {
        showTip(this, view, message, QMUITipDialog.Builder.ICON_TYPE_INFO);
    }

    public void showSuccessTip(View view, String message) {
        showTip(this, view, message, QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
    }

    public void showTip(View view, String message) {
        showTip(this, view, message, QMUITipDialog.Builder.ICON_TYPE_NOTHING);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** Shows what the screen is busy with for a moment; an empty text shows the busy sign alone. */
    public void setStatusText(String text) {
        showTip(this, getWindow().getDecorView(), TextUtils.isEmpty(text) ? null : text,
                QMUITipDialog.Builder.ICON_TYPE_LOADING);
    }

    @Override
    public void onBackPressed() {
        doOnBackPressed();
    }

    /**
     * Subclasses override this to change what back does; the default keeps the platform behaviour.
     */
    protected void doOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        // Registration was conditional, so unregistering checks first.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
