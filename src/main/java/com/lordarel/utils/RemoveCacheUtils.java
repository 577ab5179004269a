/*
 * Measures and clears the app's news cache. getCacheSize walks the news directory, summing file
 * lengths into the shared static counter, and reports the total to a Handler. removeCache empties
 * three database tables and every file under that directory. Results travel only as Handler
 * messages: what 1 after removal, 2 with a byte count, 3 when external storage is not mounted.
 */
package com.lordarel.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.lordarel.HMApplication;
import com.lordarel.core.bitmapFun.Settings;
import com.lordarel.core.dao.NewsContentDao;

import java.io.File;
import java.util.ArrayList;

public class RemoveCacheUtils
{

	public RemoveCacheUtils()
	{
	}
	
	public static final String WHOLESALE_CONV = ".jpg";
	private static long cacheSize = 0;
	private static SQLiteDatabase database;
	private static String newsDir = null;
	private static ArrayList collectNews;
	private static ArrayList collectPicNews;
	private static Context context;
	private static SharedPref sharedPref;
	private static String cacheDir = (new StringBuilder(String.valueOf(FileUtils.getAppFolder()))).append(File.separator).append("bjqn").toString();

	/**
	 * Adds the length of every regular file under file to cacheSize; a directory whose listFiles
	 * returns null adds nothing.
	 */
	private static void computeSize(File file)
	{
		if (file == null)
		{
			return;
		} else
		{
			if (file.isDirectory())
			{
				File files[] = file.listFiles();
				if (files == null)
					return;
				for (File child : files)
				{
					computeSize(child);
				}

			} else
			{
				cacheSize += file.length();
			}
			return;
		}
	}

	/**
	 * Deletes regular files only; the directories, including the root, are left in place, empty.
	 */
	private static void deleteRecursively(File file)
	{
		if (file == null)
		{
			return;
		} else
		{
			if (file.isDirectory())
			{
				File files[] = file.listFiles();
				if (files == null)
					return;
				for (File child : files)
				{
					deleteRecursively(child);
				}

			} else
			{
				file.delete();
			}
			return;
		}
	}	

	public static void getCacheSize(Handler handler, Context _context)
	{
		newsDir = Settings.getNewsDir(_context);
		// "mounted" is Environment.MEDIA_MOUNTED; in any other state the cacheSize key holds the
		// string "0.00M" rather than a long, so receivers must read it according to the what code.
		if (!"mounted".equals(Environment.getExternalStorageState()))
		{
			Message message = Message.obtain();
			Bundle bundle = new Bundle();
			bundle.putString("cacheSize", "0.00M");
			message.setData(bundle);
			cacheSize = 0L;
			message.what = 3;
			handler.sendMessage(message);
			return;
		}
		cacheSize = 0L;
		// Example: a 1000-byte top-level file plus a subfolder holding a 500-byte file reports
		// 1500. A missing directory gives null here and reports 0.
		File files[] = (new File(newsDir)).listFiles();
		
		if (files != null)
		{
			for (File file : files)
			{
				if (file.isFile())
					cacheSize += file.length();
				else
					computeSize(file);
			}
		}
				
		Message message1 = Message.obtain();
		Bundle bundle1 = new Bundle();
		bundle1.putLong("cacheSize", cacheSize);
		message1.setData(bundle1);
		// Reset after copying into the bundle so the next call starts from zero.
		cacheSize = 0L;
		message1.what = 2;
		handler.sendMessage(message1);
	}

	public static void removeCache(Handler handler, HMApplication app, Context _context)
	{
		newsDir = Settings.getNewsDir(_context);
		// The collected news lists are read into the static fields before the tables are emptied.
		collectNews = NewsContentDao.getInstance().findAllCollectNews(app.getDatabase());
		collectPicNews = NewsContentDao.getInstance().findAllPicCollectNews(app.getDatabase());
		context = _context;
		sharedPref = new SharedPref();
		cacheSize = 0L;
		
		database = app.getDatabase();
		database.execSQL("DELETE FROM news_info");
		database.execSQL("DELETE FROM read_news");
		database.execSQL("DELETE FROM app_info");		
		
		newsDir = Settings.getNewsDir(_context);
		deleteRecursively(new File(newsDir));
		
		Message message = Message.obtain();
		message.what = 1;
		handler.sendMessage(message);
	}
}
