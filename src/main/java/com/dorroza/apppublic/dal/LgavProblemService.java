package com.dorroza.apppublic.dal;

import android.content.Context;

import com.dorroza.apppublic.R;
import com.dorroza.apppublic.vo.LgavConsultVO;

/**
 * Consultations, ten to a page.
 */
public class LgavProblemService extends BaseJsonService {

    public LgavProblemService(Context context) {
        super(context);
    }

    /** Element 0: the page's ArrayList of LgavConsultVO. */
    public void queryLgavGetConsultList(int page, IResultInfoListener listener) {
        request(mContext.getString(R.string.url_consult_list) + page, null, LgavConsultVO.class, listener);
    }
}
