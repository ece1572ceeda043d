/*
 * Requests one page of notices by appending the page number to the url_notice_list string, and
 * lets BaseJsonService turn each element of the reply's data array into an LgavNoticeVO.
 */
package com.dorroza.apppublic.dal;

import android.content.Context;

import com.dorroza.apppublic.R;
import com.dorroza.apppublic.vo.LgavNoticeVO;

/**
 * Notices, newest first.
 */
public class LgavNoticeService extends BaseJsonService {

    public LgavNoticeService(Context context) {
        super(context);
    }

    /** Element 0: the page's ArrayList of LgavNoticeVO. */
    public void queryLgavNoticeList(int page, IResultInfoListener listener) {
        request(mContext.getString(R.string.url_notice_list) + page, null, LgavNoticeVO.class, listener);
    }
}
