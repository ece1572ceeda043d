/*
 * Shows login dialogs built with MaterialDialog. alertToLogin reads the id and password from the
 * dialog_login layout and calls JalawUserService.login. On success it stores the returned UserVO
 * in ApplicationSet, so IsLogin becomes true and SessionIdUtil can supply the user's session id.
 * alertTiptoLogin is a lead-in dialog whose positive button opens alertToLogin.
 */
package com.dorroza.apppublic.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorroza.apppublic.R;
import com.dorroza.apppublic.config.ApplicationSet;
import com.dorroza.apppublic.dal.BaseJsonService;
import com.dorroza.apppublic.dal.JalawUserService;
import com.dorroza.apppublic.vo.UserVO;

import java.util.ArrayList;

import net.dorroza.mobilelib.utils.T;

public class ToLoginDialogUtil {
    /**
     * Asks for login id and password and logs in against the server; the dialog stays open with the
     * server's message shown when it refuses.
     */
    public static void alertToLogin(final Context context) {
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_login, null);
        // autoDismiss(false) keeps the dialog open after any button press, so each callback must
        // dismiss it itself; the positive callback does so only after the server accepts the
        // login.
        new MaterialDialog.Builder(context)
                .title(R.string.login)
                .customView(view, false)
                .positiveText(R.string.login)
                .negativeText(R.string.dl_btn_cancel)
                .autoDismiss(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(final MaterialDialog dialog, DialogAction which) {
                        // The text is read when the button is pressed and is neither trimmed nor
                        // checked, so empty fields are sent as empty values.
                        String loginId = ((EditText) view.findViewById(R.id.et_login_id)).getText().toString();
                        String password = ((EditText) view.findViewById(R.id.et_password)).getText().toString();
                        new JalawUserService(context).login(loginId, password, new BaseJsonService.IResultInfoListener() {
                            @Override
                            public void onComplete(ArrayList<Object> arrayList, String lpszMsg) {
                                // Element 0 is the UserVO that BaseJsonService built from the
                                // reply's data object; the callback runs on the main thread, so
                                // the dialog can be dismissed here.
                                ApplicationSet.getInstance().setUserVO((UserVO) arrayList.get(0));
                                dialog.dismiss();
                            }

                            @Override
                            public void onError(String msg, String vpszException) {
                                // msg is the server's msg when it refuses the login, or the
                                // net_error string when the request fails; the exception text is
                                // not shown to the user.
                                T.showShort(context, msg);
                            }
                        });
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /** Tells a user of the wrong type that this needs a public user's account, and offers the login dialog. */
    public static void alertTiptoLogin(final Context context) {
        new MaterialDialog.Builder(context)
                .content(R.string.tip_need_public)
                .positiveText(R.string.login)
                .negativeText(R.string.dl_btn_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        alertToLogin(context);
                    }
                })
                .show();
    }
}
