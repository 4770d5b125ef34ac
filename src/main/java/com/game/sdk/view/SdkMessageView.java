/*
 * Shows one message after login as a panel inside the hosting login activity, which must be the
 * view's context. Each constructor runs init, which inflates the layout, finds the title, WebView
 * and close views, and sets up the WebView. setData then fills in the title and loads the HTML
 * body through wrapHtml. Pressing close moves the activity to its login-done page with the login
 * result kept in LoginDb. On configuration changes the first child's side margins are reset from a
 * dimension resource.
 */
package com.game.sdk.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.sdk.db.LoginDb;
import com.game.sdk.domain.LoginResultBean;
import com.game.sdk.ui.HuoLoginActivity;
import com.game.sdk.util.ResUtil;

public class SdkMessageView extends FrameLayout implements View.OnClickListener{

    private static final String TAG = SdkMessageView.class.getSimpleName();

    /**
     * Set in init by casting the context. It is used to switch pages and to look up resources.
     */
    private HuoLoginActivity activity;
    private TextView titleView;
    private WebView contentView;
    private LinearLayout closeView;

    /**
     * Holds the message last passed to setData and is null until then.
     */
    private LoginResultBean.Message message;

    private MessageManager messageManager;

    public SdkMessageView(Context context) {
        super(context);
        init();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public SdkMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SdkMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Throws ClassCastException unless the view's context is a HuoLoginActivity.
        activity = (HuoLoginActivity) getContext();
        messageManager = MessageManager.getInstance(activity);
        // Passing this as the root attaches the inflated content under this view, and
        // onConfigurationChanged later reads it as child 0.
        LayoutInflater.from(getContext()).inflate(
                ResUtil.getResId(getContext(), "layout", "huo_sdk_include_message"), this);
        titleView = findViewById(ResUtil.getResId(getContext(),
                "R.id.huo_sdk_tv_message_title"));
        contentView = findViewById(ResUtil.getResId(getContext(),
                "R.id.huo_sdk_web_message_content"));
        closeView = findViewById(ResUtil.getResId(getContext(),
                "R.id.huo_sdk_message_close"));

        // This must follow the lookup of contentView, because initWebView reads that view's
        // settings.
        initWebView();

        if (message != null) {
            contentView.loadData(wrapHtml(message.getMessage()),
                    "text/html; charset=UTF-8", null);
        }

        closeView.setOnClickListener(this);
    }

    private void initWebView() {
        Log.e("sdkdebug", "initWebView");
        // 设置允许调用JS方法
        WebSettings settings = contentView.getSettings();
        settings.setJavaScriptEnabled(true);
        // 设置允许访问文件数据
        settings.setAllowFileAccess(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        contentView.requestFocusFromTouch();
        settings.setSupportZoom(true);
        Log.e("sdkdebug", "initWebView  c");
    }

    /**
     * The message must not be null, since its body and title are read without a check.
     */
    public void setData(LoginResultBean.Message message) {
        this.message = message;
       if (contentView != null) {
           Log.e("sdkdebug", "setData message");
           // The charset is given in the MIME type and the encoding argument is null, so the HTML
           // is taken as plain UTF-8 text rather than Base64.
           contentView.loadData(wrapHtml(message.getMessage()),
                   "text/html; charset=UTF-8", null);
       }
       titleView.setText(message.getTitle());
    }

    /**
     * Puts the fragment into the body without escaping, for example "<p>Hi</p>" becomes
     * "<html><head>...</head><body><p>Hi</p></body></html>". The viewport tag sizes the page to
     * the device width and turns off user scaling, and the style shrinks wide images to fit while
     * keeping their proportions. A null argument becomes the text "null" through string
     * concatenation.
     */
    public static String wrapHtml(String html) {
        return "<html>"
                + "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style></head>"
                + "<body>" + html + "</body>" + "</html>";
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the first child is changed, and its left and right margins both get the same
        // dimension value.
        if (getChildCount() > 0) {
            FrameLayout.LayoutParams childParam = (LayoutParams) getChildAt(0)
                    .getLayoutParams();
            childParam.leftMargin = (int) (getResources()
                    .getDimension(ResUtil
                            .getResId(
                                    activity,
                                    "R.dimen.huo_sdk_activity_horizontal_margin")));
            childParam.rightMargin = childParam.leftMargin;
        }
    }

    @Override
    public void onClick(View view) {
        // Only closeView has this listener attached, so matching its id picks the close action.
        if (view.getId() == closeView.getId()) {
            LoginResultBean loginResult = LoginDb.getLoginResult();
            // Closing reopens the login-done page with the login result stored in LoginDb.
            activity.showPage(HuoLoginActivity.PAGE_LOGIN_DONE, loginResult,
                    null, null);
        }
    }
}
