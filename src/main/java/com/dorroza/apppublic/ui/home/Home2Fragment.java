/*
 * Builds the home screen: a banner of three fixed images, a notice marquee filled by
 * LgavNoticeService, a row of service buttons that reveal a second row of four entries, a grid of
 * channels that open other screens, and a paged consult list from LgavProblemService. The consult
 * list uses pull-to-refresh for page 1 and reaching the bottom of the scroll view for later pages.
 * mInProgess is the shared guard that lets only one list request run at a time. The current page
 * is derived from how many rows mDataList holds, at 10 rows per page. Notices are fetched again on
 * refresh and whenever onResume sees that the login state or session id has changed. The
 * second-row entries decide their target by reading their own label text, so which button last
 * filled that row controls where each click goes.
 */
package com.dorroza.apppublic.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.dorroza.apppublic.adapter.ChannerAdpater;
import com.dorroza.apppublic.adapter.GroupCounselAdpater;
import com.dorroza.apppublic.config.ApplicationSet;
import com.dorroza.apppublic.dal.BaseJsonService;
import com.dorroza.apppublic.dal.LgavNoticeService;
import com.dorroza.apppublic.dal.LgavProblemService;
import com.dorroza.apppublic.services.JaaidApplyService;
import com.dorroza.apppublic.ui.basiclaw.BasicLawServiceActivity;
import com.dorroza.apppublic.ui.infom.InformationActivity;
import com.dorroza.apppublic.ui.lawyerService.LawServiceActivity;
import com.dorroza.apppublic.ui.org.JaaidActivity;
import com.dorroza.apppublic.ui.org.JamedOrgActivity;
import com.dorroza.apppublic.ui.org.JanotaOrgActivity;
import com.dorroza.apppublic.ui.org.LegalpublicityActivity;
import com.dorroza.apppublic.ui.personalcenter.lawyer.WebViewShowActivity;
import com.dorroza.apppublic.util.SessionIdUtil;
import com.dorroza.apppublic.util.ToLoginDialogUtil;
import com.dorroza.apppublic.vo.LgavNoticeVO;
import com.dorroza.apppublic.vo.MarqueeBean;
import com.dorroza.apppublic.vo.UserVO;
import com.dorroza.apppublic.widget.MyMarqueeLayout;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnLoadImageListener;

import java.util.ArrayList;
import java.util.List;

import net.dorroza.mobilelib.utils.ActivityUtil;
import net.dorroza.mobilelib.utils.StringUtil;
import net.dorroza.mobilelib.utils.T;

/**
 * Must be hosted by Home2Acitivty, because onResume casts getActivity() to that type and calls
 * setBack(false) on it.
 */
public class Home2Fragment extends Fragment {
    /**
     * Set from getActivity() in onCreate; every service call, string lookup and startActivity in
     * this class goes through it.
     */
    private Context mContext;
    /*--轮播图变量声明--*/
    private  Banner banner;
    /*--/轮播图变量声明--*/
    /*--通知公告--*/
    private MyMarqueeLayout mainBuyfoodMarquee;
    /**
     * Replaced as a whole by each successful notice response; setTopNotice reads at most its first
     * five entries.
     */
    private ArrayList<LgavNoticeVO> mNoticeDataList = new ArrayList<>();
    /**
     * Marquee rows rebuilt by setTopNotice; the marquee click position indexes this list, so it
     * must be the same list that was handed to the marquee.
     */
    ArrayList<MarqueeBean> arrayList = new ArrayList<>();
    /**
     * True until the first onResume, which requests notices without comparing session ids.
     */
    private boolean isFirst=true;
    /**
     * Session id in effect at the last notice request; an empty string means logged out or not yet
     * recorded, and onResume compares against it to decide whether to re-request.
     */
    private String mSessionid = "";
    /*--/通知公告--*/
    private LinearLayout llOnlineConsultant2,llOnlineSupport2,llKnowledgeService,llInfoService;
    /**
     * Second-row container and its four entries; the labels set on tvChild1 to tvChild3 also
     * record which set is showing, and the click handlers branch on them.
     */
    private LinearLayout llChild,llChild1,llChild2,llChild3,llChild4;
    private ImageView ivChild1,ivChild2,ivChild3,ivChild4;
    private TextView tvChild1,tvChild2,tvChild3,tvChild4;
    private GridView gridView;
    private ChannerAdpater channerAdpater;
    private RelativeLayout mRl_more;
    private String mFrom;
    private AppBarLayout appBarLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    /*--资讯--*/
    public GroupCounselAdpater mAdpater;
    public GridLayoutManager mLayoutManager;
    public RecyclerView mRvInfo;
    /**
     * Consult rows shown by mAdpater; clearDataList and addDataList change it in place, and the
     * adapter is notified after each change.
     */
    protected ArrayList mDataList = new ArrayList();//数据列表
    /**
     * True while a page-1 or next-page consult request is pending; loadNewData and loadMoreData
     * both check it, and both callbacks of each request reset it.
     */
    private Boolean mInProgess = false;
    private NestedScrollView nestedScrollView;

    /**
     * Keeps the "from" value in the arguments bundle rather than a field, so it is still there
     * when the framework recreates the fragment from its arguments.
     */
    static Home2Fragment newInstance(String from) {
        Home2Fragment homeFragment = new Home2Fragment();
        Bundle args = new Bundle();
        args.putString("from", from);
        homeFragment.setArguments(args);
        return homeFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the plain constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mFrom = getArguments().getString("from");
        }
        mContext = getActivity();
        // The first consult load starts here, before the views exist; its rows go into mDataList,
        // which setInfoData later gives to the adapter.
        loadNewData();
    }


    @Override
    public void onResume() {
        super.onResume();
        //不从首页页面活动返回时，默认false
        ((Home2Acitivty) getActivity()).setBack(false);
        //在刚进入首页时不需要比较sessionid
        if (isFirst) {
                requestNoticeService();
                if (ApplicationSet.getInstance().IsLogin()) {
                    mSessionid = ApplicationSet.getInstance().getUserVO().getSessionId();
                }
                isFirst = false;
        } else {
            // Logged out since the last recorded id, for example a stored id but IsLogin() now
            // false: the id is cleared and notices are fetched again without a session.
            if(!ApplicationSet.getInstance().IsLogin()&& !StringUtil.isEmpty(mSessionid)){//没登录,且sessionid不为空
                mSessionid="";
                requestNoticeService();
            }else if(ApplicationSet.getInstance().IsLogin() && !mSessionid.equals(ApplicationSet.getInstance().getUserVO().getSessionId())){
                mSessionid = ApplicationSet.getInstance().getUserVO().getSessionId();
                requestNoticeService();
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home2222_fragment_layout,null);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#e32e2e"));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadNewData();
            }
        });
        appBarLayout = view.findViewById(R.id.appbar_layout);
        // Pull-to-refresh is allowed only while the app bar is fully expanded (offset 0). Any
        // negative offset means it is partly collapsed, and the swipe layout is disabled so
        // scrolling back up does not start a refresh.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0){
                    swipeRefreshLayout.setEnabled(true);
                }else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        });
        banner = view.findViewById(R.id.banner);
        setBannerData();
        /*--中间咨询服务--*/
        mainBuyfoodMarquee = view.findViewById(R.id.main_buyfood_marquee);
        // Buttons of the middle panel; setCentreData attaches their listeners, so every lookup
        // here must finish before it runs.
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
        llChild4 = view.findViewById(R.id.ll_child4);
        ivChild4 = view.findViewById(R.id.iv_child4);
        tvChild4 = view.findViewById(R.id.tv_child4);
        // Registers listeners on all the views found above, so it must come after those lookups.
        setCentreData();
        /*--/中间咨询服务--*/
        /*--频道--*/
        gridView = view.findViewById(R.id.gv_channel);
        setChannerData();

        /*--/频道--*/
        mRl_more = view.findViewById(R.id.rl_more);
        mRl_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebViewShowActivity.class);
                // Full page address is the configured base URL followed by the url_home_more path
                // resource.
                String url = ApplicationSet.getInstance().getmUrl()+mContext.getString(R.string.url_home_more);
                intent.putExtra("title", mContext.getString(R.string.team_consult2));
                intent.putExtra("url", url);
                mContext.startActivity(intent);
            }
        });
        /*--资讯--*/
        mRvInfo = view.findViewById(R.id.rv_info);
        nestedScrollView = view.findViewById(R.id.nestedScrollView);
        // Needs mRvInfo and nestedScrollView already found, because it sets the adapter and
        // attaches the bottom-reached scroll listener.
        setInfoData();
        /*--/资讯--*/
        return view;
    }
    /**
     * 清空数据列表
     */
    private void clearDataList() {
        // Null-safe reset: a fresh list when none exists, otherwise the existing one is emptied in
        // place.
        if (mDataList == null) {
            mDataList = new ArrayList();
        } else {

            mDataList.clear();
        }
    }
    /**
     * 清空通知公告列表
     */
    private void clearNoticeDataList() {
        // Same null-safe reset for the notice list.
        if (mNoticeDataList == null) {
            mNoticeDataList = new ArrayList<LgavNoticeVO>();
        } else {

            mNoticeDataList.clear();
        }
    }
    /**
     * 最新通知公告
     */
    private void requestNoticeService(){
        LgavNoticeService noticeService = new LgavNoticeService(mContext);
        // Only the first notice page is ever requested.
        int noticePage = 1;

        noticeService.queryLgavNoticeList(noticePage, new BaseJsonService.IResultInfoListener() {
            @Override
            public void onComplete(ArrayList<Object> arrayList, String lpszMsg) {
                // A non-empty response carries the notice list as its first element; a null or
                // empty response is treated as a failure, and lpszMsg is shown.
                if (arrayList != null && !arrayList.isEmpty()) {
                    //获取信息
                    ArrayList<LgavNoticeVO> dataList = (ArrayList<LgavNoticeVO>) arrayList.get(0);
                    // The old list is emptied before the field is reassigned, so nothing stale
                    // survives even when the reply contains no rows.
                    clearNoticeDataList();
                    if (dataList != null && !dataList.isEmpty()) {
                        mNoticeDataList = dataList;
                        setTopNotice();
                    } else {
                        // An empty page still ends in setTopNotice, which then hides the marquee.
                        mNoticeDataList = new ArrayList<LgavNoticeVO>();
                        setTopNotice();
                    }
                } else {
                    T.showShort(mContext, lpszMsg);
                }
            }
            @Override
            public void onError(String msg, String vpszException) {
                // Only a non-empty msg is shown; vpszException is not used.
                if (!StringUtil.isEmpty(msg)) {
                    T.showShort(mContext, msg);
                }
            }
        });
    }
    /**
     * 下拉刷新加载最新数据
     */
    protected void loadNewData() {
        // Ignored while a refresh or load-more is pending, so refreshing does not also request
        // notices again; the refresh spinner is stopped.
        if (mInProgess) {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            return;
        }
        //同时获取最新公告
        requestNoticeService();
        mInProgess = true;
        LgavProblemService gpService = new LgavProblemService(mContext);
        // A refresh always asks for page 1 and replaces the whole list.
        int newpage = 1;
        gpService.queryLgavGetConsultList(newpage, new BaseJsonService.IResultInfoListener() {
            @Override
            public void onComplete(ArrayList<Object> arrayList, String tag) {
                // The guard is cleared first, so a later refresh or load-more is allowed whatever
                // this reply contains.
                mInProgess = false;
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {//如果正在刷新则停止
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (arrayList != null && !arrayList.isEmpty()) {
                    //获取信息
                    ArrayList dataList = (ArrayList) arrayList.get(0);
                    // The list is cleared before adding, so an empty page 1 leaves no rows, and
                    // the adapter is still notified so old rows disappear.
                    clearDataList();
                    if (dataList != null && !dataList.isEmpty()) {
                        addDataList(dataList);
                    }
                    mAdpater.notifyDataSetChanged();
                }else {
                    // With no response data the current rows stay and only the message tag is
                    // shown.
                    T.showShort(mContext, tag);
                }

            }
            @Override
            public void onError(String msg, String vpszException) {
                if(swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()){
                    swipeRefreshLayout.setRefreshing(false);
                }
                // On failure the list is left as it was; only the spinner and guard are reset.
                mInProgess = false;
                T.showLong(mContext,msg);
            }
        });
    }
    /**
     * 往数据列表中加入数据
     *
     * @param addList 新增数据列表
     */
    private void addDataList(List<?> addList) {

        // A null list is first replaced by an empty one, so addAll always has a target.
        if (mDataList == null) {
            clearDataList();
        }
        if (addList != null && !addList.isEmpty()) {
            mDataList.addAll(addList);
        }

    }
    /**
     * 加载更多
     */
    private void loadMoreData() {
        //如果当前正在加载中,则不加载数据
        if (mInProgess) {
            // Returns without touching the load state; the scroll listener has already set LOADING
            // before calling here.
            return;
        }
        mInProgess = true;
        LgavProblemService gpService = new LgavProblemService(mContext);

        // Asks for the page after the last one held. With 20 rows getNowPage() is 2 and page 3 is
        // requested; with 35 rows it is 4 and page 5 is requested.
        gpService.queryLgavGetConsultList(getNowPage() + 1, new BaseJsonService.IResultInfoListener() {
            @Override
            public void onComplete(ArrayList<Object> arrayList, String tag) {
                mInProgess = false;
                // A null or empty response changes neither the rows nor the load state, which
                // stays as the scroll listener left it.
                if (arrayList != null && !arrayList.isEmpty()) {
                    //获取信息
                    ArrayList dataList = (ArrayList) arrayList.get(0);
                    // Only a non-empty page is appended. After appending, a total that is not a
                    // multiple of 10 marks the last page: 35 items gives LOADING_END, 40 gives
                    // LOADING_COMPLETE (more available). An empty page gives LOADING_END.
                    if (dataList != null && !dataList.isEmpty()) {
                        addDataList(dataList);
                        //判断返回的list是否完整
                        if (mDataList.isEmpty() || mDataList.size() % 10 != 0) {
                            //证明数据列表中已没有信息
                            mAdpater.setLoadState(mAdpater.LOADING_END);
                        } else {
                            //证明数据列表中还有信息
                            mAdpater.setLoadState(mAdpater.LOADING_COMPLETE);
                        }
                        mAdpater.notifyDataSetChanged();
                    } else {
                        // An empty page ends paging without a notify, because the rows did not
                        // change.
                        mAdpater.setLoadState(mAdpater.LOADING_END);
                    }
                }
            }
            @Override
            public void onError(String msg, String vpszException) {
                T.showLong(mContext, msg);
                // A failed load shows LOADING_END, the same as reaching the end.
                mAdpater.setLoadState(mAdpater.LOADING_END);
                mInProgess = false;
            }
        });

    }
    /**
     * Number of pages of 10 already held, rounded up: 0 rows gives 0, 10 gives 1, 11 gives 2, 35
     * gives 4.
     */
    private int getNowPage() {

        int nowPage = 0;
        if (mDataList != null && !mDataList.isEmpty()) {
            if (mDataList.size() % 10 == 0) {
                nowPage = mDataList.size() / 10;
            } else {
                nowPage = mDataList.size() / 10 + 1;
            }
        }

        return nowPage;
    }
    /*--轮播图数据--*/
    public void setBannerData(){
        // The banner items are drawable resource ids rather than URLs, and the image loader below
        // depends on that.
        List<Integer> images = new ArrayList<>();
        images.add(R.drawable.ic_banner);
        images.add(R.drawable.ic_banner2);
        images.add(R.drawable.ic_banner3);

        //设置banner样式
        banner.setBannerStyle(1);
        //设置切换动画
        banner.setBannerAnimation(Transformer.Default);
        banner.setImages(images,new OnLoadImageListener(){
            @Override
            public void OnLoadImage(ImageView view, Object url) {
                // Each item is cast back to the Integer resource id added in setBannerData; any
                // other item type would fail this cast.
                view.setImageResource((Integer)url);
            }
        });
    }

    /*--中间部分数据--*/
    public void setCentreData(){
        // The marquee stays hidden until setTopNotice receives at least one notice.
        mainBuyfoodMarquee.setVisibility(View.GONE);
        mainBuyfoodMarquee.setListener(new MyMarqueeLayout.onClickPositionListener() {
            @Override
            public void onClick(int position) {
                //position下标 为0时为第一行，1为第二行......
                Intent intent = new Intent(mContext,WebViewShowActivity.class);
                intent.putExtra("title",mContext.getString(R.string.notice_announcement));
                // The notice page address is base URL, notice path and the clicked row's oid; when
                // logged in, the url_sessionid resource and the session id from SessionIdUtil are
                // appended.
                String sessionId;
                String url;
                if(ApplicationSet.getInstance().IsLogin()){
                    sessionId=SessionIdUtil.getUserSessionId(mContext);
                    url = ApplicationSet.getInstance().getmUrl()+mContext.getString(R.string.url_notice)+arrayList.get(position).getOid()+mContext.getString(R.string.url_sessionid)+sessionId;
                }else{
                    url = ApplicationSet.getInstance().getmUrl()+mContext.getString(R.string.url_notice)+arrayList.get(position).getOid();
                }
                intent.putExtra("url", url);
                mContext.startActivity(intent);
            }
        });

        llOnlineConsultant2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping this button while the second row shows the legal-adviser set, recognised
                // by tvChild1's label, hides the row and clears both selections. Otherwise the
                // button is selected and setLawView fills the row.
                if(llChild.getVisibility()== View.VISIBLE
                        &&tvChild1.getText().toString()!=null&&tvChild1.getText().toString().equals(mContext.getString(R.string.legal_adviser2))) {
                    llChild.setVisibility(View.GONE);
                    llOnlineConsultant2.setSelected(false);
                    llOnlineSupport2.setSelected(false);
                }else{
                    llOnlineConsultant2.setSelected(true);
                    llOnlineSupport2.setSelected(false);
                    setLawView();
                }
             }
        });
        llOnlineSupport2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle for the support set, recognised by the aid_application label on
                // tvChild1; if another set is showing, the four entries are refilled with the
                // support labels and icons.
                if(llChild.getVisibility()== View.VISIBLE&&tvChild1.getText().toString()!=null&&tvChild1.getText().toString().equals(mContext.getString(R.string.aid_application))){
                    llChild.setVisibility(View.GONE);
                    llOnlineSupport2.setSelected(false);
                    llOnlineConsultant2.setSelected(false);
                }else{
                    llOnlineSupport2.setSelected(true);
                    llOnlineConsultant2.setSelected(false);
                    // All four entries are made visible because setLawView may have hidden the
                    // fourth.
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
                    llChild4.setVisibility(View.VISIBLE);
                    ivChild4.setImageResource(R.drawable.ico_ycsphj);
                    tvChild4.setText(getString(R.string.ycts));
                }
            }
        });
        llKnowledgeService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Knowledge and search both close the second row and clear both selections before
                // opening their web page.
                llChild.setVisibility(View.GONE);
                llOnlineSupport2.setSelected(false);
                llOnlineConsultant2.setSelected(false);
                Intent intent = new Intent(mContext,WebViewShowActivity.class);
                intent.putExtra("title",mContext.getString(R.string.knowledge_service));
                String url = ApplicationSet.getInstance().getmUrl()+mContext.getString(R.string.url_knowledge_service);
                intent.putExtra("url", url);
                mContext.startActivity(intent);

          }
        });
        llInfoService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                llChild.setVisibility(View.GONE);
                llOnlineSupport2.setSelected(false);
                llOnlineConsultant2.setSelected(false);
                Intent intent = new Intent(mContext,WebViewShowActivity.class);
                intent.putExtra("title",mContext.getString(R.string.search));
                String url = ApplicationSet.getInstance().getmUrl()+mContext.getString(R.string.url_search);
                intent.putExtra("url", url);
                mContext.startActivity(intent);

            }
        });
        //法律援助、律师代理
        llChild1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same view serves both sets: the aid_application label means the support set;
                // any other label means the legal-adviser set.
                if(tvChild1.getText().equals(mContext.getString(R.string.aid_application))){
                /*--法律援助、律师代理--*/
                    if (ActivityUtil.isServiceRunning(mContext, JaaidApplyService.class.getName())) {
                        T.showLong(mContext, "您有法援预申请信息还在提交中，请在提交完成后再发起新的申请");
                    } else {
                        UserVO loginUserVO = ApplicationSet.getInstance().getUserVO();
                        // Here a user counts as logged in by a non-empty loginId on the stored
                        // UserVO; the adviser branch below uses IsLogin() instead.
                        if (loginUserVO != null && !StringUtil.isEmpty(loginUserVO.getLoginId())) {
                            // Public users and the roles "PlsUser" and "CompetentUser" may apply;
                            // any other logged-in role gets alertTiptoLogin instead of the form.
                            if (loginUserVO.isPublicUser() || loginUserVO.getRole().equals("PlsUser") || loginUserVO.getRole().equals("CompetentUser")) {//公民用户
                                Intent intent = new Intent(mContext, WebViewShowActivity.class);
                                intent.putExtra("title", mContext.getString(R.string.aid_application));
                                // The session id is appended straight after the aid path, with no
                                // url_sessionid resource in between.
                                String url = ApplicationSet.getInstance().getmUrl() + getString(R.string.url_aid_apply) + SessionIdUtil.getUserSessionId(mContext);
                                intent.putExtra("url", url);
                                startActivity(intent);
                            } else {
                                ToLoginDialogUtil.alertTiptoLogin(mContext);
                            }

                        } else {
                            ToLoginDialogUtil.alertToLogin(mContext);
                        }
                    }
                }else{
                /*--律师代理--*/
                    if(!ApplicationSet.getInstance().IsLogin()){
                        ToLoginDialogUtil.alertToLogin(mContext);
                    } else {
                        if (ApplicationSet.getInstance().getUserVO().isPublicUser()) {
                            toLegalAdviser(mContext.getString(R.string.url_law_adviser));
                        } else {
                            if ("true".equals(ApplicationSet.getInstance().getUserVO().getAdviserFlag())) {//是法律顾问
                                toLegalAdviser(mContext.getString(R.string.url_legal_counsel));
                            } else {
                                toLaywerTeam(mContext.getString(R.string.url_enter_adviser));
                            }
                        }
                    }
                }
            }
        });
        //司法调解、新增法律协议
        llChild2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The jamed_application label means the support set, where only public users may
                // open the mediation page; any other label means the team entry of the adviser
                // set.
                if(tvChild2.getText().equals(mContext.getString(R.string.jamed_application))){
                    /*--司法调解--*/
                    UserVO loginUserVO = ApplicationSet.getInstance().getUserVO();
                    if (loginUserVO != null && !StringUtil.isEmpty(loginUserVO.getLoginId())) {
                        if (loginUserVO.isPublicUser()) {
                            toLaywerTeam(mContext.getString(R.string.url_tjcqyy));
                        } else {
                            ToLoginDialogUtil.alertTiptoLogin(mContext);
                        }

                    } else {
                        ToLoginDialogUtil.alertToLogin(mContext);
                    }
                }else{
                    /*--新增法律协议--*/
                    if(!ApplicationSet.getInstance().IsLogin()){
                        ToLoginDialogUtil.alertToLogin(mContext);
                    } else {
                        if (ApplicationSet.getInstance().getUserVO().isPublicUser()) {
                            toLaywerTeam(mContext.getString(R.string.url_law_team));
                        } else {
                            // Non-public users go to the team-problem page when
                            // getLawyerTeamFlag() is the string "1", and to the protocol page
                            // otherwise.
                            if("1".equals(ApplicationSet.getInstance().getUserVO().getLawyerTeamFlag())) {//是团队问题人
                                toLaywerTeam(mContext.getString(R.string.url_team_problem));
                            }else{
                                toLaywerTeam(mContext.getString(R.string.law_protocol));
                            }

                        }
                    }
                }
            }
        });

        //拨打法律援助热线电话、律师服务
        llChild3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hotline label appears only in the adviser set and dials the fixed number; in
                // the support set this entry carries laywer_entrust and opens LawServiceActivity.
                if (tvChild3.getText().equals(mContext.getString(R.string.hotline))) {
                    //法律援助热线电话连接
                    callPhone("12348");
                } else {
                    Intent intent = new Intent(mContext, LawServiceActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        // Reachable only from the support set, because setLawView hides this entry; it applies the
        // same login and role checks as the aid application.
        llChild4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserVO loginUserVO = ApplicationSet.getInstance().getUserVO();
                if (loginUserVO != null && !StringUtil.isEmpty(loginUserVO.getLoginId())) {
                    if (loginUserVO.isPublicUser()|| loginUserVO.getRole().equals("PlsUser") || loginUserVO.getRole().equals("CompetentUser")) {//公民用户
                        Intent intent = new Intent(mContext,WebViewShowActivity.class);
                        intent.putExtra("title",mContext.getString(R.string.ycts));
                        String url = ApplicationSet.getInstance().getmUrl()+getString(R.string.url_yctz_apply)+ SessionIdUtil.getUserSessionId(mContext);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }else{
                        ToLoginDialogUtil.alertTiptoLogin(mContext);
                    }

                } else {
                    ToLoginDialogUtil.alertToLogin(mContext);
                }
            }
        });
    }

    /*--跳转律师团队列表--*/
    private void toLaywerTeam(String tempurl){
        // Every page opened here is titled laywer_team2, whatever tempurl points to.
        Intent intent = new Intent(mContext,WebViewShowActivity.class);
        intent.putExtra("title", mContext.getString(R.string.laywer_team2));
        // The session id follows tempurl directly; toLegalAdviser instead puts the url_sessionid
        // resource between them.
        String  url = ApplicationSet.getInstance().getmUrl()+tempurl + SessionIdUtil.getUserSessionId(mContext);
        intent.putExtra("url", url);
        mContext.startActivity(intent);
    }
    /*--跳转法律顾问问题列表--*/
    private void toLegalAdviser(String tempurl){
        Intent intent = new Intent(mContext,WebViewShowActivity.class);
        intent.putExtra("title", mContext.getString(R.string.legal_adviser2));
        String  url = ApplicationSet.getInstance().getmUrl()+tempurl + mContext.getString(R.string.url_sessionid) + SessionIdUtil.getUserSessionId(mContext);
        intent.putExtra("url", url);
        mContext.startActivity(intent);
    }

    /**
     * Fills the adviser set: three entries with the fourth hidden. tvChild1 gets the
     * legal_adviser2 label, which the consultant button's toggle tests.
     */
    private void setLawView() {
        llChild.setVisibility(View.VISIBLE);
        llChild1.setVisibility(View.VISIBLE);
        llChild3.setVisibility(View.VISIBLE);
        llChild4.setVisibility(View.GONE);
        tvChild1.setText(R.string.legal_adviser2);
        ivChild1.setImageResource(R.drawable.icon_home_legal_counsel);
        llChild2.setVisibility(View.VISIBLE);
        ivChild2.setImageResource(R.drawable.icon_home_yewu);
        tvChild2.setText(R.string.laywer_team2);
        ivChild3.setImageResource(R.drawable.icon_hotline);
        tvChild3.setText(R.string.hotline);
    }

    /*--设置通知公告--*/
    private void setTopNotice() {
        // A new list is built on each call, so marquee positions always match the beans handed
        // over below.
        arrayList = new ArrayList<>();
        if (mNoticeDataList.size() > 0) {
            mainBuyfoodMarquee.setVisibility(View.VISIBLE);
            // 设置文字描述，最多显示5条
            int count=mNoticeDataList.size() > 5 ? 5 : mNoticeDataList.size();
            for (int i = 0; i < count; i++) {
                MarqueeBean bean = new MarqueeBean();
                bean.setOid(mNoticeDataList.get(i).getOid());
                bean.setTitle(mNoticeDataList.get(i).getTitle());
                arrayList.add(bean);
            }
            mainBuyfoodMarquee.setList(arrayList);
            mainBuyfoodMarquee.start();
        } else {
            mainBuyfoodMarquee.setVisibility(View.GONE);
        }
    }
    /*--频道--*/
    public void setChannerData(){
        // Eleven channel labels. The click handler matches on label text, not position, so
        // reordering them changes only the grid layout.
        ArrayList<String> list = new ArrayList<String>();
        list.add(mContext.getString(R.string.legal_aid));
        list.add(mContext.getString(R.string.notary_public));
        list.add(mContext.getString(R.string.people_mediation));
        list.add(mContext.getString(R.string.lawyer_service));
        list.add(mContext.getString(R.string.duty_lawyers));
        list.add(mContext.getString(R.string.legal_publicity));
        list.add(mContext.getString(R.string.judicial_expertise));
        list.add(mContext.getString(R.string.basic_legal_service));
        list.add(mContext.getString(R.string.str_home_channer_cjgw));
        list.add(mContext.getString(R.string.str_home_channer_jyfw));
        list.add(mContext.getString(R.string.str_home_channer_jdfw));
        channerAdpater = new ChannerAdpater(mContext, list);
        gridView.setAdapter(channerAdpater);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The clicked label is read back from the adapter as a String and compared with
                // the same string resources; a label matching none of them does nothing.
                String title=(String)parent.getItemAtPosition(position);
                if (!TextUtils.isEmpty(title)) {
                    if (title.equals(mContext.getString(R.string.legal_aid))) {
                        mContext.startActivity(new Intent(mContext, JaaidActivity.class));
                    }else if(title.equals(mContext.getString(R.string.legal_publicity))){
                        Intent intent = new Intent(mContext, LegalpublicityActivity.class);
                        intent.putExtra("title", title);
                        mContext.startActivity(intent);
                    }else if(title.equals(mContext.getString(R.string.lawyer_service))){
                        mContext.startActivity(new Intent(mContext, LawServiceActivity.class));
                    }else if (title.equals(mContext.getString(R.string.notary_public))) {
                        Intent intent = new Intent(mContext, JanotaOrgActivity.class);
                        // Notary and judicial-expertise both open JanotaOrgActivity and differ
                        // only in the Janotatype extra, "0" here and "1" below.
                        intent.putExtra("Janotatype", "0");
                        intent.putExtra("title", title);
                        mContext.startActivity(intent);
                    }else if (title.equals(mContext.getString(R.string.judicial_expertise))) {
                        Intent intent = new Intent(mContext, JanotaOrgActivity.class);
                        intent.putExtra("Janotatype", "1");
                        intent.putExtra("title", title);
                        mContext.startActivity(intent);
                    }else if (title.equals(mContext.getString(R.string.people_mediation))) {
                        mContext.startActivity(new Intent(mContext, JamedOrgActivity.class));
                    }else if (title.equals(mContext.getString(R.string.duty_lawyers))) {
                        Intent intent1 = new Intent(mContext, WebViewShowActivity.class);
                        intent1.putExtra("title", mContext.getString(R.string.duty_lawyers));
                        String url = ApplicationSet.getInstance().getmUrl()+mContext.getString(R.string.url_duty_lawyer);
                        intent1.putExtra("url", url);
                        mContext.startActivity(intent1);
                    }else if (title.equals(mContext.getString(R.string.basic_legal_service))) {
                        mContext.startActivity(new Intent(mContext, BasicLawServiceActivity.class));
                    }else if (title.equals(mContext.getString(R.string.str_home_channer_cjgw))) {
                        Intent intent1 = new Intent(mContext, WebViewShowActivity.class);
                        intent1.putExtra("title",mContext.getString(R.string.str_home_channer_cjgw));
                        String url = ApplicationSet.getInstance().getmUrl()+mContext.getString(R.string.url_home_channel_cjgw);
                        intent1.putExtra("url", url);
                        mContext.startActivity(intent1);
                    }else if (title.equals(mContext.getString(R.string.str_home_channer_jyfw))) {
                        Intent intent = new Intent(mContext,InformationActivity.class);
                        // Passes a name array and an id array from resources, which
                        // InformationActivity receives as two separate extras.
                        intent.putExtra("infotypename", getResources().getStringArray(R.array.JYFWInfoName));
                        intent.putExtra("infotypeid", getResources().getStringArray(R.array.JYFWInfoID));
                        intent.putExtra("title",mContext.getString(R.string.str_home_channer_jyfw));
                        startActivity(intent);
                    }else if (title.equals(mContext.getString(R.string.str_home_channer_jdfw))) {
                        Intent intent = new Intent(mContext,InformationActivity.class);
                        intent.putExtra("infotypename", getResources().getStringArray(R.array.JDFWInfoName));
                        intent.putExtra("infotypeid", getResources().getStringArray(R.array.JDFWInfoID));
                        intent.putExtra("title",mContext.getString(R.string.str_home_channer_jdfw));
                        startActivity(intent);
                    }
                }
            }

        });
    }
    /*--资讯--*/
    public void setInfoData(){
        // Built over mDataList, which the load started in onCreate may already have filled.
        mAdpater = new GroupCounselAdpater(mDataList, mContext);
        mAdpater.setHasStableIds(true);//保证notifyDataSetChanged时不会有闪动
        mLayoutManager = new GridLayoutManager(mContext, 1);
        // Nested scrolling is off, so the list scrolls with the enclosing NestedScrollView, and
        // bottom detection is done on that scroll view instead of the RecyclerView.
        mRvInfo.setLayoutManager(new LinearLayoutManager(mContext));
        mRvInfo.setNestedScrollingEnabled(false);
        mRvInfo.addItemDecoration(new DividerItemDecoration(mContext,DividerItemDecoration.VERTICAL));
        mRvInfo.setAdapter(mAdpater);
        /*--滚动监听实现上拉加载--*/
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Bottom is exact equality of scrollY with content height minus viewport height:
                // content 3000 with viewport 1800 triggers only at scrollY 1200.
                if (scrollY == ((v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()))) {
                    // LOADING is shown before loadMoreData is called, including when that call
                    // returns early because another request is pending.
                    mAdpater.setLoadState(mAdpater.LOADING);
                    loadMoreData();
                }
            }
        });
    }
    public void callPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in and waits for the user to place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }
}
