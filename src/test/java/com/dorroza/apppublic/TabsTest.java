/*
 * Robolectric tests that drive the home activity's tab bar and check the map tab and the personal
 * tab, using the helpers and test server of AppCase. In these tests, tab child 0 shows the home
 * fragment, child 1 the map page and child 2 the personal page. The map test drives the
 * WebViewClient by hand, because Robolectric loads no pages. The personal-tab tests log in or set
 * a user first, since the rows shown, the title and the unread count all depend on that user. One
 * test swaps in its own HTTP server that holds its reply until the tab has been left.
 */
package com.dorroza.apppublic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.dorroza.apppublic.config.ApplicationSet;
import com.dorroza.apppublic.ui.home.Home2Fragment;
import com.dorroza.apppublic.ui.home.MapServiceFragment;
import com.dorroza.apppublic.ui.home.PersonalFragment;
import com.dorroza.apppublic.util.ToLoginDialogUtil;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1, 12 and 13: the map tab and the personal centre. */
@Config(qualifiers = "h1200dp")
public class TabsTest extends AppCase {

    /**
     * Clicking tab child 1 should show a MapServiceFragment whose web view loads the server's map
     * page with JavaScript and DOM storage on.
     */
    @Test
    public void mapTabLoadsTheMapPageAndTakesItsTitle() {
        startHome();
        activity.mCustomTabView.getChildAt(1).performClick();
        idle();
        WebView web = ((MapServiceFragment) shown()).mWvContent;
        assertEquals(serverUrl() + "mobile/map/index", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getDomStorageEnabled());
        assertTrue(web.getSettings().getUserAgentString().startsWith("Android_"));
        // Until the page finishes, the web view stays hidden and the progress bar shows.
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(View.VISIBLE, view(R.id.newsdetail_content_loading_pb).getVisibility());
        // The shadow only records the URL, so the test calls the client's onPageFinished itself;
        // only then is the web view shown and its title copied to the activity.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, view(R.id.newsdetail_content_loading_pb).getVisibility());
        assertEquals(web.getTitle(), activity.getTitle());
        // The full agent starts with "Android_" and is saved here. A link off the server sets the
        // agent to exactly "Android_", and a link to the server's own page gives the saved agent
        // back.
        String agent = web.getSettings().getUserAgentString();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.org/");
        assertEquals("Android_", web.getSettings().getUserAgentString());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, serverUrl() + "mobile/map/index");
        assertEquals(agent, web.getSettings().getUserAgentString());
        // When the web view can go back, a back press goes back once in its history and leaves the
        // activity open.
        shadowOf(web).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
    }

    /**
     * With no one logged in, choosing the personal tab leaves the home fragment shown and selects
     * tab 0 again.
     */
    @Test
    public void aGuestIsSentBackToTheHomeTab() {
        startHome();
        activity.mCustomTabView.getChildAt(2).performClick();
        idle();
        assertTrue(shown() instanceof Home2Fragment);
        assertTrue(activity.mCustomTabView.getChildAt(0).isSelected());
    }

    @Test
    public void aPublicUserSeesRowsUnreadCountAndWelcomeAndCanLogOut() throws Exception {
        startHome();
        // Logs in through the same dialog the app shows, then waits until the application state
        // reports a login.
        ToLoginDialogUtil.alertToLogin(activity);
        submitLogin("zhangsan", "zs123456");
        waitFor(() -> ApplicationSet.getInstance().IsLogin());
        activity.mCustomTabView.getChildAt(2).performClick();
        idle();
        final RecyclerView rows = view(R.id.rv_home);
        // The rows appear before the unread count, which arrives over the network, so the test
        // waits until the first row's count text is filled.
        waitFor(() -> ((TextView) rows.getChildAt(0).findViewById(R.id.tv_count)).getText().length() > 0);
        assertEquals(Arrays.asList("我的消息", "法律援助", "我的调解", "律师服务", "基本公共法律服务", "远程视频会见", "我的咨询",
                "我的评价", "个人主页", "关于我们", "退出登录"), names(rows));
        // The count comes from the running server for this user; row 1 has no count, so its count
        // view is gone.
        assertEquals("3", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_count)).getText().toString());
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.tv_count).getVisibility());
        assertEquals("小张，欢迎您", activity.getTitle());
        // Clicking the action bar starts an activity whose "url" extra is the user edit page
        // carrying the session id.
        activity.findViewById(R.id.action_bar).performClick();
        assertEquals(serverUrl() + "mobile/user/edit?sessionId=" + ApplicationSet.getInstance().getUserVO().getSessionId(),
                started().getStringExtra("url"));
        // Row 10 is the last entry, the log-out row; confirming its dialog logs out and returns to
        // the home fragment.
        rows.getChildAt(10).performClick();
        lastDialog().getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertFalse(ApplicationSet.getInstance().IsLogin());
        assertTrue(shown() instanceof Home2Fragment);
    }

    @Test
    public void leavingBeforeAnUnreadReplyWithNoDataShowsTheMessage() throws Exception {
        // Stops the shared server so its port is free for a server that answers every path with
        // success and empty data, and only once the latch is counted down or 5 seconds pass.
        server.stop();
        final CountDownLatch left = new CountDownLatch(1);
        URI address = URI.create(serverUrl());
        HttpServer noData = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
        noData.createContext("/", exchange -> {
            try {
                left.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            byte[] body = "{\"success\":true,\"msg\":\"\",\"data\":[]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        noData.start();
        try {
            // The user is set so the personal tab asks for the unread count; going back to tab 0
            // happens before the reply is let through.
            startHome();
            setUser("public", null, null, null);
            activity.mCustomTabView.getChildAt(2).performClick();
            idle();
            activity.mCustomTabView.getChildAt(0).performClick();
            idle();
            // The reply comes only after the tab was left, and the no-data toast must still
            // appear.
            left.countDown();
            waitFor(() -> ShadowToast.showedToast(activity.getString(R.string.get_error_noeffectdata)));
        } finally {
            noData.stop(0);
        }
    }

    @Test
    public void lawUsersRowsFollowRoleAndFlags() throws Exception {
        startHome();
        // The duty flag set just after is what adds the duty-lawyer row to this user's twelve
        // rows.
        setUser("law", "LawUser", "true", "1");
        ApplicationSet.getInstance().getUserVO().setDutyFlag("true");
        activity.mCustomTabView.getChildAt(2).performClick();
        idle();
        RecyclerView rows = view(R.id.rv_home);
        assertTrue(shown() instanceof PersonalFragment);
        assertEquals(Arrays.asList("我的消息", "团队问题", "顾问问题", "值班律师问题", "我的委托", "我的活动", "法援服务", "通知公告",
                "个人主页", "我的签约", "关于我们", "退出登录"), names(rows));
        assertEquals("u1，欢迎您", activity.getTitle());
        // The toast text matches the server's refusal of the unread count for a session it does
        // not know; this user was set rather than logged in.
        waitFor(() -> ShadowToast.showedToast("登录已失效，请重新登录"));
        // Each click on tab 2 rebuilds the rows for the user set just before it, giving eight rows
        // here and four for the next user.
        setUser("law", "PlsUser", "false", "0");
        activity.mCustomTabView.getChildAt(2).performClick();
        idle();
        assertEquals(Arrays.asList("我的消息", "法援服务", "我的调解", "基本公共法律服务", "通知公告", "个人主页", "关于我们", "退出登录"),
                names(view(R.id.rv_home)));
        setUser("law", "MediaUser", null, null);
        activity.mCustomTabView.getChildAt(2).performClick();
        idle();
        assertEquals(Arrays.asList("调解工作", "个人主页", "关于我们", "退出登录"), names(view(R.id.rv_home)));
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position that is not laid out, so this
     * needs every row bound; the class's h1200dp qualifier makes the screen tall enough for the
     * twelve rows checked.
     */
    private static List<String> names(RecyclerView rows) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            names.add(((TextView) rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }
}
