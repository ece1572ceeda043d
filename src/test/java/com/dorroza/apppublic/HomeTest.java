/*
 * Tests the home tab's content: tabs and banner at start, the notice marquee, and the consultation
 * list with paging, refresh and failure. Data comes from the stub server's default file, or from
 * serve, which swaps one list before the screen starts. Data loads asynchronously, so each test
 * first waits for the list or marquee to fill. The list's adapter holds one item per consultation
 * plus a trailing footer, so a count of 11 means a first page of ten rows.
 */
package com.dorroza.apppublic;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorroza.apppublic.ui.home.Home2Fragment;
import com.dorroza.apppublic.widget.MyMarqueeLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 1-6: the start, banner, notices, consultation list, refresh and load more. */
public class HomeTest extends AppCase {

    @Test
    public void startsOnHomeTabWithThreeBannerImages() {
        startHome();
        // The first of three tabs is selected, and its fragment is Home2Fragment.
        assertTrue(activity.mCustomTabView.getChildAt(0).isSelected());
        assertEquals(3, activity.mCustomTabView.getChildCount());
        assertTrue(shown() instanceof Home2Fragment);
        ViewGroup banner = view(R.id.banner);
        assertEquals(3, banner.getChildCount());
        // A drawable on the third image shows the image itself loaded, not just its slot.
        assertNotNull(((ImageView) banner.getChildAt(2)).getDrawable());
    }

    @Test
    public void marqueeShowsFiveNewestNoticesAndOpensThem() throws Exception {
        startHome();
        final MyMarqueeLayout marquee = view(R.id.main_buyfood_marquee);
        waitFor(() -> marquee.getChildCount() > 0);
        assertEquals(View.VISIBLE, marquee.getVisibility());
        assertEquals(5, marquee.getChildCount());
        assertEquals("司法鉴定机构名录更新", ((TextView) marquee.getChildAt(0)).getText());
        marquee.getChildAt(1).performClick();
        // With no user the detail url carries only the notice oid.
        assertEquals(serverUrl() + "mobile/notice/detail?oid=n6", started().getStringExtra("url"));
        setUser("public", null, null, null);
        marquee.getChildAt(1).performClick();
        // With a user the same view adds the session id, so the url is built at click time from
        // the current user.
        assertEquals(serverUrl() + "mobile/notice/detail?oid=n6&sessionId=s1", started().getStringExtra("url"));
    }

    @Test
    public void noNoticesHideTheMarquee() throws Exception {
        // The notices list is served empty before the screen starts; waiting for the full list
        // gives the notice answer time to arrive before visibility is checked.
        serve("notices", new JSONArray());
        startHome();
        waitFor(() -> ((RecyclerView) view(R.id.rv_info)).getAdapter().getItemCount() == 11);
        assertEquals(View.GONE, view(R.id.main_buyfood_marquee).getVisibility());
    }

    @Test
    public void noticesAreAskedAgainOnResumeOnlyWhenTheLoginChanged() throws Exception {
        startHome();
        waitFor(() -> ((ViewGroup) view(R.id.main_buyfood_marquee)).getChildCount() > 0);
        // With the server down, any new notice request ends in the net error toast, so the toast
        // reveals whether notices were asked again.
        server.stop();
        controller.pause().resume();
        idle();
        // Idling plus a real 200 ms pause gives a request time to fail; no toast means resuming
        // with the same login sent none.
        Thread.sleep(200);
        idle();
        assertFalse(ShadowToast.showedToast(activity.getString(R.string.net_error)));
        // Changing the user and then resuming sends a new notice request, which fails and shows
        // the toast.
        setUser("public", null, null, null);
        controller.pause().resume();
        waitFor(() -> ShadowToast.showedToast(activity.getString(R.string.net_error)));
    }

    @Test
    public void listShowsFirstPageRowsAndOpensTheDetail() throws Exception {
        startHome();
        final RecyclerView list = view(R.id.rv_info);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // Rows are read by child index: row 3 is anonymous, and row 1 is checked below for its
        // photo.
        assertRow(list.getChildAt(0), "孙伟", "网上咨询", "继承遗产的顺序", "继承", "12-19 12:34");
        assertRow(list.getChildAt(2), "陈强", "法律咨询", "交通事故赔偿标准", "交通事故", "12-15 10:20");
        assertRow(list.getChildAt(3), "匿名", "网上咨询", "房屋租赁押金不退怎么办", "租赁合同", "12-13 09:13");
        assertRow(list.getChildAt(7), "赵丽", "网上咨询", "消费者权益受损怎么办", "消费维权", "12-05 14:45");
        assertEquals("请问继承遗产的顺序，需要注意什么？", text(list.getChildAt(0), R.id.tv_content));
        // Row 1's photo loads asynchronously, while row 0 has none and its image stays empty.
        waitFor(() -> ((ImageView) list.getChildAt(1).findViewById(R.id.iv_photo)).getDrawable() != null);
        assertNull(((ImageView) list.getChildAt(0).findViewById(R.id.iv_photo)).getDrawable());
        list.getChildAt(0).findViewById(R.id.ll_item).performClick();
        assertEquals(serverUrl() + "mobile/consult/detail?oid=c23", started().getStringExtra("url"));
    }

    @Test
    public void scrollingToTheBottomLoadsTheNextPagesThenTheEnd() throws Exception {
        startHome();
        final RecyclerView list = view(R.id.rv_info);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // Scrolling the outer NestedScrollView to its bottom asks for the next page; ten more rows
        // take the count from 11 to 21.
        scrollToBottom();
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        assertEquals("孙伟", text(list.getChildAt(12), R.id.tv_name));
        // After a full page the loading text turns invisible again.
        assertEquals(View.INVISIBLE, footer(list, R.id.tv_loading).getVisibility());
        scrollToBottom();
        // The third page has only three rows, 21 plus 3 giving 24, and this short page shows the
        // end marker.
        waitFor(() -> list.getAdapter().getItemCount() == 24);
        assertEquals(View.VISIBLE, footer(list, R.id.ll_end).getVisibility());
    }

    @Test
    public void anEmptyNextPageAfterAFullOneShowsTheEnd() throws Exception {
        // Ten rows fill the first page, so scrolling asks for a second page, which comes back
        // empty.
        JSONArray ten = new JSONArray();
        for (int i = 0; i < 10; i++) {
            ten.put(new JSONObject().put("oid", "c" + i));
        }
        serve("consultations", ten);
        startHome();
        final RecyclerView list = view(R.id.rv_info);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        scrollToBottom();
        waitFor(() -> footer(list, R.id.ll_end).getVisibility() == View.VISIBLE);
        // The end marker shows and the progress bar is gone, though no rows were added.
        assertEquals(View.GONE, footer(list, R.id.pb_loading).getVisibility());
    }

    @Test
    public void aFailedLoadShowsTheMessageAndTheEnd() throws Exception {
        startHome();
        final RecyclerView list = view(R.id.rv_info);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // With the server down the next page fails: a toast shows, the footer turns to the end
        // marker and the 11 items stay.
        server.stop();
        scrollToBottom();
        waitFor(() -> ShadowToast.showedToast(activity.getString(R.string.net_error)));
        assertEquals(View.VISIBLE, footer(list, R.id.ll_end).getVisibility());
        assertEquals(11, list.getAdapter().getItemCount());
    }

    @Test
    public void pullToRefreshReloadsThePageOnlyWhileTheAppBarIsExpanded() throws Exception {
        startHome();
        final RecyclerView list = view(R.id.rv_info);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        scrollToBottom();
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        SwipeRefreshLayout swipe = view(R.id.swipe_refresh_layout);
        // Calls SwipeRefreshLayout's private listener through reflection instead of performing a
        // pull gesture.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        // The refresh replaces both loaded pages with the first page, so the count drops from 21
        // to 11.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertTrue(swipe.isEnabled());
        ((AppBarLayout) view(R.id.appbar_layout)).setExpanded(false, false);
        idle();
        assertFalse(swipe.isEnabled());
    }

    @Test
    public void aRefreshedRowKeepsNothingOfTheRecordItShowedBefore() throws Exception {
        startHome();
        final RecyclerView list = view(R.id.rv_info);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // Waits for row 1's photo so that row has old content for the refreshed data to replace.
        waitFor(() -> ((ImageView) list.getChildAt(1).findViewById(R.id.iv_photo)).getDrawable() != null);
        serve("consultations", new JSONArray().put(new JSONObject().put("oid", "a1"))
                .put(new JSONObject().put("oid", "a2").put("anonymousFlag", "true").put("personPhoto", "p1")));
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(view(R.id.swipe_refresh_layout), "mListener").onRefresh();
        // Two records plus the footer give three items.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        View row = list.getChildAt(1);
        assertEquals("匿名", text(row, R.id.tv_name));
        // Topic, time and content are empty and the photo is cleared, so the reused row keeps none
        // of the earlier record.
        assertEquals("", text(row, R.id.tv_consultTopic) + text(row, R.id.tv_time) + text(row, R.id.tv_content));
        assertNull(((ImageView) row.findViewById(R.id.iv_photo)).getDrawable());
    }

    private void scrollToBottom() {
        NestedScrollView scroll = view(R.id.nestedScrollView);
        // Scrolls by the content height minus the visible height, which puts the child's bottom at
        // the viewport's bottom.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        idle();
    }

    private static View footer(RecyclerView list, int id) {
        // The footer is the holder at the last adapter position; it must be laid out, or the
        // lookup returns null.
        return list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.findViewById(id);
    }

    private static void assertRow(View row, String name, String business, String topic, String type, String time) {
        assertEquals(name, text(row, R.id.tv_name));
        assertEquals(business, text(row, R.id.tv_businessTypeName));
        assertEquals(topic, text(row, R.id.tv_consultTopic));
        assertEquals(type, text(row, R.id.tv_typeTwoName));
        assertEquals(time, text(row, R.id.tv_time));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
