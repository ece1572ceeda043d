/*
 * Drives the home screen's buttons and checks where each one leads, mostly through the intent it
 * starts. Web entries go through assertPage, which expects a WebViewShowActivity intent whose url
 * is the server URL plus a path. Entries that need a login or another kind of user are checked for
 * the login dialog or the tip dialog instead. Most tests set the user directly with setUser. Two
 * log in through the dialog against the stub server, and there the session id comes from the
 * server's answer.
 */
package com.dorroza.apppublic;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorroza.apppublic.config.ApplicationSet;
import com.dorroza.apppublic.services.JaaidApplyService;
import com.dorroza.apppublic.ui.basiclaw.BasicLawServiceActivity;
import com.dorroza.apppublic.ui.infom.InformationActivity;
import com.dorroza.apppublic.ui.lawyerService.LawServiceActivity;
import com.dorroza.apppublic.ui.org.JaaidActivity;
import com.dorroza.apppublic.ui.org.JamedOrgActivity;
import com.dorroza.apppublic.ui.org.JanotaOrgActivity;
import com.dorroza.apppublic.ui.org.LegalpublicityActivity;
import com.dorroza.apppublic.ui.personalcenter.lawyer.WebViewShowActivity;
import com.dorroza.apppublic.util.ToLoginDialogUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7-11, 14 and 15: panels, law and support entries, channels, more, login, the web page screen. */
public class HomeRoutingTest extends AppCase {

    @Test
    public void panelButtonsOpenSwitchAndCloseTheChildRow() {
        startHome();
        // The first press opens the child row with this panel's entries, and its fourth entry
        // stays hidden.
        click(R.id.ll_online_consultant2);
        assertEquals(View.VISIBLE, view(R.id.ll_child).getVisibility());
        assertEquals("法律顾问", ((TextView) view(R.id.tv_child1)).getText());
        assertEquals(View.GONE, view(R.id.ll_child4).getVisibility());
        assertTrue(view(R.id.ll_online_consultant2).isSelected());
        // Switching panels keeps the row open but relabels it, shows the fourth entry and
        // deselects the first button.
        click(R.id.ll_online_support2);
        assertEquals("法援申请", ((TextView) view(R.id.tv_child1)).getText());
        assertEquals(View.VISIBLE, view(R.id.ll_child4).getVisibility());
        assertFalse(view(R.id.ll_online_consultant2).isSelected());
        // A second press on the selected panel closes the row and clears its selection.
        click(R.id.ll_online_support2);
        assertEquals(View.GONE, view(R.id.ll_child).getVisibility());
        assertFalse(view(R.id.ll_online_support2).isSelected());
        // These three entries open pages with no user set at all.
        click(R.id.ll_knowledge_service);
        assertPage("知识服务", "mobile/knowledge/index");
        click(R.id.ll_info_service);
        assertPage("资讯查询", "mobile/info/search");
        click(R.id.rl_more);
        assertPage("专家组解答", "mobile/consult/expertList");
    }

    @Test
    public void lawEntriesRouteByLoginUserTypeAndFlags() throws Exception {
        startHome();
        click(R.id.ll_online_consultant2);
        // With no user the entry starts nothing and shows the login dialog, which submitLogin then
        // fills.
        click(R.id.ll_child1);
        assertNull(started());
        submitLogin("zhangsan", "zs123456");
        // The login answer arrives asynchronously, so the test waits until ApplicationSet reports
        // a user.
        waitFor(() -> ApplicationSet.getInstance().IsLogin());
        // The session id is issued by the server, so it is read back to build the expected urls.
        String session = ApplicationSet.getInstance().getUserVO().getSessionId();
        click(R.id.ll_child1);
        assertPage("法律顾问", "mobile/adviser/list?type=public&sessionId=" + session);
        click(R.id.ll_child2);
        assertPage("律师团队", "mobile/lawTeam/list?sessionId=" + session);
        // A law user with both flags set gets type=counsel for advisers and the problem page for
        // the team; the session is s1 from setUser.
        setUser("law", "LawUser", "true", "1");
        click(R.id.ll_child1);
        assertPage("法律顾问", "mobile/adviser/list?type=counsel&sessionId=s1");
        click(R.id.ll_child2);
        assertPage("律师团队", "mobile/lawTeam/problem?sessionId=s1");
        // With the flags false and "0" the entries go to the enter and protocol pages, and the
        // first entry's title becomes the team title.
        setUser("law", "LawUser", "false", "0");
        click(R.id.ll_child1);
        assertPage("律师团队", "mobile/adviser/enter?sessionId=s1");
        click(R.id.ll_child2);
        assertPage("律师团队", "mobile/lawTeam/protocol?sessionId=s1");
        click(R.id.ll_child3);
        Intent dial = started();
        // The third entry dials 12348 with ACTION_DIAL instead of opening a page.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12348", dial.getDataString());
    }

    @Test
    public void supportEntriesRouteByLoginUserTypeAndRole() {
        startHome();
        click(R.id.ll_online_support2);
        // With no user, each of these entries shows the login dialog and starts nothing;
        // assertLoginDialog dismisses it before the next click.
        for (int id : new int[]{R.id.ll_child1, R.id.ll_child2, R.id.ll_child4}) {
            click(id);
            assertLoginDialog();
        }
        setUser("public", "PublicUser", null, null);
        click(R.id.ll_child1);
        assertPage("法援申请", "mobile/jaaid/apply?sessionId=s1");
        click(R.id.ll_child2);
        assertPage("律师团队", "mobile/jamed/reserve?sessionId=s1");
        click(R.id.ll_child4);
        assertPage("远程视频会见", "mobile/yctz/apply?sessionId=s1");
        // A law user with role PlsUser can still use the first entry but gets the tip dialog on
        // the second.
        setUser("law", "PlsUser", null, null);
        click(R.id.ll_child1);
        assertPage("法援申请", "mobile/jaaid/apply?sessionId=s1");
        click(R.id.ll_child2);
        assertTipDialog();
        // With role LawUser both the first and the fourth entries show the tip dialog.
        setUser("law", "LawUser", null, null);
        for (int id : new int[]{R.id.ll_child1, R.id.ll_child4}) {
            click(id);
            assertTipDialog();
        }
        click(R.id.ll_child3);
        // The third entry opens LawServiceActivity rather than a web page.
        assertEquals(LawServiceActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aidIsRefusedWhileAnApplicationIsSent() {
        startHome();
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(activity, JaaidApplyService.class);
        // Puts JaaidApplyService in the shadow ActivityManager's list of running services, which
        // the aid entry is expected to consult.
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        setUser("public", "PublicUser", null, null);
        click(R.id.ll_online_support2);
        click(R.id.ll_child1);
        // Even a public user is refused while that service runs: nothing starts and a toast is
        // shown.
        assertNull(started());
        assertEquals("您有法援预申请信息还在提交中，请在提交完成后再发起新的申请", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachChannelOpensItsScreenWithItsExtras() {
        startHome();
        GridView grid = view(R.id.gv_channel);
        // The expected screen for each grid position in order. Two positions share
        // JanotaOrgActivity and two share WebViewShowActivity and InformationActivity, and the
        // extras checked below tell them apart.
        Class<?>[] screens = {JaaidActivity.class, JanotaOrgActivity.class, JamedOrgActivity.class, LawServiceActivity.class,
                WebViewShowActivity.class, LegalpublicityActivity.class, JanotaOrgActivity.class, BasicLawServiceActivity.class,
                WebViewShowActivity.class, InformationActivity.class, InformationActivity.class};
        // Checking the count first means a channel added or removed fails here before the table is
        // read.
        assertEquals(screens.length, grid.getCount());
        Intent[] intents = new Intent[screens.length];
        for (int i = 0; i < screens.length; i++) {
            // Calls the grid's item click listener with a null view and i as both position and id.
            grid.performItemClick(null, i, i);
            intents[i] = started();
            // The channel name is the failure message, so a mismatch names the channel that routed
            // wrongly.
            assertEquals((String) grid.getItemAtPosition(i), screens[i].getName(), intents[i].getComponent().getClassName());
        }
        assertEquals("0", intents[1].getStringExtra("Janotatype"));
        assertEquals("1", intents[6].getStringExtra("Janotatype"));
        assertEquals("法治宣传", intents[5].getStringExtra("title"));
        assertEquals(serverUrl() + "mobile/dutyLawyer/index", intents[4].getStringExtra("url"));
        assertEquals(serverUrl() + "mobile/villageAdviser/index", intents[8].getStringExtra("url"));
        assertArrayEquals(new String[]{"jyzc", "zpxx"}, intents[9].getStringArrayExtra("infotypeid"));
        assertArrayEquals(new String[]{"戒毒知识", "戒毒机构"}, intents[10].getStringArrayExtra("infotypename"));
        // Starting JanotaOrgActivity with Janotatype "1" sets its title for that type, so the
        // extra decides what the screen shows.
        assertEquals("司法鉴定", Robolectric.buildActivity(JanotaOrgActivity.class, intents[6]).setup().get().getTitle());
    }

    @Test
    public void loginDialogLogsInAgainstTheServerAndShowsItsRefusal() throws Exception {
        startHome();
        // Shows the tip dialog directly; its positive button then opens the login dialog.
        ToLoginDialogUtil.alertTiptoLogin(activity);
        assertEquals(activity.getString(R.string.tip_need_public), lastDialog().getContentView().getText().toString());
        lastDialog().getActionButton(DialogAction.POSITIVE).performClick();
        // The login dialog is kept so its state can still be checked after the later submits.
        MaterialDialog dialog = lastDialog();
        submitLogin("zhangsan", "wrong");
        // A wrong password shows the server's refusal as a toast, leaves the dialog open and sets
        // no user.
        waitFor(() -> ShadowToast.showedToast("密码错误"));
        assertTrue(dialog.isShowing());
        assertFalse(ApplicationSet.getInstance().IsLogin());
        submitLogin("zhangsan", "zs123456");
        waitFor(() -> ApplicationSet.getInstance().IsLogin());
        // The right password closes the dialog and stores the server's user, with its nickname and
        // a 32-character session id.
        assertFalse(dialog.isShowing());
        assertEquals("小张", ApplicationSet.getInstance().getUserVO().getNickName());
        assertEquals(32, ApplicationSet.getInstance().getUserVO().getSessionId().length());
    }

    @Test
    public void webPageScreenShowsTitleAndLoadsUrl() {
        // Built with only the title and url extras, without the home screen or the server.
        Intent intent = new Intent().putExtra("title", "通知公告").putExtra("url", "http://localhost/page");
        WebViewShowActivity page = Robolectric.buildActivity(WebViewShowActivity.class, intent).setup().get();
        assertEquals("通知公告", page.getTitle());
        // Takes the WebView as the content frame's first child, so the screen must set it as its
        // content view.
        android.webkit.WebView web = (android.webkit.WebView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://localhost/page", shadowOf(web).getLastLoadedUrl());
    }

    private void assertPage(String title, String path) {
        // Consumes the next started intent, so each call must follow one click that started an
        // activity.
        Intent intent = started();
        assertEquals(WebViewShowActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("title"));
        assertEquals(serverUrl() + path, intent.getStringExtra("url"));
    }

    private void assertLoginDialog() {
        assertNotNull(lastDialog().findViewById(R.id.et_login_id));
        assertNull(started());
        // Dismissed so the dialog does not stay open across the next click.
        lastDialog().dismiss();
    }

    private void assertTipDialog() {
        // The tip dialog is recognised by its need-public text.
        assertEquals(activity.getString(R.string.tip_need_public), lastDialog().getContentView().getText().toString());
        assertNull(started());
        lastDialog().dismiss();
    }
}
