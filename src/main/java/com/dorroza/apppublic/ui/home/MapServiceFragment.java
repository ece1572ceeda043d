package com.dorroza.apppublic.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.dorroza.apppublic.R;
import com.dorroza.apppublic.config.ApplicationSet;

import net.dorroza.mobilelib.utils.PhoneInfoUtil;

/**
 * 地图服务
 */
public class MapServiceFragment extends Fragment {

    public WebView mWvContent; // 加载内容

    private Context mContext;

    private String mFrom;

    private ProgressBar mpb_content_loading; // 加载圈圈

    private String mFinsishUrl = "";



    static MapServiceFragment newInstance(String from) {
        MapServiceFragment fragment = new MapServiceFragment();
        Bundle args = new Bundle();
        args.putString("from",from);
        fragment.setArguments(args);
        return fragment;
    }

    public MapServiceFragment() {
        // Required empty public constructor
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
        mActivity.setBack(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.home_fragment_layout, null);
        initView(mView);
        return mView;
    }

    private void initView(View view) {

        mWvContent = view.findViewById(R.id.wv_content);
        mpb_content_loading = view.findViewById(R.id.newsdetail_content_loading_pb);

        WebSettings webSettings = mWvContent.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        String appCacheDir = mContext.getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCacheDir);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setUserAgentString("Android_" + getDevID());
        mWvContent.setWebViewClient(new MyWebViewClient3());

        mWvContent.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (mWvContent.canGoBack()) {
                        if (!mFinsishUrl.contains(mContext.getString(R.string.home_title_name))) {
                            mWvContent.goBack();
                        }
                        return true;
                    }
                }
                return false;
            }
        });
        mWvContent.loadUrl(ApplicationSet.getInstance().getmUrl() + getString(R.string.url_home_map));

        mpb_content_loading.setVisibility(View.VISIBLE);
        mWvContent.setVisibility(View.GONE);


    }

    /**
     * 获得手机唯一标识
     *
     */
    protected String getDevID() {
        return PhoneInfoUtil.GetIMEI(mContext);
    }

    private class MyWebViewClient3 extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The device id goes in the user agent only for the app's own server.
            view.getSettings().setUserAgentString("Android_" + (url.startsWith(ApplicationSet.getInstance().getmUrl()) ? getDevID() : ""));
            view.loadUrl(url);

            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Home2Acitivty mActivity = (Home2Acitivty) getActivity();
            if (mActivity != null && mActivity instanceof Home2Acitivty) {
                mActivity.setTitle(view.getTitle());
                mpb_content_loading.setVisibility(View.GONE);
                mWvContent.setVisibility(View.VISIBLE);
            }

        }
    }

}
