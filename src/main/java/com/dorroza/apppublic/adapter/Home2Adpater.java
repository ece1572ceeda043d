/*
 * Builds a home screen as a fixed five-row RecyclerView: a banner, a centre module with a notice
 * marquee and expandable service tabs, a channel grid, an expert-answer list and a footer.
 * getItemViewType maps positions 0 to 4 onto one view type each, onCreateViewHolder inflates one
 * layout per type, and onBindViewHolder fills the holder from adapter state. The notice list feeds
 * the marquee through setTopNotice, and mData feeds the answer list and the footer text. While
 * isRefresh is true, a bind refreshes only the answer row. Callers set the lists and then notify
 * the adapter so the rows are rebound.
 */
package com.dorroza.apppublic.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorroza.apppublic.R;
import com.dorroza.apppublic.config.ApplicationSet;
import com.dorroza.apppublic.ui.basiclaw.BasicLawServiceActivity;
import com.dorroza.apppublic.ui.lawyerService.LawServiceActivity;
import com.dorroza.apppublic.ui.org.JaaidActivity;
import com.dorroza.apppublic.ui.org.JamedOrgActivity;
import com.dorroza.apppublic.ui.org.JanotaOrgActivity;
import com.dorroza.apppublic.ui.org.LegalpublicityActivity;
import com.dorroza.apppublic.ui.personalcenter.lawyer.WebViewShowActivity;
import com.dorroza.apppublic.util.SessionIdUtil;
import com.dorroza.apppublic.util.ToLoginDialogUtil;
import com.dorroza.apppublic.vo.LgavConsultVO;
import com.dorroza.apppublic.vo.LgavNoticeVO;
import com.dorroza.apppublic.vo.MarqueeBean;
import com.dorroza.apppublic.widget.MyMarqueeLayout;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnLoadImageListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Raw RecyclerView.Adapter, so onBindViewHolder casts each holder to its concrete class after
 * checking its view type.
 */
public class Home2Adpater extends RecyclerView.Adapter {
    /**
     * Expected to hold LgavConsultVO items, because onBindViewHolder hands it to
     * InfoViewHolder.setData; its size also decides whether the footer gets any text.
     */
    private ArrayList mData = new ArrayList();
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * The four constants are both view types and the fixed positions 0 to 3 that getItemViewType
     * assigns them to.
     */
    public final static int BANNER = 0; //轮播图
    public final static int CENTREMODE = 1;//中心模块
    public final static int CHANNEL = 2;//频道
    public final static int INFO = 3;//资讯
    /**
     * View type of the last row; 4 matches none of the four constants, so onCreateViewHolder falls
     * to its else branch and builds a FootHolder.
     */
    private int footType = 4;
    /**
     * Picks the footer message: true shows the loading text, false shows the end text; the delayed
     * runnable sets it back to true after hiding the end text.
     */
    private boolean hasMore = true;
    /**
     * Set false whenever the footer binds with hasMore true, and set true once the end text has
     * been hidden 500 ms later.
     */
    private boolean fadeTips = false;
    /**
     * Bound to the main looper, so the delayed footer hide runs on the UI thread that owns the
     * views.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Source for the marquee; setTopNotice reads at most its first five entries.
     */
    private ArrayList<LgavNoticeVO> mNoticeDataList = new ArrayList<>();

    /**
     * Marquee items built by setTopNotice; the marquee click handler indexes this list by the
     * clicked position, so it has to stay the same list that was passed to setList.
     */
    ArrayList<MarqueeBean> arrayList = new ArrayList<>();

    public ArrayList<LgavNoticeVO> getmNoticeDataList() {
        return mNoticeDataList;
    }

    /**
     * Replaces the reference only; the marquee picks up the new list when row 1 is next bound and
     * setTopNotice runs.
     */
    public void setmNoticeDataList(ArrayList<LgavNoticeVO> mNoticeDataList) {
        this.mNoticeDataList = mNoticeDataList;
    }

    /**
     * Replaces the reference. The info row and the footer pick up the new list on their next bind.
     */
    public void setmData(ArrayList mData) {
        this.mData = mData;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    //刷新状态
    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    /**
     * When true, onBindViewHolder updates only the INFO row, and the banner, centre and channel
     * holders keep whatever content they were last given.
     */
    private boolean isRefresh = false;

    /**
     * True only in the window after the footer has hidden its end text, until the next footer bind
     * with hasMore sets it back to false.
     */
    public boolean isFadeTips() {
        return fadeTips;
    }
    @Override
    public int getItemCount() {
        // Always five rows, whatever the size of mData or the notice list; empty lists change row
        // contents, not the row count.
        return 5;
    }

    /**
     * Position of the footer row, that is getItemCount() minus one.
     */
    public int getRealLastPosition() {
        return 4;
    }

    /**
     * Overwritten on every getItemViewType call; a position outside 0 to 4 matches no case and
     * returns the type left by the previous call.
     */
    public int currentType=BANNER;
    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                currentType = BANNER;
                break;
            case 1:
                currentType = CENTREMODE;
                break;
            case 2:
                currentType = CHANNEL;
                break;
            case 3:
                currentType = INFO;
                break;
            case 4:
                currentType = footType;
                break;

        }
        return currentType;
    }
    @Override

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == BANNER) {
            return new BannerViewHolder(mContext, mLayoutInflater.inflate(R.layout.banner_viewpager, null));

        } else if (viewType == CENTREMODE) {
            return new CentreMode(mContext, mLayoutInflater.inflate(R.layout.centre_mode2, null));
        } else if (viewType == CHANNEL) {
            return new ChannerViewHolder(mContext, mLayoutInflater.inflate(R.layout.channer_viewpager, null));
        } else if (viewType == INFO) {
            return new InfoViewHolder(mContext, mLayoutInflater.inflate(R.layout.info_item2, null));
        } else {
            return new FootHolder(mLayoutInflater.inflate(R.layout.footview, null));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Footer binding: the tips view is made visible on every bind, and its text is only set
        // when mData has items. Otherwise it keeps the layout's or the previous text.
        if (holder instanceof FootHolder) {
            FootHolder footHolder = (FootHolder) holder;
            footHolder.tips.setVisibility(View.VISIBLE);
            // With hasMore true and, say, 10 items in mData, the footer shows the loading text.
            // With hasMore true and 0 items, the text is left untouched.
            if (hasMore) {
                fadeTips = false;
                if (mData.size() > 0) {
                    footHolder.tips.setText("正在加载更多...");
                }
            } else {
                if (mData.size() > 0) {

                    footHolder.tips.setText("没有更多数据了");
                    // With hasMore false and data present, the end text shows for 500 ms, is then
                    // hidden, and hasMore goes back to true, so the next footer bind shows the
                    // loading text again.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((FootHolder) holder).tips.setVisibility(View.GONE);
                            fadeTips = true;
                            hasMore = true;
                        }
                    }, 500);
                }
            }

        } else {
            // In refresh mode only the INFO row is rebound with the current mData; the banner and
            // the centre marquee are not rebuilt.
            if (isRefresh) {
                if (getItemViewType(position) == INFO) {
                    ((InfoViewHolder) holder).setData(mData);
                }
            }else{


                // Normal bind: each content row is filled by its holder's setData, and the INFO
                // row receives mData.
                if (getItemViewType(position) == BANNER) {
                    ((BannerViewHolder) holder).setData();
                } else if (getItemViewType(position) == CENTREMODE) {
                    ((CentreMode) holder).setData();
                } else if (getItemViewType(position) == CHANNEL) {
                    ((ChannerViewHolder) holder).setData();
                } else if (getItemViewType(position) == INFO) {
                    ((InfoViewHolder) holder).setData(mData);
                }
            }

        }

    }

    //中心模块
    class CentreMode extends RecyclerView.ViewHolder {
        private Context mContext;
        /**
         * Scrolling notice strip; clicks are mapped back to the outer arrayList by position.
         */
        private MyMarqueeLayout mainBuyfoodMarquee;
        private LinearLayout llOnlineConsultant2;
        private LinearLayout llOnlineSupport2;
        private LinearLayout llKnowledgeService;
        private LinearLayout llInfoService;
        /**
         * Shared sub-panel under the two tabs. Its three children are relabelled by whichever tab
         * was clicked, and tvChild1's text is what the click handlers read to tell which set is
         * showing.
         */
        private LinearLayout llChild;
        private LinearLayout llChild1;
        private ImageView ivChild1;
        private TextView tvChild1;
        private LinearLayout llChild2;
        private ImageView ivChild2;
        private TextView tvChild2;
        private LinearLayout llChild3;
        private ImageView ivChild3;
        private TextView tvChild3;

        public CentreMode(Context mcontext, View view) {
            super(view);
            this.mContext = mcontext;
            mainBuyfoodMarquee = view.findViewById(R.id.main_buyfood_marquee);
            llOnlineConsultant2 = view.findViewById(R.id.ll_online_consultant2);
            llOnlineSupport2 = view.findViewById(R.id.ll_online_support2);
            llKnowledgeService = view.findViewById(R.id.ll_knowledge_service);
            llInfoService = view.findViewById(R.id.ll_info_service);
            llChild = view.findViewById(R.id.ll_child);
            llChild1 = view.findViewById(R.id.ll_child1);
            ivChild1 = view.findViewById(R.id.iv_child1);
            tvChild1 = view.findViewById(R.id.tv_child1);
            llChild2 = view.findViewById(R.id.ll_child2);
            ivChild2 = view.findViewById(R.id.iv_child2);
            tvChild2 = view.findViewById(R.id.tv_child2);
            llChild3 = view.findViewById(R.id.ll_child3);
            ivChild3 = view.findViewById(R.id.iv_child3);
            tvChild3 = view.findViewById(R.id.tv_child3);
            //跳转到公告
            mainBuyfoodMarquee.setListener(new MyMarqueeLayout.onClickPositionListener() {
                @Override
                public void onClick(int position) {
                    Intent intent = new Intent(mContext, WebViewShowActivity.class);
                    intent.putExtra("title", mContext.getString(R.string.notice_announcement));
                    // Builds base URL + notice path + the clicked notice's oid; a logged-in user
                    // also gets the session-id parameter piece and the session id appended. A
                    // logged-out user gets the URL without them.
                    String url = "";
                    if (ApplicationSet.getInstance().IsLogin()) {
                        url = ApplicationSet.getInstance().getmUrl() + mContext.getString(R.string.url_notice) +
                                arrayList.get(position).getOid() + mContext.getString(R.string.url_sessionid) +
                                SessionIdUtil.getUserSessionId(mContext);
                    } else {
                        url = ApplicationSet.getInstance().getmUrl() + mContext.getString(R.string.url_notice) +
                                arrayList.get(position).getOid();
                    }

                    intent.putExtra("url", url);
                    mContext.startActivity(intent);
                }
            });
            llOnlineConsultant2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggle: a second click while the panel shows the adviser set, which has
                    // tvChild1 reading legal_adviser2, collapses it and clears both tabs'
                    // selection. Any other state selects this tab and fills the panel through
                    // setLawView.
                    if (llChild.getVisibility() == View.VISIBLE && tvChild1.getText().toString() != null &&
                            tvChild1.getText().toString().equals(mContext.getString(R.string.legal_adviser2))) {
                        llChild.setVisibility(View.GONE);
                        llOnlineConsultant2.setSelected(false);
                        llOnlineSupport2.setSelected(false);
                    } else {
                        llOnlineConsultant2.setSelected(true);
                        llOnlineSupport2.setSelected(false);
                        //律师服务
                        setLawView();
                    }
                }
            });
            llOnlineSupport2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same toggle for the support tab, keyed on tvChild1 reading aid_application.
                    // Opening fills all three children with the aid, mediation and lawyer-entrust
                    // entries.
                    if (llChild.getVisibility() == View.VISIBLE && tvChild1.getText().toString() != null &&
                            tvChild1.getText().toString().equals(mContext.getString(R.string.aid_application))) {
                        llChild.setVisibility(View.GONE);
                        llOnlineSupport2.setSelected(false);
                        llOnlineConsultant2.setSelected(false);
                    } else {
                        llOnlineSupport2.setSelected(true);
                        llOnlineConsultant2.setSelected(false);
                        llChild.setVisibility(View.VISIBLE);
                        llChild1.setVisibility(View.VISIBLE);
                        ivChild1.setImageResource(R.drawable.icon_home_fayuan);
                        tvChild1.setText(R.string.aid_application);
                        llChild2.setVisibility(View.VISIBLE);
                        ivChild2.setImageResource(R.drawable.icon_home_tiaojie);
                        tvChild2.setText(R.string.jamed_application);
                        llChild3.setVisibility(View.VISIBLE);
                        ivChild3.setImageResource(R.drawable.icon_home_lvshi);
                        tvChild3.setText(R.string.laywer_entrust);
                    }
                }
            });
            llKnowledgeService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collapses the sub-panel and clears both tab selections before opening the
                    // page, so the centre module comes back closed.
                    llChild.setVisibility(View.GONE);
                    llOnlineSupport2.setSelected(false);
                    llOnlineConsultant2.setSelected(false);
                    //知识服务
                    Intent intent = new Intent(mContext, WebViewShowActivity.class);

                    intent.putExtra("title", mContext.getString(R.string.knowledge_service));
                    intent.putExtra("url", ApplicationSet.getInstance().getmUrl() +
                            mContext.getString(R.string.url_knowledge_service));
                    mContext.startActivity(intent);

                }
            });
            llInfoService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llChild.setVisibility(View.GONE);
                    llOnlineSupport2.setSelected(false);
                    llOnlineConsultant2.setSelected(false);
                    //资讯查询
                    Intent intent = new Intent(mContext, WebViewShowActivity.class);
                    // Opens the search page in the web view; unlike the marquee, this URL never
                    // carries a session id.
                    intent.putExtra("title", mContext.getString(R.string.search));
                    intent.putExtra("url", ApplicationSet.getInstance().getmUrl() +
                            mContext.getString(R.string.url_search));
                    mContext.startActivity(intent);
                }
            });
            llChild1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The action depends on the set shown: the aid set opens JaaidActivity. The
                    // adviser set requires login and then routes by user type and adviser flag;
                    // only the exact string "true" counts as a joined adviser.
                    if (tvChild1.getText().equals(mContext.getString(R.string.aid_application))) {
                        //法援申请
                        mContext.startActivity(new Intent(mContext, JaaidActivity.class));
                    } else {
                        if (!ApplicationSet.getInstance().IsLogin()) {
                            //先判断是否登录
                            ToLoginDialogUtil.alertToLogin(mContext);
                        } else if (ApplicationSet.getInstance().getUserVO().isPublicUser()) {  // 判断是否个人类型用户
                            // Personal users go to the adviser page. The fallback branch below
                            // uses toLaywerTeam, so that page opens under the team title and
                            // without the session-id parameter piece.
                            toLegalAdviser(mContext.getString(R.string.url_law_adviser));
                            //司法用户，查询是否加入法律顾问
                        } else if ("true".equals(ApplicationSet.getInstance().getUserVO().getAdviserFlag())) {
                            //调转到法律顾问
                            toLegalAdviser(mContext.getString(R.string.url_legal_counsel));
                        } else {
                            //未申请或申请未审核通过
                            toLaywerTeam(mContext.getString(R.string.url_enter_adviser));
                        }
                    }
                }
            });
            llChild2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The mediation label opens JamedOrgActivity. The team label requires login;
                    // personal users go to the team page, and others are routed by whether the
                    // team flag is exactly "1".
                    if (tvChild2.getText().equals(mContext.getString(R.string.jamed_application))) {
                        //调解申请
                        mContext.startActivity(new Intent(mContext, JamedOrgActivity.class));
                    } else {
                        if (!ApplicationSet.getInstance().IsLogin()) {
                            //先判断是否登录
                            ToLoginDialogUtil.alertToLogin(mContext);
                        } else if (ApplicationSet.getInstance().getUserVO().isPublicUser()) {  // 判断是否个人类型用户
                            //直接跳转页面
                            toLaywerTeam(mContext.getString(R.string.url_law_team));
                        } else {
                            // 是否是律师团队主体
                            if ("1".equals(ApplicationSet.getInstance().getUserVO().getLawyerTeamFlag())) {
                                toLaywerTeam(mContext.getString(R.string.url_team_problem));
                            } else {
                                toLaywerTeam(mContext.getString(R.string.law_protocol));
                            }
                        }
                    }
                }
            });
            // Only reachable with the support set showing, because setLawView hides this child, so
            // it always opens the lawyer service screen.
            llChild3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //法律服务
                    Intent intent = new Intent(mContext, LawServiceActivity.class);
                    mContext.startActivity(intent);
                }
            });
        }

        //轮播设置数据
        public void setData() {
            // Only the marquee is rebuilt on bind; the tab selection and the sub-panel state are
            // left as they were.
            setTopNotice();
        }

        /**
         * Concatenates base URL + path + session id directly, with no url_sessionid piece between
         * them, so the given path resource must already end where the id belongs. The title is
         * always the team title.
         */
        private void toLaywerTeam(String url) {
            Intent intent = new Intent(mContext, WebViewShowActivity.class);
            intent.putExtra("title", mContext.getString(R.string.laywer_team2));
            intent.putExtra("url", ApplicationSet.getInstance().getmUrl() +
                    url + SessionIdUtil.getUserSessionId(mContext));
            mContext.startActivity(intent);
        }

        /**
         * Builds base URL + path + the url_sessionid piece + session id; always called for
         * logged-in users, since the click handlers check login first.
         */
        private void toLegalAdviser(String url) {
            Intent intent = new Intent(mContext, WebViewShowActivity.class);
            intent.putExtra("title", mContext.getString(R.string.legal_adviser2));
            intent.putExtra("url", ApplicationSet.getInstance().getmUrl() +
                    url + mContext.getString(R.string.url_sessionid) +
                    SessionIdUtil.getUserSessionId(mContext));
            mContext.startActivity(intent);
        }

        /**
         * Adviser set: two visible children and the third hidden. The legal_adviser2 label on
         * child 1 is the marker the tab toggle and the child-1 click compare against.
         */
        private void setLawView() {
            llChild.setVisibility(View.VISIBLE);
            llChild1.setVisibility(View.VISIBLE);
            tvChild1.setText(R.string.legal_adviser2);
            ivChild1.setImageResource(R.drawable.icon_home_legal_counsel);
            llChild2.setVisibility(View.VISIBLE);
            ivChild2.setImageResource(R.drawable.icon_home_yewu);
            tvChild2.setText(R.string.laywer_team2);
            llChild3.setVisibility(View.GONE);
        }

        private void setTopNotice() {
            // A fresh list on every call, so the marquee and its click handler index the same new
            // beans and not ones left from an earlier bind.
            arrayList = new ArrayList<>();
            if (mNoticeDataList.size() > 0) {
                mainBuyfoodMarquee.setVisibility(View.VISIBLE);

                // Caps the marquee at five items: 8 notices give 5 beans, 3 notices give 3, and 0
                // hides the marquee and leaves arrayList empty.
                int size = 5;
                if (mNoticeDataList.size() <= 5) {
                    size = mNoticeDataList.size();
                }
                for (int i = 0; i < size; i++) {
                    MarqueeBean marqueeBean = new MarqueeBean();
                    marqueeBean.setOid(mNoticeDataList.get(i).getOid());
                    marqueeBean.setTitle(mNoticeDataList.get(i).getTitle());
                    arrayList.add(marqueeBean);
                }

                mainBuyfoodMarquee.setList(arrayList);
                mainBuyfoodMarquee.start();
            } else {
                mainBuyfoodMarquee.setVisibility(View.GONE);
            }
        }

    }

    public Home2Adpater(Context mcontext) {
        // This context inflates every row and starts every activity the holders open.
        mContext = mcontext;
        mLayoutInflater = LayoutInflater.from(mcontext);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        private Banner banner;
        private Context mContext;

        public BannerViewHolder(Context mcontext, View view) {
            super(view);
            this.mContext = mcontext;
            banner = itemView.findViewById(R.id.banner);
        }

        //轮播设置数据
        public void setData() {
            // Three fixed drawable ids. OnLoadImage casts each path back to Integer, so the list
            // must hold resource ids only.
            List<Integer> imagesList = new ArrayList<>();
            imagesList.add(R.drawable.ic_banner);
            imagesList.add(R.drawable.ic_banner2);
            imagesList.add(R.drawable.ic_banner3);
            //设置指示器样式
            banner.setBannerStyle(1);
            banner.setBannerAnimation(Transformer.Default);
            banner.setImages(imagesList, new OnLoadImageListener() {
                @Override
                public void OnLoadImage(ImageView view, Object path) {
                    view.setImageResource((Integer) path);
                }
            });
        }
    }

    class ChannerViewHolder extends RecyclerView.ViewHolder {
        private GridView gridView;
        private Context mContext;
        private ChannerAdpater channerAdpater;

        public ChannerViewHolder(Context mContext, View itemView) {
            super(itemView);
            this.mContext = mContext;

            gridView = itemView.findViewById(R.id.gv_channel);
            // Dispatches by comparing the clicked label with string resources, so the labels added
            // in setData must come from these same resources. An empty label, or one matching no
            // branch, does nothing.
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String item = (String) parent.getItemAtPosition(position);
                    if (!TextUtils.isEmpty(item)) {
                        if (item.equals(mContext.getString(R.string.legal_aid))) {
                            mContext.startActivity(new Intent(mContext, JaaidActivity.class));
                        } else if (item.equals(mContext.getString(R.string.legal_publicity))) {
                            Intent intent = new Intent(mContext, LegalpublicityActivity.class);
                            intent.putExtra("title", item);
                            mContext.startActivity(intent);
                        } else if (item.equals(mContext.getString(R.string.lawyer_service))) {
                            //律师服务
                            mContext.startActivity(new Intent(mContext, LawServiceActivity.class));
                        } else if (item.equals(mContext.getString(R.string.notary_public))) {
                            //公证
                            Intent intent = new Intent(mContext, JanotaOrgActivity.class);
                            // Notary and judicial-expertise both open JanotaOrgActivity and differ
                            // only in this extra: "0" for notary here and "1" in the next branch.
                            intent.putExtra("Janotatype", "0");
                            intent.putExtra("title", item);
                            mContext.startActivity(intent);
                        } else if (item.equals(mContext.getString(R.string.judicial_expertise))) {
                            //司法鉴定
                            Intent intent = new Intent(mContext, JanotaOrgActivity.class);
                            intent.putExtra("Janotatype", "1");
                            intent.putExtra("title", item);
                            mContext.startActivity(intent);
                        } else if (item.equals(mContext.getString(R.string.people_mediation))) {
                            //人民调解
                            mContext.startActivity(new Intent(mContext, JamedOrgActivity.class));
                        } else if (item.equals(mContext.getString(R.string.duty_lawyers))) {
                            //值班律师
                            Intent intent = new Intent(mContext, WebViewShowActivity.class);
                            intent.putExtra("title", mContext.getString(R.string.duty_lawyers));
                            intent.putExtra("url", ApplicationSet.getInstance().getmUrl() +
                                    mContext.getString(R.string.url_duty_lawyer));
                            mContext.startActivity(intent);
                        } else if (item.equals(mContext.getString(R.string.basic_legal_service))) {
                            //基本公共法律服务
                            mContext.startActivity(new Intent(mContext, BasicLawServiceActivity.class));
                        }
                    }
                }
            });
        }

        public void setData() {
            // Eight labels in grid order. A new ChannerAdpater is made on each bind, and the click
            // handler casts getItemAtPosition to String, so it depends on that adapter returning
            // these labels.
            ArrayList<String> mDatas = new ArrayList<>();
            mDatas.add(mContext.getString(R.string.legal_aid));
            mDatas.add(mContext.getString(R.string.notary_public));
            mDatas.add(mContext.getString(R.string.people_mediation));
            mDatas.add(mContext.getString(R.string.lawyer_service));
            mDatas.add(mContext.getString(R.string.duty_lawyers));
            mDatas.add(mContext.getString(R.string.legal_publicity));
            mDatas.add(mContext.getString(R.string.judicial_expertise));
            mDatas.add(mContext.getString(R.string.basic_legal_service));
            channerAdpater = new ChannerAdpater(mContext, mDatas);
            gridView.setAdapter(channerAdpater);
        }
    }


    class InfoViewHolder extends RecyclerView.ViewHolder {
        public Context mContext;
        public RecyclerView mRvInfo;
        public GroupCounselAdpater mAdpater;

        public GridLayoutManager mLayoutManager;
        public RelativeLayout rl_more;

        public InfoViewHolder(Context mContext, View itemView) {
            super(itemView);
            this.mContext = mContext;
            mRvInfo = itemView.findViewById(R.id.rv_info);
            rl_more = itemView.findViewById(R.id.rl_more);
            //专家组解答更多
            rl_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the expert-answer list page in the web view with the base URL plus the
                    // more path, without a session id.
                    Intent intent = new Intent(mContext, WebViewShowActivity.class);
                    String url = ApplicationSet.getInstance().getmUrl() + mContext.getString(R.string.url_home_more);
                    intent.putExtra("title", mContext.getString(R.string.team_consult2));
                    intent.putExtra("url", url);
                    mContext.startActivity(intent);
                }
            });
        }

        public void setData(ArrayList<LgavConsultVO> mInfoData) {
            // A new adapter and a single-span GridLayoutManager on each bind, so the answers show
            // as one vertical column rebuilt from the list passed in.
            mAdpater = new GroupCounselAdpater(mInfoData, mContext);
            mRvInfo.setAdapter(mAdpater);
            mLayoutManager = new GridLayoutManager(mContext, 1);
            mRvInfo.setLayoutManager(mLayoutManager);
            // One divider decoration is enough; a rebind of the row must not add another.
            if (mRvInfo.getItemDecorationCount() == 0) {
                mRvInfo.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
            }
        }
    }

    class FootHolder extends RecyclerView.ViewHolder {
        private TextView tips;

        public FootHolder(View view) {
            super(view);
            // The only view the footer uses; onBindViewHolder and the delayed runnable both change
            // its text and visibility.
            tips = view.findViewById(R.id.tips);
        }
    }

    public interface OnClickInfoServiceListener {
        /**
         * Callback that receives the clicked view.
         */
        void onItemListener(View view);
    }
}
