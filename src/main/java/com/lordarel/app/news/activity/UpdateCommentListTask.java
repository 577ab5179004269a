/*
 * Merges a fetched page of comments into the activity's commentList. An empty current list or page
 * 1 is replaced by the new list, and any later page is appended.
 */
package com.lordarel.app.news.activity;

import java.util.ArrayList;

final class UpdateCommentListTask implements Runnable{
	private final ArrayList comments;
	final   NewsCommentActivity$GetCommentContentFromNet netTask;
	
	public UpdateCommentListTask(NewsCommentActivity$GetCommentContentFromNet fromNet,final ArrayList comList) {
		netTask=fromNet;
		comments = comList;
	}

	@Override
	public void run() {
		// For example, with 20 comments held and page 2 bringing 15, the list grows to 35.
		if (netTask.activity.commentList != null && netTask.activity.commentList.size() == 0) {
			netTask.activity.commentList = comments;
		}else if (1 == netTask.activity.pageIndex) {
			netTask.activity.commentList = comments;
		}else{
			netTask.activity.commentList.addAll(comments);
		}
		
		
	}

}
