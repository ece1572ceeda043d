/*
 * Binds a list of Personitem rows into a RecyclerView and adds one extra row after them that calls
 * the registered OnClickItemLogout when tapped. The caller supplies rows through the constructor
 * or setmDatas and the unread count through setmUnreadVO. Neither setter refreshes the list, so
 * the caller must notify the adapter after using them. Holders are reused between ordinary rows
 * and the extra row, so each bind resets the count, the icon and the click listener.
 */
package com.dorroza.apppublic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorroza.apppublic.R;
import com.dorroza.apppublic.vo.Personitem;
import com.dorroza.apppublic.vo.UnreadVO;

import java.util.ArrayList;

/**
 * Personal centre rows: icon and name, the unread count on the my-message row, and a last row that
 * logs out.
 */
public class PersonCenterAdpater extends RecyclerView.Adapter<PersonCenterAdpater.ViewHolder> {
    private ArrayList<Personitem> mDatas;
    private Context mContext;
    private UnreadVO mUnreadVO;
    private OnClickItemLogout mItemDelete;

    public PersonCenterAdpater(ArrayList<Personitem> mDatas, Context mContext) {
        this.mDatas = mDatas;
        this.mContext = mContext;
    }

    public interface OnClickItemLogout {
        void onClickdelete();
    }

    public void setmDatas(ArrayList<Personitem> mDatas) {
        this.mDatas = mDatas;
    }

    public void setmUnreadVO(UnreadVO mUnreadVO) {
        this.mUnreadVO = mUnreadVO;
    }

    public void setItemDelete(OnClickItemLogout itemDelete) {
        mItemDelete = itemDelete;
    }

    @Override
    public int getItemCount() {
        // The extra row sits at index mDatas.size(); with three items there are four rows,
        // positions 0 to 3, and position 3 is the logout row.
        return mDatas.size() + 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_person_center, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Hidden on every bind, because a reused holder that showed a count would otherwise keep
        // it on a row that has none.
        holder.tvCount.setVisibility(View.GONE);
        if (position == mDatas.size()) {
            holder.ivIcon.setVisibility(View.GONE);
            holder.tvName.setText(R.string.logout);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemDelete != null) {
                        mItemDelete.onClickdelete();
                    }
                }
            });
            return;
        }
        Personitem item = mDatas.get(position);
        holder.ivIcon.setVisibility(View.VISIBLE);
        holder.ivIcon.setImageResource(item.getImg());
        holder.tvName.setText(item.getName());
        // Removes a listener left by the extra row when this holder is reused for an ordinary row;
        // without it, tapping a normal row could log out.
        holder.itemView.setOnClickListener(null);
        // Only the row whose name equals the my_message string shows the count, and only when it
        // is above 0; a null mUnreadVO or a count of 0 leaves it hidden.
        if (mUnreadVO != null && mUnreadVO.getCount() > 0 && mContext.getString(R.string.my_message).equals(item.getName())) {
            holder.tvCount.setVisibility(View.VISIBLE);
            holder.tvCount.setText(String.valueOf(mUnreadVO.getCount()));
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        TextView tvCount;

        ViewHolder(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.iv_icon);
            tvName = view.findViewById(R.id.tv_name);
            tvCount = view.findViewById(R.id.tv_count);
        }
    }
}
