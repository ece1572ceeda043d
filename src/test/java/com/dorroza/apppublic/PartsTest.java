/*
 * Tests three app parts outside the home screen. Home2Adpater is placed in a plain RecyclerView in
 * another activity, SectionDecoration gets a hand-made group listener, and TripleDESUtils encodes
 * and decodes. The h1200dp qualifier gives a tall screen, so every adapter row and all six test
 * rows are laid out as children and can be read by index.
 */
package com.dorroza.apppublic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dorroza.apppublic.adapter.Home2Adpater;
import com.dorroza.apppublic.config.ApplicationSet;
import com.dorroza.apppublic.ui.org.JaaidActivity;
import com.dorroza.apppublic.ui.org.JanotaOrgActivity;
import com.dorroza.apppublic.util.GetTimeUtil;
import com.dorroza.apppublic.util.TripleDESUtils;
import com.dorroza.apppublic.vo.LgavConsultVO;
import com.dorroza.apppublic.vo.LgavNoticeVO;
import com.dorroza.apppublic.widget.PowerGroupListener;
import com.dorroza.apppublic.widget.SectionDecoration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Jobs 16-18: Home2Adpater, SectionDecoration and TripleDESUtils in a caller's hands. */
@Config(qualifiers = "h1200dp")
public class PartsTest extends AppCase {
    /**
     * The key for every TripleDESUtils call here; the expected cipher below holds only for this
     * key.
     */
    private static final String KEY = "YOUR_TRIPLE_DES_KEY_HERE";

    @Test
    public void home2AdpaterShowsFiveRowsAndRoutesLikeTheHomeTab() {
        // AppCase clears the URL before each test and no home screen runs here, so it is set
        // directly; the adapter's urls begin with it.
        ApplicationSet.getInstance().setmUrl(serverUrl());
        // JaaidActivity serves only as a host that gives a context and starts the intents.
        AppCompatActivity host = Robolectric.buildActivity(JaaidActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        Home2Adpater adapter = new Home2Adpater(host);
        ArrayList<LgavNoticeVO> notices = new ArrayList<>();
        for (String title : new String[]{"通知一", "通知二"}) {
            LgavNoticeVO notice = new LgavNoticeVO();
            notice.setOid("o" + title.length());
            notice.setTitle(title);
            notices.add(notice);
        }
        // Data is handed over before the adapter is attached, so the first layout already has the
        // notices and one consultation.
        adapter.setmNoticeDataList(notices);
        ArrayList<LgavConsultVO> consults = new ArrayList<>();
        consults.add(new LgavConsultVO());
        consults.get(0).setOid("c1");
        adapter.setmData(consults);
        list.setAdapter(adapter);
        host.setContentView(list);
        idle();
        // The adapter lays out five rows, and the last one shows the loading-more tips text.
        assertEquals(5, list.getChildCount());
        assertEquals(3, ((ViewGroup) list.findViewById(R.id.banner)).getChildCount());
        ViewGroup marquee = list.findViewById(R.id.main_buyfood_marquee);
        assertEquals("通知二", ((TextView) marquee.getChildAt(1)).getText());
        assertEquals(View.VISIBLE, list.getChildAt(4).findViewById(R.id.tips).getVisibility());
        assertEquals("正在加载更多...", ((TextView) list.getChildAt(4).findViewById(R.id.tips)).getText());
        RecyclerView info = list.findViewById(R.id.rv_info);
        // The nested list holds the one consultation plus a footer.
        assertEquals(2, info.getAdapter().getItemCount());
        // Rebinding after notifyDataSetChanged still leaves one decoration on the inner list, so
        // binding does not add another each time.
        adapter.notifyDataSetChanged();
        idle();
        assertEquals(1, info.getItemDecorationCount());
        GridView grid = list.findViewById(R.id.gv_channel);
        // Eight channels here, against eleven on the home tab.
        assertEquals(8, grid.getCount());
        // Position 1 routes to JanotaOrgActivity, as it does on the home tab.
        grid.performItemClick(null, 1, 1);
        assertEquals(JanotaOrgActivity.class.getName(), started().getComponent().getClassName());
        list.findViewById(R.id.ll_knowledge_service).performClick();
        assertEquals(serverUrl() + "mobile/knowledge/index", started().getStringExtra("url"));
    }

    @Test
    public void sectionDecorationOffsetsEachGroupsFirstRowAndDrawsItsHeader() {
        AppCompatActivity host = Robolectric.buildActivity(JaaidActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        LinearLayoutManager layout = new LinearLayoutManager(host);
        list.setLayoutManager(layout);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                TextView row = new TextView(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            public int getItemCount() {
                return 6;
            }
        });
        final List<View> headers = new ArrayList<>();
        list.addItemDecoration(SectionDecoration.Builder.init(new PowerGroupListener() {
            public String getGroupName(int position) {
                // Positions 0 to 5 fall in pairs into groups A, B and C; position 3 gives
                // substring(1, 2), which is B, and out-of-range positions get null.
                return position >= 0 && position < 6 ? "ABC".substring(position / 2, position / 2 + 1) : null;
            }

            public View getGroupView(int position) {
                TextView header = new TextView(host);
                header.setText(getGroupName(position));
                // Each header is recorded so the test can count and measure it after drawing.
                headers.add(header);
                return header;
            }
        }).setGroupHeight(40).isAlignLeft(true).build());
        host.setContentView(list);
        idle();
        for (int i = 0; i < 6; i++) {
            // Only the first row of each group, at an even position, is offset by the 40-pixel
            // group height.
            assertEquals("row " + i, i % 2 == 0 ? 40 : 0, layout.getTopDecorationHeight(list.getChildAt(i)));
        }
        // Drawing onto a bitmap runs the decoration's draw pass, which asks the listener for the
        // headers.
        list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)));
        // One header per group, and the last spans the list's width at the 40-pixel height.
        assertEquals(3, headers.size());
        assertEquals(40, headers.get(2).getHeight());
        assertEquals(list.getWidth(), headers.get(2).getWidth());
    }

    @Test
    public void tripleDesRoundTripsWithAGivenIvAndWithTodaysDate() throws Exception {
        // The third argument is the date used as the IV, fixed here so the expected cipher is
        // reproducible.
        String cipher = TripleDESUtils.encode("密文：xxxxxxx", KEY, "20181101");
        assertEquals("CtUxDiwW86oFDuuOYAVAhBG4aGKrI0Gg", cipher);
        assertEquals("密文：xxxxxxx", TripleDESUtils.decode(cipher, KEY, "20181101"));
        // The two-argument form uses today's date from GetTimeUtil.getTime, so it matches the
        // three-argument form given that date.
        String today = TripleDESUtils.encode("法律援助 12348", KEY);
        assertEquals(TripleDESUtils.encode("法律援助 12348", KEY, GetTimeUtil.getTime()), today);
        assertEquals("法律援助 12348", TripleDESUtils.decode(today, KEY));
    }
}
