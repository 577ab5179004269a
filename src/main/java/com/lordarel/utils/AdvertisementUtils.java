/*
 * Keeps advertisement data for fixed location ids in step between the server, a local SQLite table
 * and image and video files under the app folder's data directory. updataAdvsFromNet fetches ads,
 * or falls back to stored rows, downloads their pictures and, on Wi-Fi, their videos, then inserts
 * or updates rows. initAdvListData picks, for each location, the ad whose validity window contains
 * the stored update time, records it in advMap and decodes list, subject and content bitmaps into
 * static fields. submitAdvData reports the advMap entries, release marks rows and deletes them
 * with their files, and the update methods hand counting work to a shared executor.
 */
package com.lordarel.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lordarel.Global;
import com.lordarel.HMApplication;
import com.lordarel.bean.AdDTO;
import com.lordarel.core.dao.AdDao;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * All members are static, so every caller in the process shares the same bitmaps and the same
 * advMap.
 */
public class AdvertisementUtils {
	
	/**
	 * Bitmap for the subject location, set by initAdvListData; releaseListBitmap recycles it and
	 * sets it back to null.
	 */
	public static Bitmap bitmapSubject;
	public static Bitmap bitmapList1;//列表一广告
	public static Bitmap bitmapList2;//列表二广告
	public static Bitmap bitmapList3;//列表三广告
	/**
	 * Resolved once when the class loads. Picture files are saved and looked up here under the
	 * file name taken from their URL.
	 */
	private static String adDataDir=FileUtils.getAppFolderPath()+"/data";
	
	/**
	 * For CONTENT_HEAD, getAdvBitmap returns this field directly instead of decoding the file
	 * again; only initAdvListData sets it.
	 */
	public static Bitmap contentHeadBitmap;//内容页头广告
	public static Bitmap contentFootBitmap;//内容页脚广告
	static final String TAG = AdvertisementUtils.class.getSimpleName();
	/**
	 * Keys are location ids such as LIST_1. initAdvListData clears and refills it, and
	 * submitAdvData reads a copy. Because the map is a raw type, values are cast back to AdDTO on
	 * read.
	 */
	public static Map advMap=new HashMap<Integer, AdDTO>();//加载过的广告，携带参数统计服务器使用
	
	
	//广告类型
	 public static final int SUBJECT = 39;//专题广告位置id
	 /**
	  * Location ids serve as DAO lookup keys and as advMap keys. START_1 and START_2 are stored in
	  * advMap, but no bitmap is decoded for them here.
	  */
	 public static final int START_1 = 13;//开屏大图位置id
	 public static final int START_2 = 14;//开屏小图位置id
	 public static final int LIST_1 = 15;//列表1广告位置id
	 public static final int LIST_2 = 16;//列表2广告位置id
	 public static final int LIST_3 = 50;//列表3广告位置id
	
	 public static final int CONTENT_HEAD = 17;//内容页头广告位置id
	 public static final int CONTENT_FOOT = 18;//内容页脚广告位置id
	 public static final int GALLERY_DEFAULT = 19;//图集页广告位置id
	 public static final int GALLERY_DEFAULT_DETAIL = 20;//图集单图广告位置
	 
	 public static final int PUSH_AD_TOP=62;//悬浮窗口按钮广告位置ID
	 public static final int PUSH_AD_DOWN=29;//悬浮窗口预览广告位置ID 
	 
	
	//广告统计类型
	 public static final int SHOW = 0;//广告展现统计
	 public static final int CLICK = 1;//广告点击数统计
	 public static final int VAILD_CLICK = 2;//广告有效点击数统计
	 public static final int LINKS = 3;//广告图片连接地址
	 
	//轮播图type
	 public static final int NORMAL = 0;//普通类（用于非轮播任何都通用一个类型）
	
	//资源类型
	 public static final int SINGLE_PIC = 0;//单图
	 /**
	  * Of these, VIDEO is the only value the code here checks: it triggers the video download and
	  * the video file deletion.
	  */
	 public static final int MULTIPLE_PIC = 1;//多图
	 public static final int VIDEO = 2;//视频
	 
	 
	 
	//内部下载状态类
	 public static final int DOWNLOAD_NO = 0;//没有下载
	 /**
	  * Stored per location through AdDao.upDate. A null download flag on a DTO is read as
	  * DOWNLOAD_NO.
	  */
	 public static final int DOWNLOAD_OK = 1;//已经下载
	 
	//是否删除
	 public static final int DELETE = 1;//删除
	
	
	/**
	 * 下载广告中的视频
	 * @param context
	 * @param db
	 * @param dto
	 */
	private static void downloadAdvVideo(Context context,SQLiteDatabase db,AdDTO dto){
		// Videos are fetched only on Wi-Fi. On other networks the method returns without touching
		// the row, so a later call can try again.
		if(NetUtils.isWifi(context)){
			int ifDownload = dto.getIsDownload() == null ? 0 : dto.getIsDownload();
			
			if(ifDownload == DOWNLOAD_OK){
				Logger.d(TAG, "该广告视频已经下载");
			}else{
				// The video URL is the ad's click URL, and the file name taken from it becomes the
				// local file name.
				String url = dto.getClickUrl();
				if(url == null){
					Logger.d(TAG, "无视频文件url");
				}else{
					String filepath =FileUtils.getAppFolderPath()+ "/data";
					String fileName = StringUtils.getFileName(url);
					File file = new File(filepath);
					File destination = new File(file, fileName);
					// A file already on disk counts as complete, so only the flag is set to
					// DOWNLOAD_OK.
					if(destination.exists()){
						Logger.d(TAG, "视频文件已存在");
						AdDao.upDate(db, dto.getLocationId(), DOWNLOAD_OK);
					}else{
						try {
							Logger.d(TAG, "开始下载视频文件  filepath="+filepath+",fileName="+fileName+",url="+url);
							// This first connection only reads the content length for the listener
							// and is closed before FileDownloader starts the transfer. If the
							// server sends no length, getContentLength returns -1, and that value
							// is passed on.
							HttpURLConnection conn = NetUtils.getConnection(url,Global.isProxy);
							conn.setRequestMethod("GET");   
							conn.setRequestProperty("Accept", "image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");   
							conn.setRequestProperty("Accept-Language", "zh-CN");   
							conn.setRequestProperty("Referer", url);   
							conn.setRequestProperty("Charset", "UTF-8");   
							conn.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.2; Trident/4.0; .NET CLR 1.1.4322; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30; .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)");   
							conn.setRequestProperty("Connection", "Keep-Alive");
							conn.connect();
							int lengeth = conn.getContentLength();
							Logger.d(TAG, "HttpsURLConnection lengeth="+lengeth);
							conn.disconnect();
							FileDownloader loader = new FileDownloader(context,url, file, fileName,1);
							
							//将该广告的下载状态修改
							loader.download(new AdDownloadListener(lengeth, dto, db));
						} catch (Exception e) {
							// On any failure the flag goes back to DOWNLOAD_NO and any file with
							// the target name is deleted. The next update then sees neither a
							// finished flag nor an existing file, and it downloads again.
							Logger.d(TAG, "下载视频文件出异常了 = "+e);
							AdDao.upDate(db, dto.getLocationId(),DOWNLOAD_NO);
							File partFile = new File(file, fileName);
							if(partFile.exists()){
								partFile.delete();
							}
							e.printStackTrace();
						}
					}
					
				}
			}
			
		}
		
	}
	
	
	
	
	
	/**
	 * 根据广告位置业务ID清除广告
	 */
	private static void clearAdvByLocationId(SQLiteDatabase db,Integer id){
		// Only one row per location is looked up. Its update date and the id go to signClearTab,
		// and release then collects rows through findByTag.
		AdDTO dbItem = AdDao.findByLocationId(db, id);
		
		if(dbItem == null){
			Logger.d(TAG, "locationId = "+id+"没有数据");
		}else{
			AdDao.signClearTab(db, dbItem.getUpdateDate(), id);
		}
	}
	
	/** 
	 * 获取加载的图片
	 * @param context
	 * @param dbItem
	 * @return
	 */
	public static Bitmap getAdvBitmap(Context context,AdDTO dbItem){
		// Returns null for a null item, a null background URL, a missing file, or a file that
		// BitmapFactory cannot decode, so callers must handle null.
		Bitmap bitmap = null;
		if (dbItem == null) {
			Logger.d(TAG, "列表广告数据为null");
			return bitmap;
		}
		Logger.d(TAG, "dbItem=" + dbItem);
		String picurl = dbItem.getBackground();
		if (picurl == null) {
			Logger.d(TAG, "picurl = "+picurl);
			Logger.d(TAG, "列表广告数据为null");
			return bitmap;
		}
		
		String filename = StringUtils.getFileName(picurl);
		File imageFile = new File(adDataDir, filename);
		
		if (!imageFile.exists()) {
			Logger.d(TAG, "列表广告数据为null");
			return bitmap;
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha. The purgeable flags let
		// older Android versions reclaim the pixel memory and decode again when needed.
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		opts.inPurgeable = true;
		opts.inInputShareable = true;
		bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), opts);
		
		if (bitmap == null) {
			Logger.d(TAG, "列表广告数据为null");
		} else {
			Logger.d(TAG, "列表广告图片存在");
		}
		
		return bitmap;
	
	}
	
	
	/**
	 * 获取广告加载的图片
	 * @param context
	 * @param typeId
	 * @return
	 */
	
	public static Bitmap getAdvBitmap(Context context,Integer typeId){
		// The DTO is looked up before the switch, even for the content positions that do not use
		// it.
		HMApplication application=(HMApplication) context.getApplicationContext();
		SQLiteDatabase database=application.getDatabase();
		AdDTO dbItemAdv=AdvertisementUtils.getAdvDto(context, database, typeId.intValue());
		
		Bitmap bitmap = null;
		// Example: typeId 17 returns contentHeadBitmap, which stays null until initAdvListData has
		// run. TypeId 15 decodes a new bitmap from disk on every call and does not reuse
		// bitmapList1.
		switch (typeId) {
		case CONTENT_HEAD:
			bitmap = contentHeadBitmap;
			break;
		case CONTENT_FOOT:
			bitmap = contentFootBitmap;
			break;
		default:
			
			if (dbItemAdv == null) {
				Logger.d(TAG, "广告  dbItem=" + dbItemAdv);
				Logger.d(TAG, "获取数据为null");
			} else {
				Logger.d(TAG, "dbItem=" + dbItemAdv);
				String picurl = dbItemAdv.getBackground();
				if (picurl == null) {
					Logger.d(TAG, "picurl为null");
				} else {
					
					String filename = StringUtils.getFileName(picurl);
					File imageFile = new File(adDataDir, filename);
					
					if (!imageFile.exists()) {
						// 如果在本地寻找不到
						Logger.d(TAG, "广告图片不存在");
					}else{
						BitmapFactory.Options opts = new BitmapFactory.Options();
						opts.inPreferredConfig = Bitmap.Config.RGB_565;
						opts.inPurgeable = true;
						opts.inInputShareable = true;
						bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), opts);
						
						if (bitmap == null) {
							// 如果没找到图片
							Logger.d(TAG, "广告图片不存在");
						}
					}
					
				}
			}
			break;
		}
		return bitmap;
	
	}
	
	
	/***
	 * 获取图片使用的数据
	 * @param context
	 * @param db
	 * @param typeId
	 * @return
	 */
	
	public static AdDTO getAdvDto(Context context,SQLiteDatabase db,int typeId){
		// Picks the first row, in DAO order, whose window strictly contains the stored update
		// time. With effective 100 and expire 200, a time of 150 matches, while 100 or 200 do not.
		// Returns null when no row matches or the list is empty.
		long updateLastTimes=new SharedPref().getADupdateTime(context);
		List<AdDTO> listAdv=AdDao.findAdDtosByLocationId(db, typeId);
		for (AdDTO adDTO : listAdv) {
			if (updateLastTimes<adDTO.getExpireDate()&&updateLastTimes>adDTO.getEffectiveDate()) {
				return adDTO;
			}
		}
		return null;
		
	}
	
	/**
	 * Same selection as the overload above, but it gets the shared database from the application
	 * itself.
	 */
	public static AdDTO getAdvDto(Context context,int typeId){
		HMApplication mApplication=(HMApplication) context.getApplicationContext();
		SQLiteDatabase mDatabase=mApplication.getDatabase();
		long updateLastTimes=new SharedPref().getADupdateTime(context);
		List<AdDTO> listAdv=AdDao.findAdDtosByLocationId(mDatabase, typeId);
		for (AdDTO adDTO : listAdv) {
			if (updateLastTimes<adDTO.getExpireDate()&&updateLastTimes>adDTO.getEffectiveDate()) {
				return adDTO;
			}
		}
		return null;
		
	}
	
	
	public static void initAdvListData(Context context){
		HMApplication mApplication=(HMApplication) context.getApplicationContext();
		SQLiteDatabase mDatabase=mApplication.getDatabase();
		try {
			// Each location is resolved on its own. Fields are assigned only inside the non-null
			// branches, so a location with no valid row keeps its earlier bitmap.
			AdDTO dbItemAdv1 =getAdvDto(context, mDatabase, AdvertisementUtils.LIST_1);
			AdDTO dbItemAdv2 =getAdvDto(context, mDatabase, AdvertisementUtils.LIST_2);
			AdDTO dbItemAdv3 =getAdvDto(context, mDatabase, AdvertisementUtils.LIST_3);
			AdDTO dbItemAdv4 =getAdvDto(context, mDatabase, AdvertisementUtils.SUBJECT);
			AdDTO dbItemAdv5 =getAdvDto(context, mDatabase, AdvertisementUtils.START_1);
			AdDTO dbItemAdv6 =getAdvDto(context, mDatabase, AdvertisementUtils.START_2);
			AdDTO dbItemAdv7 =getAdvDto(context, mDatabase, AdvertisementUtils.CONTENT_HEAD);
			AdDTO dbItemAdv8 =getAdvDto(context, mDatabase, AdvertisementUtils.CONTENT_FOOT);
			
			// advMap is emptied before it is refilled, so entries from an earlier run do not
			// remain for locations that no longer have a valid ad.
			if (AdvertisementUtils.advMap == null) {
				AdvertisementUtils.advMap = new HashMap<Integer, AdDTO>();
			} else {
				AdvertisementUtils.advMap.clear();
			}
			
			if (dbItemAdv1 != null) {
				AdvertisementUtils.advMap.put(AdvertisementUtils.LIST_1, dbItemAdv1);
				AdvertisementUtils.bitmapList1 = getAdvBitmap(context, dbItemAdv1);
				
			}
			if (dbItemAdv2 != null) {
				AdvertisementUtils.advMap.put(AdvertisementUtils.LIST_2, dbItemAdv2);
				AdvertisementUtils.bitmapList2 = getAdvBitmap(context, dbItemAdv2);
			}
			if (dbItemAdv3 != null) {
				AdvertisementUtils.advMap.put(AdvertisementUtils.LIST_3, dbItemAdv3);
				AdvertisementUtils.bitmapList3 = getAdvBitmap(context, dbItemAdv3);
			}
			if (dbItemAdv4 != null) {
				AdvertisementUtils.advMap.put(AdvertisementUtils.SUBJECT, dbItemAdv4);
				AdvertisementUtils.bitmapSubject = getAdvBitmap(context, dbItemAdv4);
				if(AdvertisementUtils.bitmapSubject == null){
					Logger.d(TAG, "AdvertisementUtils.bitmapSubject为null");
				}
			}
			// Start-screen ads are only recorded for statistics; no bitmap is decoded for them.
			if (dbItemAdv5 != null) {
				AdvertisementUtils.advMap.put(AdvertisementUtils.START_1, dbItemAdv5);
			}
			if (dbItemAdv6 != null) {
				AdvertisementUtils.advMap.put(AdvertisementUtils.START_2, dbItemAdv6);
			}
			if (dbItemAdv7 != null) {
				AdvertisementUtils.contentHeadBitmap = getAdvBitmap(context, dbItemAdv7);
				AdvertisementUtils.advMap.put(AdvertisementUtils.CONTENT_HEAD, dbItemAdv7);
			}
			if (dbItemAdv8 != null) {
				AdvertisementUtils.contentFootBitmap = getAdvBitmap(context, dbItemAdv8);
				AdvertisementUtils.advMap.put(AdvertisementUtils.CONTENT_FOOT, dbItemAdv8);
			}
		} catch (Exception e) {
			// Exceptions are printed and swallowed, so a failure partway through leaves the
			// entries added so far in place.
			e.printStackTrace();
		}finally{
			// If the shared database was left inside a transaction, it is ended here. Calling
			// endTransaction without setTransactionSuccessful rolls that transaction back.
			if(mDatabase.inTransaction()) mDatabase.endTransaction();
		}
	}
	
	
	/**
	 * 清除退出时所有的广告图片
	 * @param db
	 */
	public static void release(SQLiteDatabase db){
		//根据位置ID清除状态
		clearAdvByLocationId(db, START_1);
		clearAdvByLocationId(db, START_2);
		clearAdvByLocationId(db, LIST_1);
		clearAdvByLocationId(db, LIST_2);
		clearAdvByLocationId(db, LIST_3);
		clearAdvByLocationId(db, CONTENT_HEAD);
		clearAdvByLocationId(db, CONTENT_FOOT);
		clearAdvByLocationId(db, SUBJECT);
		
		//删除已标记广告的本地图片及视频文件
		List<AdDTO> dbItems = AdDao.findByTag(db);
		// Rows marked above become file deletions: the picture named from the background URL and,
		// for VIDEO rows, the video named from the click URL. The video is removed only when the
		// background URL is non-null, because that check encloses both deletions.
		Iterator<AdDTO> it = dbItems.iterator();
		while(it.hasNext()){
			AdDTO dbItem = it.next();
			
			String adUrl = dbItem.getBackground();
			if(adUrl != null){
				String dataDir = new StringBuilder(String.valueOf(FileUtils.getAppFolderPath())).append("/data").toString();
				String fileName = StringUtils.getFileName(adUrl);
				File imageFile = new File(dataDir, fileName);
				FileUtils.deleteFile(imageFile.getAbsolutePath());
				//判断是否是视频广告图，存在，则将视频文件删除
				Integer type = dbItem.getType();
				if(type != null && VIDEO == type.intValue()){
					String filepath = new StringBuilder(String.valueOf(FileUtils.getAppFolderPath())).append("/data").toString();
					String videoUrl = dbItem.getClickUrl();
					if(videoUrl != null){
						String fileName_ = StringUtils.getFileName(videoUrl);
						File videoFile = new File(filepath, fileName_);
						FileUtils.deleteFile(videoFile.getAbsolutePath());
					}
				}
			}
			
		}
		//清除数据库中的所有信息
		AdDao.clear(db);

	}
	
	/**
	 * 广告图片回收图片
	 */
	public static void releaseListBitmap(){
		// The fields are cleared after recycling, so initAdvListData must run again
		// before they are drawn. Content head and foot bitmaps are not recycled here.
		if(AdvertisementUtils.bitmapList1 != null) { AdvertisementUtils.bitmapList1.recycle(); AdvertisementUtils.bitmapList1 = null; }
		if(null != AdvertisementUtils.bitmapList2 ) { AdvertisementUtils.bitmapList2.recycle(); AdvertisementUtils.bitmapList2 = null; }
		if(null != AdvertisementUtils.bitmapList3 ) { AdvertisementUtils.bitmapList3.recycle(); AdvertisementUtils.bitmapList3 = null; }
		if(null != AdvertisementUtils.bitmapSubject) { AdvertisementUtils.bitmapSubject.recycle(); AdvertisementUtils.bitmapSubject = null; }
		
	}
	
	
	/**
	 * 上传广告信息到服务器信息
	 * @param db
	 */
	public static void submitAdvData(SQLiteDatabase db){
		// Works on a copy, so the loop runs over a snapshot of advMap taken at this point.
		Map tempAdvMap = new HashMap<Integer, AdDTO>();
		
		tempAdvMap.putAll(AdvertisementUtils.advMap);
		
		Logger.d(TAG, "submitAdvData()");
		
		//获取所有的KEY
		Set set = tempAdvMap.keySet();
		Iterator iterator = null;
		Object key = null;
		
		// Online, each entry is sent through IFUtils.adStatistics and is saved to the database
		// only when the send fails. Offline, every entry is saved.
		if(Global.NetWorkState){
			iterator = set.iterator();
			while(iterator.hasNext()){
				key = iterator.next();
				AdDTO dbItemAdv =(AdDTO) tempAdvMap.get(key);
				if(dbItemAdv == null) continue;
				boolean result = IFUtils.adStatistics(dbItemAdv);
				
				if(result){
					Logger.d(TAG, "提交广告信息成功");
				}else{
					AdDao.updateAdv(db, dbItemAdv);
					Logger.d(TAG, "提交广告信息失败");
				}
				
			}
		}else{
			iterator = set.iterator();
			while(iterator.hasNext()){
				key = iterator.next();
				AdDTO dbItemAdv =(AdDTO) tempAdvMap.get(key);
				AdDao.updateAdv(db, dbItemAdv);
			}
		}
		
		
	}
	
	/**
	 * 从网络上拉取广告信息方法
	 */
	public static void updataAdvsFromNet(Context context){
		
		HMApplication mApplication=(HMApplication) context.getApplicationContext();
		SQLiteDatabase mDatabase=mApplication.getDatabase();
		
		// The server result maps a key to that key's ads. When it is null or empty, stored rows
		// are loaded instead, and the method returns if those are empty too.
		Map<Long, ArrayList<AdDTO>> list = IFUtils.getAdvertisementListFromNetUseJson(context);
		if(list == null || (list != null && list.size() == 0)){
			Logger.d(TAG, "从网络获取的数据为0");
			list = AdDao.findList4map(mDatabase);
			if(list == null || (list != null && list.size() == 0)){
				return;
			}
		}else{
			Logger.d(TAG, "从网络获取广告：list.size()="+list.size());
		}
		
		Set set = list.keySet();
		Iterator it = set.iterator();
		while(it.hasNext()){
			Object key = it.next();
			ArrayList<AdDTO> dto_list = list.get(key);
			// An empty list for a key is passed to the single-key AdDao.upDate. The loop below
			// then has nothing to iterate for that key.
			if(dto_list.size() == 0){
				AdDao.upDate(mDatabase, (Long) key);
			}
			
			for (AdDTO dto : dto_list) {
				Logger.d(TAG, "dto.getLocationId()"+dto.getLocationId());
				// Decides between insert and update. A missing row is inserted after its files are
				// fetched, while an existing row is updated first. Pictures are fetched in both
				// cases.
				AdDTO dbItem = AdDao.findById(mDatabase, dto.getLocationId());
				
				
				if(dbItem == null){
					Logger.d(TAG, "数据库中没有");
					
					String picurl_loc = dto.getBackground();
					
					if(picurl_loc != null){
						Logger.i(TAG, "dto_loc id is :"+dto.getLocationId());
						//下载图片到本地
						ImageUtils.saveBitmapFromUrl(adDataDir, picurl_loc);
					}
					//判断广告类型
					if(VIDEO == dto.getType().intValue()){
						// downloadAdvVideo does nothing off Wi-Fi or when the DTO already reports
						// DOWNLOAD_OK.
						Logger.d(TAG, "下载视频");
						downloadAdvVideo(context, mDatabase, dto);
					}
					
					//插入广告的信息
					AdDao.addSingle(mDatabase, dto);
				}else{
					Logger.d(TAG, "数据库中有");
					
					//更新位置广告的业务信息和过期状态
					AdDao.update(mDatabase, dto);
					String picurl_loc = dto.getBackground();
					
					if(picurl_loc != null){
						Logger.i(TAG, "dto_loc id is :"+dto.getLocationId());
						//下载图片到本地
						ImageUtils.saveBitmapFromUrl(adDataDir, picurl_loc);
					}
					
					//判断广告类型
					if(VIDEO == dto.getType().intValue()){
						Logger.d(TAG, "下载视频");
						downloadAdvVideo(context, mDatabase, dto);
					}
					
				}
				
				
			}
		}
	
	}
	
	
	/**
	 * 修改广告的次数，计入MAP集合中
	 * @param locationId
	 * @param type
	 */
	public static void updateAdvData(int locationId,int type){
		Logger.d(TAG,"updateAdvData()");
		// Returns at once. The counting runs on the shared executor from SoftUtils, so its effect
		// may not be visible when this method returns.
		SoftUtils.getExecutor().execute(new AdCountUpdateTask(locationId, type));
	}
	
	/**
	 * 一般页面广告的数据修改
	 */
	public static void updateAdvDataByContent(){
		// Queued on the same executor as updateAdvData and not awaited.
		SoftUtils.getExecutor().execute(new AdShowPairTask());
	}
	/**
	 * 列表加载广告请求
	 */
	public static void updateListAdvDataByShow(){
		// Queued on the shared executor and not awaited.
		SoftUtils.getExecutor().execute(new AdShowBatchTask());
	}
	
}
