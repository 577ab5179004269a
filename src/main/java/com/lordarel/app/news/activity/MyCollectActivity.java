/*
 * Shows the user's saved news and saved picture news in two lists, switched by a radio-button tab
 * group, both read from the application's SQLite database through NewsContentDao. onCreate builds
 * one ImageFetcher per list, binds the views and loads both collections. It then checks the first
 * tab, which runs onCheckedChanged to show one list, set newsTabSelected and show or hide the
 * empty image. onStart reloads both lists and rebuilds both adapters each time the screen becomes
 * visible. The edit button toggles editState and passes it only to the adapter named by
 * newsTabSelected, every tab change turns edit mode off again, and tapping a news row opens
 * NewsContentActivity with that item's fields.
 */
package com.lordarel.app.news.activity;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordarel.HMApplication;
import com.lordarel.R;
import com.lordarel.app.BasicActivity;
import com.lordarel.app.news.adapter.MyCollectNewsAdapter;
import com.lordarel.app.news.adapter.MyCollectPicNewsAdapter;
import com.lordarel.bean.NewsDTO;
import com.lordarel.core.bitmapFun.ImageCache.ImageCacheParams;
import com.lordarel.core.bitmapFun.ImageFetcher;
import com.lordarel.core.dao.NewsContentDao;
import com.lordarel.utils.Logger;
import com.lordarel.utils.ThemeSettingHelper;
import com.lordarel.utils.ThemeSettingHelper.ThemeCallback;

import java.util.ArrayList;

public class MyCollectActivity extends BasicActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener,
        RadioGroup.OnCheckedChangeListener, ThemeCallback {

    private static final String logTag = MyCollectActivity.class
            .getSimpleName();

    private RadioGroup tabGroup;

    private RadioButton newsTab;

    private RadioButton picTab;

    private RadioButton firstTab;

    private LinearLayout titleLayout;
    
    private RelativeLayout headerLayout,listContainer;

    private TextView titleText;

    private ImageView backButton,editButton,emptyImage;

    private ListView newsListView, picListView;

    private MyCollectNewsAdapter newsAdapter;

    private MyCollectPicNewsAdapter picNewsAdapter;

    /**
     * True while the news tab is checked and false for the picture tab; onClick, onCheckedChanged
     * and applyTheme use it to pick which adapter gets the delete state, the redraw or the tab
     * highlight. It stays false until the first tab is checked in onCreate.
     */
    private boolean newsTabSelected;

    /**
     * Edit (delete) mode flag, flipped by the edit button and forced back to false on every tab
     * change and in onStart, each time together with the matching edit icon.
     */
    public boolean editState;

    /**
     * Fetcher for the news list thumbnails; it and picImageFetcher are created in onCreate, and
     * onDestroy clears and closes both of their caches.
     */
    private ImageFetcher newsImageFetcher;

    private ImageFetcher picImageFetcher;

    /**
     * Reassigned to a fresh DAO result on every loadCollections call; onItemClick indexes into it,
     * so it must stay the same list the news adapter was built with.
     */
    private ArrayList newsList;

    ArrayList picNewsList;
    
    private ArrayList tempList = new ArrayList();
    
    /**
     * Taken from the application object in onCreate only while still null, then handed to both
     * adapters on every reload.
     */
    SQLiteDatabase database;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903073);

        if (database == null) {
			database = ((HMApplication) getApplication()).getDatabase();
		}
        
        ImageCacheParams imageCacheParams = new ImageCacheParams(this,
                "image_news_list");
        // Each fetcher's memory cache gets 0.1 as its share, and its image size comes from two
        // dimension resources.
        imageCacheParams.setMemCacheSizePercent(this, 0.1f);
        int width = this.getResources().getDimensionPixelSize(
                2131296281);
        int height = this.getResources().getDimensionPixelSize(
                2131296282);
        newsImageFetcher = new ImageFetcher(this, width, height);
        newsImageFetcher.setLoadingImage(2130837726);
        newsImageFetcher.addImageCache(this.getSupportFragmentManager(),
                imageCacheParams);
        
        // The picture list gets its own fetcher under a separate cache name, with its own size and
        // loading image, so the two lists keep separate caches.
        ImageCacheParams imageCacheParams1 = new ImageCacheParams(this,
                "image_news_top");
        imageCacheParams1.setMemCacheSizePercent(this, 0.1f);
        int width1 = this.getResources().getDimensionPixelSize(
                2131296278);
        int height1 = this.getResources().getDimensionPixelSize(
                2131296279);
        picImageFetcher = new ImageFetcher(this, width1, height1);
        picImageFetcher.setLoadingImage(2130837728);
        picImageFetcher.addImageCache(this.getSupportFragmentManager(),
                imageCacheParams1);

        titleLayout = (LinearLayout) findViewById(R.id.title_layout);
        headerLayout = (RelativeLayout) findViewById(R.id.header_layout);
        titleText = (TextView) findViewById(R.id.title_text);
        newsListView = (ListView) findViewById(R.id.news_list);
        picListView = (ListView) findViewById(R.id.news_pic_list);
        tabGroup = (RadioGroup) findViewById(R.id.tab_group);
        newsTab = (RadioButton) findViewById(R.id.news_tab);
        picTab = (RadioButton) findViewById(R.id.pic_tab);
        tabGroup.setOnCheckedChangeListener(this);
        backButton = (ImageView) findViewById(R.id.back_button);
        editButton = (ImageView) findViewById(R.id.edit_button);
        emptyImage = (ImageView) findViewById(R.id.empty_tip);
        listContainer = (RelativeLayout) findViewById(R.id.list_container);
        backButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        // Must come before the tab is checked below, because onCheckedChanged calls
        // notifyDataSetChanged on both adapters, and the adapters are only created here.
        loadCollections();

        // The checked-change listener is already set, so checking the first child runs
        // onCheckedChanged, which decides which list is visible.
        firstTab = ((RadioButton) tabGroup.getChildAt(0));
        firstTab.setChecked(true);

        HMApplication.getInstance().addActivity(this);
    }

    /**
     * Called from onCreate and again from onStart, so a first launch reads the database twice;
     * each call replaces both lists and builds new adapters around them instead of updating the
     * old ones.
     */
    private void loadCollections() {
    	//从数据库中读取收藏的新闻和图片新闻
    	newsList=new ArrayList();
    	picNewsList=new ArrayList();

    	newsList = NewsContentDao.getInstance().findAllCollectNews(database);//读取新闻收藏
    	picNewsList = NewsContentDao.getInstance().findAllPicCollectNews(database);//读取图片收藏

    		newsListView.setOnItemClickListener(this);
    		// Only the news list uses this activity's onItemClick; the picture list gets its own
    		// listener.
    		picListView.setOnItemClickListener(new MyCollectItemClickListener(this, (byte) 0));

    		// Both adapters receive the same emptyImage view and database handle, each with its
    		// own image fetcher.
    		newsAdapter = new MyCollectNewsAdapter(this,newsList,database,emptyImage, newsImageFetcher);
    		newsListView.setAdapter(newsAdapter);
    		
    		picNewsAdapter = new MyCollectPicNewsAdapter(getApplicationContext(),picNewsList,database,emptyImage, picImageFetcher);
    		picListView.setAdapter(picNewsAdapter);
	}
    
    
	@Override
    protected void onDestroy() {
        super.onDestroy();
        if (newsImageFetcher != null) {
            newsImageFetcher.clearMemoryCache();
            newsImageFetcher.closeCache();
        }
       
        if (picImageFetcher != null) {
        	picImageFetcher.clearMemoryCache();
        	picImageFetcher.closeCache();
        }
        // Pairs with the addActivity call at the end of onCreate.
        HMApplication.getInstance().removeActivity(this);
    }

	@Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back_button:
            finish();
            break;
        case R.id.edit_button:
            // Each tap flips editState and swaps the edit icon to match. Only the adapter of the
            // visible tab is told and redrawn; the other adapter keeps the state it got at the
            // last tab change.
            if (!editState) {
            	ThemeSettingHelper.setImageViewSrc(getApplicationContext(), editButton, 2130837574);
                editState = true;
            } else {
            	ThemeSettingHelper.setImageViewSrc(getApplicationContext(), editButton, 2130837573);
                editState = false;
            }
            if (newsTabSelected) {
                newsAdapter.setDeleteState(editState);
            } else {
                picNewsAdapter.setDeleteState(editState);
            }
            if (newsTabSelected) {
                newsAdapter.notifyDataSetChanged();
            } else {
                picNewsAdapter.notifyDataSetChanged();
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked tab is found by its label text, not by checkedId, so these literals must
        // match the button texts in the layout. If neither matches, no list changes and only the
        // edit-mode reset at the end runs.
        RadioButton radioButton = (RadioButton) group
                .findViewById(checkedId);
        if ("新闻收藏".equals(radioButton.getText())) {
            ((RadioButton) group.getChildAt(0))
                    .setBackgroundResource(2130837571);
            ((RadioButton) group.getChildAt(1))
            		.setBackgroundColor(getResources().getColor(2131099816));
            // Both lists are hidden first, then the news adapter is redrawn and only the news list
            // is shown, so one list is visible after a switch.
            picListView.setVisibility(View.GONE);
            newsListView.setVisibility(View.GONE);
            newsAdapter.notifyDataSetChanged();
            newsListView.setVisibility(View.VISIBLE);
            
            newsTabSelected = true;

            // The empty image follows the newly chosen tab's list: it is shown when that list is
            // null or has no items.
            if (newsList == null || newsList.size() == 0) {
                emptyImage.setVisibility(View.VISIBLE);
            } else {
                emptyImage.setVisibility(View.GONE);
            } 
        } else if ("图片收藏".equals(radioButton.getText())) {
        	 ((RadioButton) group.getChildAt(1)).setBackgroundResource(2130837571);
        	 ((RadioButton) group.getChildAt(0)).setBackgroundColor(getResources().getColor(2131099816));
            newsListView.setVisibility(View.GONE);
            picListView.setVisibility(View.GONE);
            picNewsAdapter.notifyDataSetChanged();
            picListView.setVisibility(View.VISIBLE);

            newsTabSelected = false;
            if(picNewsList == null || picNewsList.size() == 0){
                emptyImage.setVisibility(View.VISIBLE);
            }else{
                emptyImage.setVisibility(View.GONE);
            }
        }

        // Any tab change leaves edit mode: the icon is reset and only the now-current adapter is
        // given false.
        ThemeSettingHelper.setImageViewSrc(getApplicationContext(), editButton, 2130837573);
        editState = false;
        if (newsTabSelected) {
            newsAdapter.setDeleteState(editState);
        } else {
            picNewsAdapter.setDeleteState(editState);
        }
        if (newsTabSelected) {
            newsAdapter.notifyDataSetChanged();
        } else {
            picNewsAdapter.notifyDataSetChanged();
        }
    }

    
    
    /**
     * Reapplies themed colours and images to the views, and only the tab matching newsTabSelected
     * gets the highlight background. The adapters are null-checked because they exist only after
     * loadCollections has run.
     */
    @Override
    public void applyTheme() {
    	ThemeSettingHelper.setViewBackgroudColor(getApplicationContext(), titleLayout, 2131099681);
    	ThemeSettingHelper.setViewBackgroud(getApplicationContext(), headerLayout, 2130838080);
    	ThemeSettingHelper.setTextViewColor(getApplicationContext(), titleText, 2131099783);
    	ThemeSettingHelper.setViewBackgroud(getApplicationContext(), tabGroup, 2130838013);
    	ThemeSettingHelper.setViewBackgroud(getApplicationContext(), emptyImage, 2130837978);
    	ThemeSettingHelper.setImageViewSrc(getApplicationContext(), editButton, 2130837573);
    	ThemeSettingHelper.setImageViewSrc(getApplicationContext(), backButton, 2130837577);
    	ThemeSettingHelper.setListViewDivider(getApplicationContext(), newsListView, 2130837690);
    	ThemeSettingHelper.setRadioButtonTextColor(getApplicationContext(), newsTab, 2131099781);
    	ThemeSettingHelper.setRadioButtonTextColor(getApplicationContext(), picTab, 2131099781);
    	if(newsTabSelected){
    		ThemeSettingHelper.setViewBackgroud(getApplicationContext(), newsTab, 2130837571);
    	}else{
    		ThemeSettingHelper.setViewBackgroud(getApplicationContext(), picTab, 2130837571);
    	}
    	
    	if(newsAdapter!=null){
    		newsAdapter.notifyDataSetChanged();
    	}
    	 
    	if(picNewsAdapter!=null){
    		picNewsAdapter.notifyDataSetChanged();
    	}
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
    	// Position is used directly as an index into newsList; no header view is added to
    	// newsListView here, so row positions match list indexes.
    	NewsDTO newsDTO = (NewsDTO) newsList.get(position);

    	long cid = newsDTO.getCategoryId();
    	String title = newsDTO.getTitle();
    	String content = newsDTO.getContent();
    	String source = newsDTO.getSource();
    	String publishDate = newsDTO.getPublishDate();
    	long newsId = newsDTO.getNewsId();
    	long commonCount = newsDTO.getCommentCount(); 
    	int collctedNum = newsDTO.getCollected();
    	
    	Bundle b=new Bundle();
    	b.putString("title", title);
    	b.putString("content", content);
    	b.putString("source", source);
    	b.putString("publishDate", publishDate);
    	b.putLong("newsId", newsId);
    	b.putLong("commentCount", commonCount);
    	b.putInt("collected", collctedNum);
    	// Sent alongside the item's own collected count to tell NewsContentActivity the item was
    	// opened from the saved list.
    	b.putBoolean("IS_COLLECTED", true);
    	
    	Logger.d(logTag, logTag+"     "+newsId);
 		
 		Intent i = new Intent(this, NewsContentActivity.class);
		i.putExtras(b);
 		this.startActivity(i);
    }

	/**
	 * Runs after onCreate and on every return to this screen. It reloads both collections so
	 * changes made elsewhere show up, and leaves edit mode with its icon reset.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		loadCollections();
        editState = false;
        ThemeSettingHelper.setImageViewSrc(getApplicationContext(), editButton, 2130837573);
	}

	
}
