/*
 * Runs the host flow once, in order: init, login through the screen, two role uploads, a pay that
 * is cancelled, and logout. After each step it prints what the host side sees. HostSupport
 * supplies the server, the game activity and flush, which runs the queued requests and their
 * answers.
 */
package com.talvalio.sdk.huosu;

import com.briverel.rxhw.xinle.R;
import com.game.sdk.ui.HuoLoginActivity;
import com.game.sdk.ui.HuoPayActivity;
import com.ss.android.common.applog.TeaAgent;
import com.talvalio.sdk.config.Configurationer;
import com.talvalio.sdk.manager.ChannelSdkManager;
import com.talvalio.sdk.wrapper.ChannelListenerContainer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The start: does the host's part and prints what the host receives. */
public class HostExample extends HostSupport {

    private void print(String step, Object what) {
        System.out.println("[host] " + step + ": " + what);
    }

    @Test
    public void run() throws Exception {
        ChannelSdkManager host = ChannelSdkManager.getInstance();
        Configurationer.getChannelConf().setValue("channel_sdk_version", "1.0.0");

        initPlugin();
        // Init counts as done when the tracker has recorded any event.
        print("init", TeaAgent.EVENTS.isEmpty() ? "failed" : "succeeded");
        print("tracker", TeaAgent.EVENTS);

        HuoLoginActivity screen = login("player1", "pass1234");
        // Closes the message page that the login answer brought up, before the host's login code
        // is read.
        screen.findViewById(R.id.huo_sdk_message_close).performClick();
        print("login code", host.loginCode + " " + host.loginMsg);
        print("getLoginData", plugin.getLoginData());
        print("isLogined", plugin.isLogined());

        // Cleared so that the print below holds only the role events.
        TeaAgent.EVENTS.clear();
        Map<String, Object> role = new HashMap<>();
        role.put("role_name", "Swordsman");
        for (String type : new String[]{"create", "upgrade"}) {
            role.put("type", type);
            role.put("level", type.equals("create") ? "1" : "2");
            plugin.uploadRole(role);
            // Each upload's request and answer finish before the shared map is changed for the
            // next type.
            flush();
        }
        print("role events", TeaAgent.EVENTS);
        print("getLoginExt", plugin.getLoginExt());

        plugin.pay(new JSONObject().put("order", "cp-20261216-1").put("amount", "30").put("product_id", "gold300")
                .put("product_name", "300 gold").put("extend", "server1"));
        // This fails unless pay started the pay screen next.
        HuoPayActivity pay = open(HuoPayActivity.class);
        pay.findViewById(R.id.huo_sdk_btn_gamepay).performClick();
        flush();
        print("pay screen message", ShadowToast.getTextOfLatestToast());
        // Backing out sends the cancel code on to the host.
        pay.onBackPressed();
        print("pay code", host.payCode + " " + host.payMsg);

        plugin.logout();
        print("logout result", ChannelListenerContainer.getInstance().lastResult);
        print("isLogined", plugin.isLogined());
    }
}
