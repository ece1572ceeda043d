/*
 * Shows consultation records in a RecyclerView and adds one footer row after them that reports
 * paging progress. getItemCount reports the record count plus one, and getItemViewType marks that
 * last position as the footer, so onCreateViewHolder inflates a record layout or a footer layout
 * to match. onBindViewHolder fills record rows from LgavConsultVO fields, substituting default
 * text when a field is empty, and a tap opens the record's detail page in WebViewShowActivity.
 * Callers report paging progress through setLoadState with one of the three public constants,
 * which redraws the footer.
 */
package com.dorroza.apppublic.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorroza.apppublic.R;
import com.dorroza.apppublic.config.ApplicationSet;
import com.dorroza.apppublic.ui.personalcenter.lawyer.WebViewShowActivity;
import com.dorroza.apppublic.util.ImageLoaderManager;
import com.dorroza.apppublic.util.SessionIdUtil;
import com.dorroza.apppublic.util.UrlUtil;
import com.dorroza.apppublic.vo.LgavConsultVO;

import java.util.ArrayList;

import net.dorroza.mobilelib.utils.StringUtil;

public class GroupCounselAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and checked again in onCreateViewHolder.
     */
    private final int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 2;


    /**
     * Callers pass these values to setLoadState. Any other value matches no case in
     * onBindViewHolder, so the footer views keep whatever visibility they had.
     */
    public final int LOADING = 1;//正在加载
    public final int LOADING_COMPLETE = 2;//加载完成
    public final int LOADING_END = 3;//加载到底
    /**
     * Starting at LOADING_COMPLETE means the first footer bind hides the spinner and text but
     * keeps their space.
     */
    private int loadState = LOADING_COMPLETE;
    /**
     * The caller's list is kept as is, so records the caller adds appear after a notify call.
     */
    private ArrayList<LgavConsultVO> mDatas;//列表需要显示的数据
    private Context mContext;

    public GroupCounselAdpater(ArrayList<LgavConsultVO> mDatas, Context mContext) {
        this.mDatas = mDatas;
        this.mContext = mContext;
    }


    @Override
    public int getItemViewType(int position) {
        // The footer is always the last position. With 3 records the count is 4, so position 3 is
        // the footer. With an empty list, position 0 is the footer alone.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;

        } else {
            return TYPE_ITEM;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_group_counse, parent, false);
            return new RecyclerViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_refresh_footer, parent, false);
            return new FootViewHolder(view);
        }
        return null;
    }

    /**
     * Looks up each row view once per inflated layout so binding does not repeat findViewById.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llItem;
        private ImageView ivPhoto;
        private TextView tvName;
        private TextView tvBusinessTypeName;
        private TextView tvConsultTopic;
        private TextView tvTypeTwoName;
        private TextView tvTime;
        private TextView tvContent;

        public RecyclerViewHolder(View view) {
            super(view);
            llItem = view.findViewById(R.id.ll_item);
            ivPhoto = view.findViewById(R.id.iv_photo);
            tvName = view.findViewById(R.id.tv_name);
            tvBusinessTypeName = view.findViewById(R.id.tv_businessTypeName);
            tvConsultTopic = view.findViewById(R.id.tv_consultTopic);
            tvTypeTwoName = view.findViewById(R.id.tv_typeTwoName);
            tvTime = view.findViewById(R.id.tv_time);
            tvContent = view.findViewById(R.id.tv_content);
        }
    }

    class FootViewHolder extends RecyclerView.ViewHolder {
        ProgressBar pbLoading;
        TextView tvLoading;
        LinearLayout llEnd;

        FootViewHolder(View view) {
            super(view);
            pbLoading = view.findViewById(R.id.pb_loading);
            tvLoading = view.findViewById(R.id.tv_loading);
            llEnd = view.findViewById(R.id.ll_end);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecyclerViewHolder) {
            RecyclerViewHolder recyclerHolder = (RecyclerViewHolder) holder;
            if (mDatas.isEmpty()) {
                return;
            }
            if (!(mDatas.get(position) instanceof LgavConsultVO)) {
                return;
            }
            final LgavConsultVO vo = mDatas.get(position);
            // The photo is shown only when a photo path exists and the anonymous flag is exactly
            // "false". A null or any other flag value clears the image instead.
            if (!StringUtil.isEmpty(vo.getPersonPhoto()) && "false".equals(vo.getAnonymousFlag())) {
                // The tag holds the oid of the record whose photo was last requested for this
                // view. Rebinding the same record skips a second load, while a different oid
                // replaces the tag and loads again.
                if (!vo.getOid().equals(recyclerHolder.ivPhoto.getTag())) {
                    recyclerHolder.ivPhoto.setTag(vo.getOid());
                    // A value containing "http" is used as a full address. Anything else is
                    // treated as a relative path and resolved through UrlUtil.
                    if (vo.getPersonPhoto().contains("http")) {
                        ImageLoaderManager.LoadNetImage(vo.getPersonPhoto(), recyclerHolder.ivPhoto);
                    } else {
                        ImageLoaderManager.LoadNetImage(UrlUtil.getImageFileUrl(mContext, vo.getPersonPhoto()), recyclerHolder.ivPhoto);
                    }
                }
            } else {
                // A recycled row may still hold another record's photo.
                recyclerHolder.ivPhoto.setTag(null);
                recyclerHolder.ivPhoto.setImageDrawable(null);
            }
            // The same anonymous rule as the photo: a real name appears only when the flag is
            // "false", otherwise the anonymity string is shown.
            if (!StringUtil.isEmpty(vo.getPersonName()) && "false".equals(vo.getAnonymousFlag())) {
                recyclerHolder.tvName.setText(vo.getPersonName());
            } else {
                recyclerHolder.tvName.setText(R.string.anonymity);
            }
            if (!StringUtil.isEmpty(vo.getBusinessTypeName())) {
                recyclerHolder.tvBusinessTypeName.setText(vo.getBusinessTypeName());
            } else {
                recyclerHolder.tvBusinessTypeName.setText(R.string.legal_advice);
            }

            if (!StringUtil.isEmpty(vo.getConsultTopic())) {
                // Html.fromHtml renders any markup in the topic instead of showing the raw tags.
                recyclerHolder.tvConsultTopic.setText(Html.fromHtml(vo.getConsultTopic()));
            } else {
                recyclerHolder.tvConsultTopic.setText("");
            }

            // Prefers the second type name and falls back to the first. When both are empty the
            // view is set to GONE, so it takes no space in the row.
            if (!StringUtil.isEmpty(vo.getTypeTwoName())) {
                recyclerHolder.tvTypeTwoName.setVisibility(View.VISIBLE);
                recyclerHolder.tvTypeTwoName.setText(vo.getTypeTwoName());
            } else if (!StringUtil.isEmpty(vo.getTypeOneName())) {
                recyclerHolder.tvTypeTwoName.setVisibility(View.VISIBLE);
                recyclerHolder.tvTypeTwoName.setText(vo.getTypeOneName());
            } else {
                recyclerHolder.tvTypeTwoName.setVisibility(View.GONE);
            }

            if (!StringUtil.isEmpty(vo.getConsultTime())) {
                // Keeps only the characters from index 5 onward. For example, a 16-character value
                // is shown as its last 11 characters.
                String consultTime = vo.getConsultTime().substring(5);
                recyclerHolder.tvTime.setText(consultTime);
            } else {
                recyclerHolder.tvTime.setText("");
            }
            if (!StringUtil.isEmpty(vo.getConsultContent())) {
                recyclerHolder.tvContent.setText(Html.fromHtml(vo.getConsultContent()));
            } else {
                recyclerHolder.tvContent.setText("");
            }
            // A new listener replaces the old one on each bind, so a recycled row opens the record
            // it currently shows. It captures vo rather than position.
            recyclerHolder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("dbg", mDatas.size() + "");
                    Intent intent = new Intent(mContext, WebViewShowActivity.class);
                    // The address is the base URL, then the detail path, then the oid. A session
                    // id suffix is added only while the user is logged in.
                    String url = ApplicationSet.getInstance().getmUrl() + mContext.getString(R.string.url_team_info_detail) + vo.getOid();
                    if (ApplicationSet.getInstance().IsLogin()) {//判断是否登录
                        String sessionid = mContext.getString(R.string.url_sessionid) + SessionIdUtil.getUserSessionId(mContext);
                        url += sessionid;
                    }
                    intent.putExtra("title", mContext.getString(R.string.info_detail));//传递标题
                    intent.putExtra("url", url);//传递网址
                    mContext.startActivity(intent);
                }
            });
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footHolder = (FootViewHolder) holder;
            // In LOADING the spinner and text are visible. In LOADING_COMPLETE they are INVISIBLE,
            // so the footer keeps its height. In LOADING_END they are GONE and the end-of-list
            // layout is shown.
            switch (loadState) {
                case LOADING:
                    footHolder.pbLoading.setVisibility(View.VISIBLE);
                    footHolder.tvLoading.setVisibility(View.VISIBLE);
                    footHolder.llEnd.setVisibility(View.GONE);
                    break;
                case LOADING_COMPLETE:
                    footHolder.pbLoading.setVisibility(View.INVISIBLE);
                    footHolder.tvLoading.setVisibility(View.INVISIBLE);
                    footHolder.llEnd.setVisibility(View.GONE);
                    break;
                case LOADING_END:
                    footHolder.pbLoading.setVisibility(View.GONE);
                    footHolder.tvLoading.setVisibility(View.GONE);
                    footHolder.llEnd.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer row, which is counted even when there are no records.
        return mDatas.size() + 1;
    }

    public void setLoadState(int state) {
        loadState = state;
        // notifyDataSetChanged rebinds every visible row, not only the footer.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal the position, so an id follows the row slot rather than the record shown in
        // it.
        return position;
    }


}
