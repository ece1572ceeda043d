/*
 * Decorates a RecyclerView with group headers. It leaves space above the first item of each group
 * and draws the header view as a bitmap over the list, so the header sticks at the top. Group
 * names and header views come from PowerGroupListener by adapter position, and adjacent positions
 * with equal names form one group. Instances are made only through Builder, which sets the header
 * height, alignment and click listener. onEventDown records whether a touch falls within the
 * header band.
 */
package com.dorroza.apppublic.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * <p>Description : 分组信息（通过PowerGroupListener回调获取组名和组头View并绘制）</p>
 */
public class SectionDecoration extends RecyclerView.ItemDecoration {

    private static final String TAG = "SectionDecoration";

    private PowerGroupListener mGroupListener;
    /**
     * Serves both as the offset added above a group's first item and as the height of the drawn
     * header.
     */
    private int mGroupHeight = 120;    //高度
    /**
     * Set by onEventDown.
     */
    private boolean mDownInHeader;     //头部是否按下
    /**
     * When false, the header bitmap is shifted right by right minus its measured width.
     */
    private boolean isAlignLeft = true;       //靠左

    protected SectionDecoration.OnGroupClickListener mOnGroupClickListener;

    /**
     * Private, so instances come only from Builder.
     */
    private SectionDecoration(PowerGroupListener groupListener) {
        mGroupListener = groupListener;
    }

    /**
     * 为每组的第一条数据在顶部留出组头的高度
     *
     * @param outRect Rect to receive the output.  矩形
     * @param view    The child view to decorate   孩子哟
     * @param parent  RecyclerView this ItemDecoration is decorating  容器
     * @param state   The current state of RecyclerView     状态
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // This can be RecyclerView.NO_POSITION (-1) for a view without a known adapter position,
        // and it is passed on as is.
        int position = parent.getChildAdapterPosition(view);                  //1.view的位置 2.容器 3.状态
        String headName = getGroupName(position);                             //通过位置拿到组名
        // A null name means no header space for this item.
        if (headName == null) {
            return;
        }
        //注意：第一个孩子和其他分组第一条数据
        if (position == 0 || isFirstInGroup(position)) {
            //若是分组中的第一条数据，要给他的高度增加偏移量：组之间都有一定的距离
            outRect.top = mGroupHeight;
        }
    }

    /**
     * Walks only the attached children and draws one header per run of equal names. The first
     * visible child always draws, so the group scrolled under the top keeps its header.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        final int itemCount = state.getItemCount();
        final int childCount = parent.getChildCount();
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        // preName holds the previous visible child's name, so later children of the same group are
        // skipped.
        String preName = null;
        String curName = null;
        for (int i = 0; i < childCount; i++) {
            //获取头布局的View
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            curName = getGroupName(position);
            //判断是否是同一个分组
            if (curName == null || TextUtils.equals(curName, preName)) {
                preName = curName;
                continue;
            }
            preName = curName;

            int viewBottom = view.getBottom();
            // Clamping to mGroupHeight pins the header; a child whose top is at -50 still gets top
            // 120, and the header is drawn at y 0.
            int top = Math.max(mGroupHeight, view.getTop());
            //挂起
            if (position + 1 < itemCount) {
                final String nextName = getGroupName(position + 1);
                if (!curName.equals(nextName) && viewBottom < top) {
                    top = viewBottom;
                }
            }
            //挂起到顶部
            final View groupView = getGroupView(position);
            if (groupView == null) continue;
            int groupTop = groupView.getTop() + parent.getPaddingTop();
            int groupBottom = Math.max(mGroupHeight, groupTop);
            // The header view is sized and laid out here, outside any parent, with height
            // mGroupHeight and the full right edge as width, before it is turned into a bitmap.
            groupView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, mGroupHeight));
            groupView.setDrawingCacheEnabled(true);
            groupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            groupView.layout(0, 0, right, mGroupHeight);
            groupView.buildDrawingCache();
            Bitmap bitmap = groupView.getDrawingCache();
            // x is left, plus right minus the measured width when right-aligned; with left 0,
            // right 1080 and width 300, x is 780.
            c.drawBitmap(bitmap, left + (isAlignLeft ? 0 : right - groupView.getMeasuredWidth()), top - mGroupHeight, null);
        }
    }

    /*
    1.判断该条目是否属于分组中第一条为Item，分组中其他的则不属于
    2.如果该条目是第一条，则设置偏移量
     */
    private boolean isFirstInGroup(int position) {
        // TextUtils.equals counts two null names as equal, so a null after a null does not start a
        // group.
        if (position == 0) {
            //0代表第一条为Item
            return true;
        } else {
            String nameStr = getGroupName(position - 1);    //前一条的名称
            String groupName = getGroupName(position);      //当前的名称
            //两个一样，返回假，否则返回真
            return !TextUtils.equals(nameStr, groupName);
        }
    }

    /**
     * 获取条目对应的组名称
     * @param position 位置
     * @return 名称
     */
    private String getGroupName(int position) {
        // With no listener every name is null, so no offsets or headers appear.
        if (null != mGroupListener) {
            return mGroupListener.getGroupName(position);
        }
        return null;
    }

    // 通过监听的回调获取组头的View
    private View getGroupView(int position) {
        if (null != mGroupListener) {
            return mGroupListener.getGroupView(position);
        }
        return null;
    }

    //按下事件
    public void onEventDown(MotionEvent event) {
        // A null event clears the flag.
        if (event == null) {
            mDownInHeader = false;
            return;
        }
        // Both bounds are exclusive; y of 0 or exactly mGroupHeight counts as outside.
        mDownInHeader = (event.getY() > 0 && event.getY() < mGroupHeight);
    }
    //点击组时回调
    private void onGroupClick(int adapterPosition, int position) {

        // The listener is called only if one is set, and onClick receives no position.
        if (mOnGroupClickListener != null) {
            mOnGroupClickListener.onClick();
        }
    }

    //组头点击监听
    public interface OnGroupClickListener {
        void onClick();
    }


    /**
     * <p>Description : 构造器</p>
     */
    public static class Builder {

        /**
         * One decoration per Builder; each setter changes it in place, and build returns that same
         * instance every time.
         */
        SectionDecoration mDecoration;

        private Builder(PowerGroupListener powerGroupListener) {
            mDecoration = new SectionDecoration(powerGroupListener);
        }

        public static Builder init(PowerGroupListener powerGroupListener) {
            return new Builder(powerGroupListener);
        }

        /**
         * Changes both the item offset and the header bitmap height.
         */
        public Builder setGroupHeight(int height) {
            mDecoration.mGroupHeight = height;
            return this;
        }

        public Builder setOnGroupClickListener(OnGroupClickListener listener) {
            mDecoration.mOnGroupClickListener = listener;
            return this;
        }

        public Builder isAlignLeft(boolean isAlignLeft) {
            mDecoration.isAlignLeft = isAlignLeft;
            return this;
        }

        public SectionDecoration build() {
            return mDecoration;
        }
    }

}
