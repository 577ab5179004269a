/*
 * Shows a pull-to-refresh list of subject news grouped under column headers. onCreate sets up the
 * image fetcher and views, then calls loadSubjectNews, which hands a SubjectNewsCallback to
 * GetDataFromNetUtils; every pull-to-refresh repeats that request. Static helpers take the
 * activity as an argument and either post a message to the SubjectHandler, run a SubjectDataTask
 * on a new thread, or bind the list through showSubjectList.
 */
package com.lordarel.app.news.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lordarel.HMApplication;
import com.lordarel.R;
import com.lordarel.app.BasicActivity;
import com.lordarel.app.news.adapter.SubjectAdapter;
import com.lordarel.core.bitmapFun.ImageCache;
import com.lordarel.core.bitmapFun.ImageFetcher;
import com.lordarel.utils.GetDataFromNetUtils;
import com.lordarel.views.XListView;
import com.lordarel.views.XListView$IXListViewListener;

import java.util.HashMap;
import java.util.Map;

public class SubjectActivity extends BasicActivity implements XListView$IXListViewListener, View.OnClickListener
{
    public ImageFetcher mImageFetcherList;
    private ImageView backButton;
    XListView listView;
    ImageView headerImage;
    View headerView;
    SubjectAdapter adapter;
    private RelativeLayout loadingLayout;
    Handler handler = new SubjectHandler(this);
    /**
     * SubjectAdapter keeps this same map object, not a copy, and takes its row count from the
     * map's size.
     */
    Map itemPositions = new HashMap();

    /**
     * Maps list rows to indexes in the subject list. Rows that are keys render as column headers,
     * and the adapter reads this object directly.
     */
    Map headerPositions = new HashMap();

    /**
     * 加载新闻列表
     */
    private void loadSubjectNews()
    {
        GetDataFromNetUtils.getSubjectNewsFromNet(68L, 0L, new SubjectNewsCallback(this));
    }

    /**
     * 停止刷新并显示或更新列表
     */
    static void showSubjectList(SubjectActivity activity)
    {
        // Touches list views, so it has to run on the UI thread. The refresh state is stopped
        // first, both on the first load and on updates.
        activity.listView.stopRefresh();
        // The first result creates the adapter, adds the header before setAdapter, and does both
        // only once. Later results only hand the adapter the position maps and redraw.
        if (activity.adapter == null)
        {
            activity.adapter = new SubjectAdapter(activity, HMApplication.DataManager.subjectList,
                    activity.mImageFetcherList, activity.headerPositions, activity.itemPositions);
            activity.listView.addHeaderView(activity.headerView);
            activity.listView.setAdapter(activity.adapter);
        }
        else
        {
            activity.adapter.notifyDataSetChanged(HMApplication.DataManager.subjectList,
                    activity.mImageFetcherList, activity.headerPositions, activity.itemPositions);
        }
    }

    /**
     * 向handler发送消息
     */
    static void sendHandlerMessage(SubjectActivity activity, int what)
    {
        Message message = activity.handler.obtainMessage();
        message.what = what;
        activity.handler.sendMessage(message);
    }

    /**
     * 在新线程中处理数据
     */
    static void startWorkerThread(SubjectActivity activity, String data)
    {
        new Thread(new SubjectDataTask(activity, data)).start();
    }

    /**
     * 退出的动画效果
     */
    private void closeWithTransition()
    {
        finish();
        // overridePendingTransition must directly follow finish for the exit animation to replace
        // the default one.
        overridePendingTransition(2130968591, 2130968592);
    }

    @Override
    public void applyTheme()
    {

    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.back_bar_back:
                closeWithTransition();
                break;
            default:
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        // 去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Window features must be requested before content is added, so setContentView comes after
        // requestWindowFeature.
        setContentView(2130903115);
        // 获取传递过来的数据
        getIntent();
        // 设置ImageCache属性和初始化ImageCache
        ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(this, "image_news_list");
        cacheParams.setMemCacheSizePercent(this, 0.1f);
        mImageFetcherList = new ImageFetcher(this);
        mImageFetcherList.setLoadingImage(2130837729);
        // The fetcher and its cache are ready before loadSubjectNews runs, because the adapter
        // loads row images through this fetcher.
        mImageFetcherList.addImageCache(getSupportFragmentManager(), cacheParams);
        listView = (XListView) findViewById(R.id.newsListView);
        loadingLayout = (RelativeLayout) findViewById(R.id.loadingLayout);
        headerView = View.inflate(getApplicationContext(), 2130903116, null);
        headerImage = (ImageView) headerView.findViewById(R.id.header_image);
        backButton = (ImageView) findViewById(R.id.back_bar_back);
        backButton.setOnClickListener(this);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        // Loading starts last, after listView and headerView exist, since showSubjectList uses
        // both.
        loadSubjectNews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only BACK closes the screen. Other keys go to the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            closeWithTransition();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLoadMore()
    {

    }

    @Override
    public void onRefresh()
    {
        // Repeats the same request as onCreate. An adapter that already exists is reused rather
        // than rebuilt.
        loadSubjectNews();
    }
}
