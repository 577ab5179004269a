/*
 * Holds the metadata of one file attached to a news item, with plain getters and setters and no
 * validation.
 */
package com.lordarel.bean;

public class NewsFile {
	/**
	 * Numeric id of the news item this file belongs to; nothing here checks that such an item
	 * exists.
	 */
	private long newsId;
	/**
	 * 文件名。
	 */
	private String fileName;
	/**
	 * 文件名的扩展名。
	 */
	private String fileNameExt;
	/**
	 * 下载文件的URL。
	 */
	private String fileUrl;
	/**
	 * 文件类型。
	 */
	private String fileType;
	/**
	 * 文件大小。
	 */
	private String fileSize;
	/**
	 * 创建日期。
	 */
	private String createDate;
	/**
	 * 文件路径。
	 */
	private String path;

	public String getCreateDate() {
		return createDate;
	}

	public String getFileName() {
		return fileName;
	}

	public String getFileNameExt() {
		return fileNameExt;
	}

	/**
	 * The size is kept and returned as text rather than as a number, so any arithmetic requires
	 * callers to parse it first.
	 */
	public String getFileSize() {
		return fileSize;
	}

	public String getFileType() {
		return fileType;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public long getNewsId() {
		return newsId;
	}

	public String getPath() {
		return path;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFileNameExt(String fileNameExt) {
		this.fileNameExt = fileNameExt;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public void setNewsId(long newsId) {
		this.newsId = newsId;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
