/*
 * Each test gets a fresh host: a server built with aid, channel and appname, the SDK's URL pointed
 * at it, a plain game activity, and the plugin set on the host manager. Background requests wait
 * in a paused executor until flush runs them. Teardown clears the static SDK state that would
 * otherwise carry into the next test.
 */
package com.talvalio.sdk.huosu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.briverel.rxhw.xinle.R;
import com.game.sdk.HuosdkManager;
import com.game.sdk.db.LoginDb;
import com.game.sdk.server.SdkServer;
import com.game.sdk.so.SdkNativeConfig;
import com.game.sdk.ui.HuoLoginActivity;
import com.heepay.plugin.api.HeepayPlugin;
import com.ss.android.common.applog.TeaAgent;
import com.talvalio.sdk.manager.ChannelSdkManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Does the host's part: the server stand-in, a plain game activity and the plugin in it. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostSupport {
    protected SdkServer server;
    protected Activity game;
    protected HuosuPlugin plugin = new HuosuPlugin();
    private final PausedExecutorService requests = new PausedExecutorService();

    @Before
    public void startHost() throws Exception {
        // HttpUtil's AsyncTasks go to this executor, so no request runs until flush.
        ShadowPausedAsyncTask.overrideExecutor(requests);
        server = new SdkServer(new JSONObject().put("aid", "4321").put("channel", "xinle_test").put("appname", "Xinle"));
        // "0" makes HttpUtil.getUrl use config_ip, which is the server's address.
        SdkNativeConfig.config_use_url_type = "0";
        SdkNativeConfig.config_ip = server.getAddress();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        ChannelSdkManager.getInstance().setPlugin(plugin);
    }

    @After
    public void stopHost() {
        // Singletons and static fields outlive the test, so each one is reset here.
        HuosdkManager.getInstance().recycle();
        LoginDb.setLoginResult(null);
        TeaAgent.EVENTS.clear();
        HeepayPlugin.respCode = "-1";
        server.stop();
    }

    /** Runs the requests and their answers on the main looper until none is left. */
    protected void flush() {
        // An answer handled on the main looper can post another request, so the loop repeats until
        // a pass runs no task.
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (requests.runAll() > 0);
    }

    protected <T extends Activity> T open(Class<T> type) {
        // Takes the next activity the game started, checks its class, and builds it from that same
        // intent.
        Intent intent = shadowOf(game.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected HuoLoginActivity login(String account, String password) {
        plugin.login(game);
        HuoLoginActivity screen = open(HuoLoginActivity.class);
        ((EditText) screen.findViewById(R.id.huo_sdk_et_account)).setText(account);
        ((EditText) screen.findViewById(R.id.huo_sdk_et_password)).setText(password);
        // The login request waits in the executor until flush.
        screen.findViewById(R.id.huo_sdk_btn_login).performClick();
        flush();
        return screen;
    }

    protected void initPlugin() {
        plugin.initActivity(game);
        flush();
    }
}
