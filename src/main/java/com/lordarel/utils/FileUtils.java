/*
 * Static helpers for file work on Android: downloading a URL to a file, reading one entry from a
 * zip archive, creating and deleting folders, naming and sizing files, and reading and writing
 * text or bytes. zipParse opens an archive into the shared zipFile and entry fields, and
 * closeZipFile later closes and clears it, so a caller reads the returned stream before calling
 * closeZipFile. getAppFolder caches the app's folder on external storage, and the short readText
 * and saveText overloads use it as their default folder. saveText encodes the string and then
 * calls save, while readText reports an unmounted card as "" and an unreadable file as null.
 */
package com.lordarel.utils;

import android.os.Environment;
import android.os.StatFs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileUtils {
	/**
	 * Holds the archive opened by the latest zipParse call until closeZipFile releases it; a
	 * second zipParse replaces the reference without closing the earlier archive.
	 */
	public static ZipFile zipFile;
	public static ZipEntry entry;

	public static void closeZipFile() {
		try {
			if (zipFile != null) {
				zipFile.close();
				zipFile = null;
				Logger.d("MainUtil", "Release Zip File");
			}
		} catch (IOException localIOException) {
			localIOException.printStackTrace();
		}

	}

	/**
	 * Streams the URL into dest in 512-byte chunks, creating missing parent folders first; returns
	 * true only if the whole copy finishes, and false after any exception.
	 */
	public static boolean copyFromURL(String url, String dest) {
		InputStream is = null;
		RandomAccessFile raf = null;
		try {
			File file = new File(dest);
			if (!(file.exists()) && (!(file.getParentFile().exists())))
				file.getParentFile().mkdirs();

			raf = new RandomAccessFile(dest, "rw");

			is = NetUtils.getInputStream(url);
			byte[] data = new byte[512];
			while (true) {
				int readByte = is.read(data, 0, 512);
				if (readByte == -1)
					break;

				raf.write(data, 0, readByte);
			}
			// Opening in "rw" mode keeps an existing file's old length, so cutting the file at the
			// write position removes leftover bytes when the download is shorter than the earlier
			// file.
			raf.setLength(raf.getFilePointer());

			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (raf != null) {
				try {
					raf.close();
				} catch (Exception e) {
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
				}
			}
		}
		return false;
	}

	/**
	 * Opens the archive read-only (mode 1) and returns the stream of the named entry; the stream
	 * depends on the archive staying open, so closeZipFile must come after reading.
	 */
	public static InputStream zipParse(String file, String path)
			throws IOException {
		File f = new File(file);
		if (!f.exists()) {
			throw new RuntimeException("zip文件不存在");
		} else {
			zipFile = new ZipFile(f, 1);
			entry = zipFile.getEntry(path);
			return zipFile.getInputStream(entry);
		}
	}

	public static boolean delete(String filename) {
		return true;
	}

	/**
	 * Makes the folder and any missing parents, then adds an empty ".nomedia" marker inside it; a
	 * failure to create the marker is only logged.
	 */
	public static void createFolder(String folderName) {
		Logger.d(logTag, "folderName=" + folderName);
		final File file = new File(folderName);
		if (!file.exists()) {
			file.mkdirs();
		}
		final File nomediaFile = new File(file, ".nomedia");
		if (!nomediaFile.exists()) {
			try {
				nomediaFile.createNewFile();
			} catch (IOException e) {
				Logger.d(logTag, String.valueOf(e));
				e.printStackTrace();
			}
		} else {
			Logger.d(logTag, "文件存在");
		}
		Logger.d(logTag, "FILE nomedia="
				+ nomediaFile.getAbsolutePath());
	}

	/**
	 * Removes the path recursively by running the rm command with the path as a separate argument.
	 * A missing path only logs a warning and still returns true. The result shows whether the
	 * command could be started and waited on, not its exit status.
	 */
	public static boolean deleteFile(String filePath) {
		final Runtime runtime = Runtime.getRuntime();
		final File file = new File(filePath);
		if (file.exists()) {
			try {
				// Pass the path as a single argument so spaces are not split
				final Process p = runtime.exec(new String[] { "rm", "-r", filePath });
				p.waitFor();
			} catch (Exception e) {
				Logger.d(logTag, "Delete File Error---> " + e.getMessage());
				e.printStackTrace();
				return false;
			}
		} else {
			Logger.w(logTag, "Delete File Warning! Empty---> " + filePath);
		}
		return true;
	}

	public static boolean externalMemoryAvailable() {
		return android.os.Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
	}

	public static String formatFilePath(String filePath) {
		return filePath.replace('/', File.separatorChar);
	}

	/**
	 * Divides by 1024 up to three times and stops at GB; for example 1536 becomes 1.5 with " KB",
	 * and 3221225472 becomes 3 with " GB".
	 */
	public synchronized static String formatSize(long fileSize) {
		String unit = " B";
		double size = fileSize;
		if (size >= 1024) {
			size = size / 1024.0;
			unit = " KB";
		}
		if (size >= 1024) {
			size = size / 1024.0;
			unit = " MB";
		}
		if (size >= 1024) {
			size = size / 1024.0;
			unit = " GB";
		}
		return NumberUtils.formatNumber(size, "######.##") + unit;
	}
	private static File cachedAppFolder = null;
	private final static String logTag = FileUtils.class.getSimpleName();

	/**
	 * Returns the cached folder if there is one; otherwise builds "lordarel" under external
	 * storage and creates it if needed. On a failed mkdirs the cache is reset to null, so the next
	 * call tries again.
	 */
	public static File getAppFolder() {
		if (cachedAppFolder != null) {
			Logger.d(logTag, "appFloder不为null");
			return cachedAppFolder;
		}

		File sdDir = FileUtils.getExternalStorageDirectory();
		cachedAppFolder = new File(sdDir.getAbsolutePath() + File.separator
				+ "lordarel");
		if (!cachedAppFolder.exists()) {
			if (cachedAppFolder.mkdirs()) {
				Logger.d(logTag, "建立目录成功");
				return cachedAppFolder;
			} else {
				Logger.d(logTag, "建立目录异常");
				cachedAppFolder = null;
				return null;
			}
		} else {
			Logger.d(logTag, "建立目录成功");
			return cachedAppFolder;
		}
	}

	public static String getAppFolderPath() {
		// The second call returns the cached folder, so the folder is created at most once here.
		return getAppFolder() == null ? null : getAppFolder().getAbsolutePath();
	}

	public static File getExternalStorageDirectory() {
		return Environment.getExternalStorageDirectory();
	}

	/**
	 * Takes the text after the last dot of the bare file name, so "a/archive.tar.gz" gives "gz",
	 * while "name." and "README" give "".
	 */
	public static String getFileExtName(String filename) {
		filename = getFileName(filename);
		String name = "";
		int p = filename.lastIndexOf(".");
		if (p >= 0 && p != filename.length() - 1) {
			name = filename.substring(p + 1);
		}
		return name;
	}

	/**
	 * Uses whichever separator, backslash or slash, comes last: "dir\\sub/c.txt" gives "c.txt", a
	 * path ending in a separator gives "", and a name with no separator comes back unchanged.
	 */
	public static String getFileName(String filePath) {
		int p1 = filePath.lastIndexOf("\\");
		int p2 = filePath.lastIndexOf("/");
		int p = p1 >= p2 ? p1 : p2;
		String newFilePath = filePath;
		if (p >= 0) {
			if (p == filePath.length() - 1) {
				newFilePath = "";
			} else {
				newFilePath = filePath.substring(p + 1);
			}
		}
		return newFilePath;
	}

	/**
	 * Cuts at the last dot, so "archive.tar.gz" gives "archive.tar", and ".nomedia" gives "".
	 */
	public static String getFilePrefixName(String filename) {
		filename = getFileName(filename);
		String name = filename;
		int p = filename.lastIndexOf(".");
		if (p >= 0) {
			name = filename.substring(0, p);
		}
		return name;
	}

	/**
	 * Returns -1 when external storage is not mounted. The block size is stored in a long before
	 * multiplying, so large cards do not overflow an int.
	 */
	public synchronized static long getFreeExternalMemorySize() {
		if (!externalMemoryAvailable()) {
			return -1;
		} else {
			StatFs sd = new StatFs(getExternalStorageDirectory().getPath());
			long sectorSize = sd.getBlockSize();
			long availCount = sd.getAvailableBlocks();
			return sectorSize * availCount;
		}
	}

	public synchronized static long getTotalExternalMemorySize() {
		if (!externalMemoryAvailable()) {
			return -1;
		} else {
			StatFs sd = new StatFs(getExternalStorageDirectory().getPath());
			long sectorSize = sd.getBlockSize();
			long totalCount = sd.getBlockCount();
			return sectorSize * totalCount;
		}
	}

	public synchronized static long getTotalInternalMemorySize() {
		StatFs sd = new StatFs(Environment.getDataDirectory().getPath());
		long sectorSize = sd.getBlockSize();
		long totalCount = sd.getBlockCount();
		return sectorSize * totalCount;
	}

	/**
	 * The random UUID makes a name clash unlikely; ".tmp" is appended.
	 */
	public static String randomFileName() {
		String rndString = (java.util.UUID.randomUUID()).toString();
		return rndString + ".tmp";
	}

	public static String readText(String fullFileName) {
		return readText(getAppFolderPath(), fullFileName);
	}

	public static String readText(String filePath, String fileName) {
		return readText(filePath, fileName, "UTF-8");
	}

	/**
	 * Returns "" if external storage is not mounted, null if the file cannot be read, and "" if
	 * reading fails partway. Otherwise it reads all the bytes and then decodes them with the given
	 * encoding.
	 */
	public static String readText(String filePath, String fileName,
			String encoding) {
		String text = "";
		if (!(externalMemoryAvailable())) {
			text = "";
		} else {
			File file = new File(filePath + File.separator + fileName);

			if (!file.canRead()) {
				text = null;
			} else {
				InputStream in = null;
				try {
					in = new FileInputStream(file);
					ByteArrayOutputStream bout = new ByteArrayOutputStream();
					byte[] buffer = new byte[1024];
					int readcnt = 0;
					while ((readcnt = in.read(buffer)) != -1) {
						bout.write(buffer, 0, readcnt);
					}
					buffer = bout.toByteArray();
					bout.close();
					in.close();
					text = new String(buffer, encoding);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (in != null) {
						try {
							in.close();
						} catch (IOException e) {
						}
					}
				}
			}
		}
		return text;
	}

	public static boolean save(String path, String filename, byte[] data) {
		return save(path, filename, data, false);
	}

	/**
	 * Creates missing folders, then the file, and writes only if the file is writable. appendMode
	 * adds data after the existing content instead of replacing it. Returns true only after the
	 * stream writes and closes without error.
	 */
	public static boolean save(String path, String filename, byte[] data,
			boolean appendMode) {
		boolean saveOK = false;

		// Ensure Folder
		final File folder = new File(path);
		if (!folder.exists()) {
			folder.mkdirs();
		}

		// Open file
		File fullPathFile = new File(path, filename);
		Logger.d(logTag, "fileFullPath="+fullPathFile.getAbsolutePath());
		FileOutputStream outputBuffer = null;
		try {
			// Creating the file first lets canWrite test the real file, because canWrite is false
			// for a path that does not exist.
			fullPathFile.createNewFile();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		if (!fullPathFile.canWrite()) {
			// Can't write
			Logger.d(logTag, "Can't write ["
					+ fullPathFile.getAbsolutePath() + "]");
		} else {
			// Write Data
			try {
				fullPathFile.createNewFile();
				outputBuffer = new FileOutputStream(fullPathFile, appendMode);
				outputBuffer.write(data);
				outputBuffer.close();
				saveOK = true;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (outputBuffer != null) {
					try {
						outputBuffer.close();
					} catch (IOException e) {
					}
				}
			}

		}
		return saveOK;
	}

	public static boolean saveText(String fileName, String fileContent) {
		return saveText(getAppFolderPath(), fileName, fileContent, "UTF-8",
				false);
	}

	public static boolean saveText(String path, String fileName,
			String fileContent) {
		return saveText(path, fileName, fileContent, "UTF-8", false);
	}

	/**
	 * An unknown encoding name makes getBytes throw, and the method then returns false without
	 * touching the file.
	 */
	public static boolean saveText(String path, String filename,
			String fileContent, String encoding, boolean appendMode) {
		boolean saveOK = false;
		try {
			byte[] data = fileContent.getBytes(encoding);
			saveOK = FileUtils.save(path, filename, data, appendMode);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return saveOK;
	}

}
