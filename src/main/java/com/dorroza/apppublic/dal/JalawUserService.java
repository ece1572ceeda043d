package com.dorroza.apppublic.dal;

import android.content.Context;
import android.net.Uri;

import com.dorroza.apppublic.R;
import com.dorroza.apppublic.util.SessionIdUtil;
import com.dorroza.apppublic.vo.UnreadVO;
import com.dorroza.apppublic.vo.UserVO;

/**
 * The user's login and messages.
 */
public class JalawUserService extends BaseJsonService {

    public JalawUserService(Context context) {
        super(context);
    }

    /** Element 0: the UserVO with its new session id. */
    public void login(String loginId, String password, IResultInfoListener listener) {
        request(mContext.getString(R.string.url_login), "loginId=" + Uri.encode(loginId) + "&password=" + Uri.encode(password),
                UserVO.class, listener);
    }

    /** Element 0: the UnreadVO of the logged-in user. */
    public void getMessageNoRead(IResultInfoListener listener) {
        request(mContext.getString(R.string.url_message_noread) + SessionIdUtil.getUserSessionId(mContext), null, UnreadVO.class, listener);
    }
}
