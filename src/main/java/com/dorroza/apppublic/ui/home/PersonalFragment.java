package com.dorroza.apppublic.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorroza.apppublic.R;
import com.dorroza.apppublic.adapter.PersonCenterAdpater;
import com.dorroza.apppublic.config.ApplicationSet;
import com.dorroza.apppublic.dal.BaseJsonService;
import com.dorroza.apppublic.dal.JalawUserService;
import com.dorroza.apppublic.ui.personalcenter.lawyer.WebViewShowActivity;
import com.dorroza.apppublic.util.SessionIdUtil;
import com.dorroza.apppublic.vo.Personitem;
import com.dorroza.apppublic.vo.UnreadVO;

import java.util.ArrayList;

import net.dorroza.mobilelib.utils.StringUtil;
import net.dorroza.mobilelib.utils.T;

/**
 * 个人中心
 */
public class PersonalFragment extends Fragment {

    private Context mContext;

    private RecyclerView rvHome; // 填充图标

    private TextView tvLoginOut;

    private PersonCenterAdpater mAdpater;

    private GridLayoutManager mLayoutManager;

    private String mFrom;

    private ArrayList<Personitem> mDatas = new ArrayList<>();

    private int mNum;

    private UnreadVO mUnreadVO;

    private Boolean mInProgess = false;




    static PersonalFragment newInstance(String from) {
        PersonalFragment fragment = new PersonalFragment();
        Bundle args = new Bundle();
        args.putString("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    public PersonalFragment() {
        // Required empty public constructor
    }


    public void setUnreadVO(UnreadVO mUnreadVO) {
        this.mUnreadVO = mUnreadVO;
        mAdpater.setmUnreadVO(mUnreadVO);
        mAdpater.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mFrom = getArguments().getString("from");
        }
        mContext = getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        Home2Acitivty mActivity = (Home2Acitivty) getActivity();
        mActivity.setBack(false);
        if (!ApplicationSet.getInstance().IsLogin()) {

            mActivity.mCustomTabView.setCurrentItem(0);
            return;
        } else {
            loadNoread();
            if (ApplicationSet.getInstance().getUserVO().isPublicUser()) {
                setPublicData();
                mAdpater.setmDatas(mDatas);
                mAdpater.notifyDataSetChanged();
            } else {
                setLawData();
                mAdpater.setmDatas(mDatas);
                mAdpater.notifyDataSetChanged();
            }
        }
        mAdpater.setItemDelete(new PersonCenterAdpater.OnClickItemLogout() {
            @Override
            public void onClickdelete() {
                new MaterialDialog.Builder(mContext)
                        .content("您确定要退出当前帐号吗?")
                        .positiveText(R.string.dl_btn_confirm)
                        .negativeText(R.string.dl_btn_cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                Home2Acitivty mActivity = (Home2Acitivty) getActivity();
                                mActivity.toLogout();
                            }
                        }).show();
            }
        });
        if(ApplicationSet.getInstance().getUserVO() != null){
            if(!StringUtil.isEmpty(ApplicationSet.getInstance().getUserVO().getNickName())){
                mActivity.setTitle1(ApplicationSet.getInstance().getUserVO().getNickName()+ getString(R.string.welcome));
            }else if(!StringUtil.isEmpty(ApplicationSet.getInstance().getUserVO().getRealName())){
                mActivity.setTitle1(ApplicationSet.getInstance().getUserVO().getRealName()+ getString(R.string.welcome));
            }else{
                mActivity.setTitle1(ApplicationSet.getInstance().getUserVO().getLoginId()+ getString(R.string.welcome));
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.person_fragment_layout, null);
        rvHome = mView.findViewById(R.id.rv_home);
        tvLoginOut = mView.findViewById(R.id.tv_login_out);
        setReAdpater();
        return mView;
    }

    private void setPublicData() {


        mDatas = new ArrayList<>();
        Personitem personitem = new Personitem();
        personitem.setImg(R.drawable.ic_mymessage);
        personitem.setName(getString(R.string.my_message));
        mDatas.add(personitem);
        Personitem personitem1 = new Personitem();
        personitem1.setImg(R.drawable.ic_law_aid);
        personitem1.setName(getString(R.string.legal_aid));
        mDatas.add(personitem1);
        Personitem personitem2 = new Personitem();
        personitem2.setImg(R.drawable.ic_pmediation);
        personitem2.setName(getString(R.string.people_mediation2));
        mDatas.add(personitem2);
        Personitem personitem3 = new Personitem();
        personitem3.setImg(R.drawable.ic_law_service);
        personitem3.setName(getString(R.string.lawyer_service));
        mDatas.add(personitem3);
        Personitem personitem4 = new Personitem();
        personitem4.setImg(R.drawable.ic_basic_law_service);
        personitem4.setName(getString(R.string.basic_law_service));
        mDatas.add(personitem4);
        Personitem personitem5 = new Personitem();
        personitem5.setImg(R.drawable.ico_ycsphj);
        personitem5.setName(getString(R.string.ycts));
        mDatas.add(personitem5);
        Personitem personitem6 = new Personitem();
        personitem6.setImg(R.drawable.icon_qwpf);
        personitem6.setName(getString(R.string.myproblem_title));
        mDatas.add(personitem6);
        Personitem personitem7 = new Personitem();
        personitem7.setImg(R.drawable.icon_activity);
        personitem7.setName(getString(R.string.my_evaluate));
        mDatas.add(personitem7);
        Personitem personitem8 = new Personitem();
        personitem8.setImg(R.drawable.icon_home_page);
        personitem8.setName(getString(R.string.personal_homepage));
        mDatas.add(personitem8);
        Personitem personitem9= new Personitem();
        personitem9.setImg(R.drawable.icon_about_us);
        personitem9.setName(getString(R.string.about_us));
        mDatas.add(personitem9);
    }

    private void setLawData() {
        mDatas = new ArrayList<>();
        if ("MediaUser".equals(ApplicationSet.getInstance().getUserVO().getRole())||"MedUser".equals(ApplicationSet.getInstance().getUserVO().getRole())) {
            //人民调解用户
            Personitem personitem2 = new Personitem();
            if ("MediaUser".equals(ApplicationSet.getInstance().getUserVO().getRole())) {
                personitem2.setName(getString(R.string.media));
            } else {
                personitem2.setName(getString(R.string.people_mediation2));
            }
            personitem2.setImg(R.drawable.ic_pmediation);
            mDatas.add(personitem2);
            Personitem personitem8 = new Personitem();
            personitem8.setImg(R.drawable.icon_home_page);
            personitem8.setName(getString(R.string.personal_homepage));
            mDatas.add(personitem8);
        } else {
            Personitem personitem = new Personitem();
            personitem.setImg(R.drawable.ic_mymessage);
            personitem.setName(getString(R.string.my_message));
            mDatas.add(personitem);
            if("1".equals(ApplicationSet.getInstance().getUserVO().getLawyerTeamFlag())){
                Personitem tem08= new Personitem();
                tem08.setImg(R.drawable.icon_qwpf);
                tem08.setName(getString(R.string.law_team_problem));
                mDatas.add(tem08);
            }
            if("true".equals(ApplicationSet.getInstance().getUserVO().getAdviserFlag())){
                Personitem tem1= new Personitem();
                tem1.setImg(R.drawable.icon_legal_counsel);
                tem1.setName(getString(R.string.law_advise_problem));
                mDatas.add(tem1);
            }
            if("true".equals(ApplicationSet.getInstance().getUserVO().getDutyFlag())){
                //值班律师
                Personitem temduty= new Personitem();
                temduty.setImg(R.drawable.icon_duty_lawyer);
                temduty.setName(getString(R.string.duty_lawyer_problem));
                mDatas.add(temduty);
            }

            if ("CourtUser".equals(ApplicationSet.getInstance().getUserVO().getRole())) {
                Personitem personitem4 = new Personitem();
                personitem4.setImg(R.drawable.ic_basic_law_service);
                personitem4.setName(getString(R.string.basic_law_service));
                mDatas.add(personitem4);
            }

            if("PovertyUser".equals(ApplicationSet.getInstance().getUserVO().getRole())){
                Personitem tem6= new Personitem();
                tem6.setImg(R.drawable.icon_activity);
                tem6.setName(getString(R.string.my_povertmanager));
                mDatas.add(tem6);
                Personitem tem7= new Personitem();
                tem7.setImg(R.drawable.icon_activity);
                tem7.setName(getString(R.string.my_povert_datapostmanager));
                mDatas.add(tem7);
            }
            if ("LawUser".equals(ApplicationSet.getInstance().getUserVO().getRole()) || "GlsUser".equals(ApplicationSet.getInstance().getUserVO().getRole())) {//律师、法律工作者
                Personitem personitem7 = new Personitem();
                personitem7.setImg(R.drawable.ic_law_service2);
                personitem7.setName(getString(R.string.my_entrust));
                mDatas.add(personitem7);
            }


            if("1".equals(ApplicationSet.getInstance().getUserVO().getLawyerTeamFlag())){
                //我的活动
                Personitem tempdefault= new Personitem();
                tempdefault.setImg(R.drawable.icon_activity);
                tempdefault.setName(getString(R.string.my_activity));
                mDatas.add(tempdefault);

            }
            if ("AidUser".equals(ApplicationSet.getInstance().getUserVO().getRole()) || "LawUser".equals(ApplicationSet.getInstance().getUserVO().getRole())) {//法律援助受援人，法律援助律师
                Personitem personitem5 = new Personitem();
                personitem5.setImg(R.drawable.icon_legal_counsel);
                personitem5.setName(getString(R.string.aid_help));
                mDatas.add(personitem5);
            }
            if ("PlsUser".equals(ApplicationSet.getInstance().getUserVO().getRole()) || "CompetentUser".equals(ApplicationSet.getInstance().getUserVO().getRole())) {//公共法律服务、公共法律服务机构
                Personitem personitem6 = new Personitem();
                personitem6.setImg(R.drawable.icon_legal_counsel);
                personitem6.setName(getString(R.string.aid_help));
                mDatas.add(personitem6);
                Personitem personitem2 = new Personitem();
                personitem2.setImg(R.drawable.ic_pmediation);
                personitem2.setName(getString(R.string.people_mediation2));
                mDatas.add(personitem2);
                Personitem personitem4 = new Personitem();
                personitem4.setImg(R.drawable.ic_basic_law_service);
                personitem4.setName(getString(R.string.basic_law_service));
                mDatas.add(personitem4);
            }
            //消息公告
            Personitem tem = new Personitem();
            tem.setImg(R.drawable.icon_noticed);
            tem.setName(getString(R.string.notice_announcement));//公告消息
            mDatas.add(tem);
            Personitem personitem8 = new Personitem();
            personitem8.setImg(R.drawable.icon_home_page);
            personitem8.setName(getString(R.string.personal_homepage));
            mDatas.add(personitem8);

            if("LawUser".equals(ApplicationSet.getInstance().getUserVO().getRole()) && "1".equals(ApplicationSet.getInstance().getUserVO().getLawyerTeamFlag())){
                Personitem personitem9 = new Personitem();
                personitem9.setImg(R.drawable.icon_signed);
                personitem9.setName(getString(R.string.my_signed));
                mDatas.add(personitem9);
            }

        }

        Personitem personitem79= new Personitem();
        personitem79.setImg(R.drawable.icon_about_us);
        personitem79.setName(getString(R.string.about_us));
        mDatas.add(personitem79);

    }

    private void setReAdpater() {
        mAdpater = new PersonCenterAdpater(mDatas, mContext);
        mLayoutManager = new GridLayoutManager(mContext, 1);
        rvHome.setLayoutManager(mLayoutManager);
        rvHome.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        rvHome.setAdapter(mAdpater);
    }

    private void loadNoread() {

        if (getInProgess())
            return;
        setInProgess(true);
        final JalawUserService messageService = new JalawUserService(mContext);
        messageService.getMessageNoRead(new BaseJsonService.IResultInfoListener() {
            @Override
            public void onComplete(ArrayList<Object> arrayList, String lpszMsg) {
                setInProgess(false);
                if (arrayList != null && !arrayList.isEmpty() && arrayList.get(0) instanceof UnreadVO) {
                    mUnreadVO = (UnreadVO) arrayList.get(0);
                    mAdpater.setmUnreadVO(mUnreadVO);
                    mAdpater.notifyDataSetChanged();
                }else {
                    T.showLong(mContext, mContext.getString(R.string.get_error_noeffectdata));
                }
            }

            @Override
            public void onError(String msg, String vpszException) {
                setInProgess(false);
                T.showLong(mContext, msg);
            }

        });
    }

    public void onToolbarClick(View view) {
        Intent intent = new Intent(mContext, WebViewShowActivity.class);
        intent.putExtra("title", "用户信息修改");
        intent.putExtra("url", ApplicationSet.getInstance().getmUrl() + getString(R.string.url_revised_law_detail) + SessionIdUtil.getUserSessionId(mContext));
        startActivity(intent);
    }


    public Boolean getInProgess() {
        return mInProgess;
    }

    public void setInProgess(Boolean mInProgess) {
        this.mInProgess = mInProgess;
    }
}
