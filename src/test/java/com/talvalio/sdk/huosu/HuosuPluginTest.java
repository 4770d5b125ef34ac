/*
 * Robolectric tests that drive the channel plugin through init, login, pay, logout, account switch
 * and role upload, with a local SdkServer answering its requests. Results are read from three
 * places: the codes the plugin hands to the ChannelSdkManager singleton, the last code in the
 * ChannelListenerContainer singleton, and the lines the stub TeaAgent keeps in its static EVENTS
 * list. These are static or singleton state, so a test either resets what it reads or asserts only
 * on values its own steps set. Network replies arrive asynchronously, so a step that waits on the
 * server calls flush before asserting.
 */
package com.talvalio.sdk.huosu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import com.briverel.rxhw.xinle.R;
import com.game.sdk.db.LoginDb;
import com.game.sdk.server.SdkServer;
import com.game.sdk.so.SdkNativeConfig;
import com.game.sdk.ui.HuoLoginActivity;
import com.game.sdk.ui.HuoPayActivity;
import com.heepay.plugin.api.HeepayPlugin;
import com.ss.android.common.applog.TeaAgent;
import com.talvalio.sdk.config.Configurationer;
import com.talvalio.sdk.manager.ChannelSdkManager;
import com.talvalio.sdk.wrapper.ChannelListenerContainer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

public class HuosuPluginTest extends HostSupport {
    /**
     * Codes here stay 0 until the plugin reports a login or pay result, because setPlugin clears
     * them.
     */
    private final ChannelSdkManager host = ChannelSdkManager.getInstance();

    @Test
    public void initStartsTrackerWithServerSettings() {
        initPlugin();
        // The init event must be the first tracker line, and its text comes from TeaAgent.init
        // printing the TeaConfigBuilder values.
        assertEquals("init aid=4321 channel=xinle_test appname=Xinle", TeaAgent.EVENTS.get(0));
        plugin.login(game);
        open(HuoLoginActivity.class);
    }

    @Test
    public void unreachableServerFailsInitAndLoginAsksInitAgain() throws Exception {
        // The server is stopped before init, so the init request cannot connect. Nothing reaches
        // the tracker, a login reports code 2, and no screen is started.
        server.stop();
        initPlugin();
        assertTrue(TeaAgent.EVENTS.isEmpty());
        plugin.login(game);
        assertEquals(2, host.loginCode);
        assertNull(shadowOf(game.getApplication()).getNextStartedActivity());

        // A fresh server with empty tracker settings, on a new port, is pointed at through
        // config_ip. The first login after the failed init only runs init again, and the login
        // screen opens only on the second login, once flush has let init finish.
        SdkNativeConfig.config_ip = (server = new SdkServer(new JSONObject())).getAddress();
        plugin.login(game);
        flush();
        plugin.login(game);
        open(HuoLoginActivity.class);
    }

    @Test
    public void loginShowsWelcomeThenHandsLoginToHost() throws Exception {
        initPlugin();
        // The first login of an account registers it on the server, whose answer carries reg=true
        // and a message titled "Welcome". The screen shows that message and holds the host result
        // back, so loginCode stays 0.
        HuoLoginActivity screen = login("alice", "secret");
        assertEquals("Welcome", ((TextView) screen.findViewById(R.id.huo_sdk_tv_message_title)).getText().toString());
        assertEquals(0, host.loginCode);

        // Closing the message finishes the screen and only then reports code 1. The uid is "10001"
        // because alice is the server's first member (10001 + 0 members).
        screen.findViewById(R.id.huo_sdk_message_close).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(1, host.loginCode);
        JSONObject data = plugin.getLoginData();
        assertEquals(LoginDb.getLoginResult().user_token, data.getString("token"));
        assertEquals("10001", data.getString("uid"));
        assertTrue(plugin.isLogined());
        // The register event follows from the reg flag in the first-login answer.
        assertTrue(TeaAgent.EVENTS.contains("setUserUniqueID 10001"));
        assertTrue(TeaAgent.EVENTS.contains("register method=account success=true"));
    }

    @Test
    public void refusedLoginStaysAndBackCancels() {
        initPlugin();
        // The first login registers carol and closes the welcome. The second login, with a
        // different password, gets HTTP 400 with msg "wrong password", which shows as a toast
        // while the screen stays open. Back then reports code 3, cancel.
        login("carol", "right").findViewById(R.id.huo_sdk_message_close).performClick();
        HuoLoginActivity screen = login("carol", "wrong");
        assertEquals("wrong password", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertEquals(3, host.loginCode);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void logoutSwitchAndDestroy() {
        ChannelListenerContainer results = ChannelListenerContainer.getInstance();
        // The container is a singleton, so the code left by an earlier test is cleared first.
        results.lastResult = 0;
        initPlugin();
        // A logout before any login reports 8, and a logout after login reports 7, which also
        // clears the stored uid.
        plugin.logout();
        assertEquals(8, results.lastResult);

        login("dave", "pw").findViewById(R.id.huo_sdk_message_close).performClick();
        plugin.logout();
        assertEquals(7, results.lastResult);
        assertFalse(plugin.isLogined());

        // dave already exists, so this answer has no welcome message and the screen finishes at
        // once.
        assertTrue(login("dave", "pw").isFinishing());
        assertTrue(plugin.isLogined());
        // The account switch reports 10, ends the session and opens the login screen again.
        plugin.accountSwitch(game);
        assertEquals(10, results.lastResult);
        assertFalse(plugin.isLogined());
        open(HuoLoginActivity.class);

        // After onDestory a logout reports nothing, so lastResult keeps the 0 set just before.
        plugin.onDestory(game);
        results.lastResult = 0;
        plugin.logout();
        assertEquals(0, results.lastResult);
    }

    /**
     * Runs init again on every call, sends an order with amount "6", then picks a payment method
     * on the pay screen. flush lets the pay request to the server complete.
     */
    private HuoPayActivity pay(int payWay) throws Exception {
        initPlugin();
        plugin.pay(new JSONObject().put("order", "cp-1").put("amount", "6").put("product_id", "gem60")
                .put("product_name", "60 gems").put("extend", "s1"));
        HuoPayActivity screen = open(HuoPayActivity.class);
        screen.findViewById(payWay).performClick();
        flush();
        return screen;
    }

    @Test
    public void gamepayUnpaidStaysThenPaidReachesHost() throws Exception {
        // The server leaves orders at status "1" by default, so the game pay shows the unpaid
        // toast and the screen stays open. Back reports code 3.
        HuoPayActivity screen = pay(R.id.huo_sdk_btn_gamepay);
        assertEquals("未支付", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertEquals(3, host.payCode);

        // Status "2" counts as paid: the screen finishes, the host gets 1, and the purchase event
        // carries amount 6 and count 1.
        server.payStatus = "2";
        assertTrue(pay(R.id.huo_sdk_btn_gamepay).isFinishing());
        assertEquals(1, host.payCode);
        assertTrue(TeaAgent.EVENTS.contains("purchase name=60 gems id=gem60 count=1 success=true amount=6"));
    }

    private void answerFromWallet(HuoPayActivity screen) {
        // Takes the intent the pay screen started for a result and runs the stub wallet screen
        // with it. That screen sets its result as soon as it is created, and that result is handed
        // back to the pay screen.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        ShadowActivity wallet = shadowOf(Robolectric.buildActivity(HeepayPlugin.WalletActivity.class, request).setup().get());
        shadowOf(screen).receiveResult(request, wallet.getResultCode(), wallet.getResultIntent());
    }

    @Test
    public void heepayPaidAndUnpaidThroughWallet() throws Exception {
        // Granting the phone-state permission up front lets the wallet path run without a
        // permission prompt. respCode "01" gives pay code 1, and "-1" gives 2 plus a failed
        // purchase event.
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        HeepayPlugin.respCode = "01";
        HuoPayActivity screen = pay(R.id.huo_sdk_btn_heepay);
        answerFromWallet(screen);
        assertEquals(1, host.payCode);
        assertTrue(screen.isFinishing());

        HeepayPlugin.respCode = "-1";
        screen = pay(R.id.huo_sdk_btn_heepay);
        answerFromWallet(screen);
        assertEquals(2, host.payCode);
        assertTrue(TeaAgent.EVENTS.contains("purchase name=60 gems id=gem60 count=1 success=false amount=6"));
    }

    @Test
    public void heepayDeniedPermissionFailsAndOpensAppSettings() throws Exception {
        // Without the permission the pay screen asks for it. A denial opens the app-details
        // settings for this package, finishes the screen and reports pay code 2.
        HuoPayActivity screen = pay(R.id.huo_sdk_btn_heepay);
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + game.getPackageName(), settings.getDataString());
        assertTrue(screen.isFinishing());
        assertEquals(2, host.payCode);
    }

    @Test
    public void uploadRoleCreateAndUpgradeButNotUnknownType() {
        initPlugin();
        // Clearing the list drops the init line, so index 0 is the first role event.
        TeaAgent.EVENTS.clear();
        Map<String, Object> role = new HashMap<>();
        role.put("type", "create");
        role.put("role_id", "r7");
        role.put("role_name", "Hero");
        role.put("level", "3");
        // A create sends create_gamerole with type "2" and the level turned into the number 3. An
        // upgrade sends upload_gamerole with type "3" plus update_level. A rename adds nothing,
        // which the final size of 3 proves.
        plugin.uploadRole(role);
        flush();
        role.put("type", "upgrade");
        role.put("level", "4");
        plugin.uploadRole(role);
        flush();
        role.put("type", "rename");
        plugin.uploadRole(role);
        flush();
        assertTrue(TeaAgent.EVENTS.get(0).startsWith("create_gamerole {\"gamerole_id\":\"r7\",\"gamerole_type\":\"2\",\"gamerole_name\":\"Hero\",\"gamerole_level\":3"));
        assertTrue(TeaAgent.EVENTS.get(1).startsWith("upload_gamerole {\"gamerole_id\":\"r7\",\"gamerole_type\":\"3\""));
        assertEquals("update_level level=4", TeaAgent.EVENTS.get(2));
        assertEquals(3, TeaAgent.EVENTS.size());
    }

    @Test
    public void channelDataFromChannelSettings() throws Exception {
        // channel_sdk_version is copied from the channel settings into both ext maps. Putting null
        // removes the key, and the maps then come back empty.
        Configurationer.getChannelConf().setValue("channel_sdk_version", "3.1.0");
        assertEquals("3.1.0", plugin.getLoginExt().get("channel_sdk_version"));
        assertEquals("3.1.0", plugin.getPayExt().get("channel_sdk_version"));
        Configurationer.getChannelConf().setValue("channel_sdk_version", null);
        assertTrue(plugin.getLoginExt().isEmpty());
        assertTrue(plugin.getPayExt().isEmpty());
        // A one-element array lets the lambda write the result. It is checked without a flush, so
        // verifyRealName answers code 0 before it returns.
        int[] answer = {-1};
        plugin.verifyRealName((code, msg) -> answer[0] = code);
        assertEquals(0, answer[0]);
    }
}
