package com.lordarel.core.bitmapFun;

import android.content.Context;

import com.lordarel.Global;
import com.lordarel.utils.FileUtils;

import java.io.File;

/**
 * Where the image disk caches live.
 */
public class Settings {

    /**
     * The parent folder of every ImageCache disk cache: the app folder's "bjqn", the folder
     * RemoveCacheUtils measures and clears. Without an app folder it falls back to the
     * context's cache folder.
     */
    public static String getNewsDir(Context context) {
        File appFolder = FileUtils.getAppFolder();
        File parent = appFolder != null ? appFolder : context.getCacheDir();
        return new File(parent, Global.FOLDER_SDCARD_BJQN).getAbsolutePath();
    }
}
