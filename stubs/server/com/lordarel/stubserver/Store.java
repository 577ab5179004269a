// The news API server replacement's data and operations: loads news-data.json, answers each action/method
// in the JSON forms the app's parsers read, and keeps what clients send (comments, follows, edits...).
package com.lordarel.stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {

	private static final Pattern FILE_REF = Pattern.compile("\\{files\\}/([A-Za-z0-9._-]+)");
	private static final Pattern IMG_SRC = Pattern.compile("<img\\s+src=\"([^\"]+)\"");
	private static final Pattern PARAGRAPH = Pattern.compile("<p>(.*?)</p>");

	/** Where the pictures and packages are served: "http://127.0.0.1:<port>/newsmobiapi/files/". */
	private final String filesUrl;
	private final String root;
	/** Names of the files whose links the data or the answers hand out. */
	private final Set<String> fileNames = new HashSet<String>();
	private final Map<String, byte[]> uploadedFiles = new LinkedHashMap<String, byte[]>();

	private final Map<Long, Map<String, Object>> categories = new LinkedHashMap<Long, Map<String, Object>>();
	private final Map<Long, Map<String, Object>> news = new LinkedHashMap<Long, Map<String, Object>>();
	private final Map<Long, Map<String, Object>> users = new LinkedHashMap<Long, Map<String, Object>>();
	private final List<Map<String, Object>> follows = new ArrayList<Map<String, Object>>();
	private final List<Map<String, Object>> comments = new ArrayList<Map<String, Object>>();
	private final List<Map<String, Object>> favs = new ArrayList<Map<String, Object>>();
	private final List<Map<String, Object>> snsFriends;
	private final List<Map<String, Object>> ads;
	private final List<Map<String, Object>> apps;
	private final Map<String, Object> upgrade;
	private final List<Map<String, Object>> topics;

	// what clients sent
	final List<Map<String, Object>> addedComments = new ArrayList<Map<String, Object>>();
	final List<Map<String, Object>> addedFavourites = new ArrayList<Map<String, Object>>();
	final List<Map<String, Object>> userEdits = new ArrayList<Map<String, Object>>();
	final List<Map<String, Object>> uploads = new ArrayList<Map<String, Object>>();
	final List<Map<String, Object>> shares = new ArrayList<Map<String, Object>>();
	final List<Map<String, Object>> invites = new ArrayList<Map<String, Object>>();
	final List<Map<String, Object>> feedback = new ArrayList<Map<String, Object>>();

	private long nextId = 1001;
	private long nextUserId = 1;

	Store(String dataText, String root) {
		this.root = root;
		this.filesUrl = root + "/files/";
		Matcher m = FILE_REF.matcher(dataText);
		while (m.find()) {
			fileNames.add(m.group(1));
		}
		Map<String, Object> data = (Map<String, Object>) Json.parse(dataText.replace("{files}/", filesUrl));

		for (Map<String, Object> c : list(data.get("categories"))) {
			long cid = num(c.get("id"));
			List<Map<String, Object>> items = list(c.get("news"));
			for (Map<String, Object> n : items) {
				n.put("categoryId", cid);
				news.put(num(n.get("id")), n);
			}
			Collections.sort(items, new Comparator<Map<String, Object>>() {
				public int compare(Map<String, Object> a, Map<String, Object> b) {
					return Long.compare(num(b.get("date")), num(a.get("date")));
				}
			});
			categories.put(cid, c);
		}
		for (Map<String, Object> u : list(data.get("users"))) {
			users.put(num(u.get("id")), u);
			nextUserId = Math.max(nextUserId, num(u.get("id")) + 1);
		}
		for (Object o : (List) data.get("follows")) {
			List f = (List) o;
			follows.add(map("userId", f.get(0), "friendId", f.get(1), "createDate", f.get(2)));
		}
		for (Map<String, Object> c : list(data.get("comments"))) {
			Map<String, Object> n = news.get(num(c.get("newsId")));
			Map<String, Object> u = users.get(num(c.get("userId")));
			comments.add(map("id", c.get("id"), "newsId", c.get("newsId"), "newsTitle", n.get("title"),
					"userId", c.get("userId"), "userName", u == null ? "Android客户端" : u.get("nikeName"),
					"faceIcon", u == null ? "" : u.get("faceIcon"), "commentContent", c.get("content"),
					"good", c.get("good"), "createDate", c.get("date")));
		}
		for (Map<String, Object> f : list(data.get("favourites"))) {
			favs.add(map("id", f.get("id"), "userId", f.get("userId"), "newsId", f.get("newsId"),
					"createDate", f.get("date")));
		}
		snsFriends = list(data.get("snsFriends"));
		ads = list(data.get("ads"));
		apps = list(data.get("apps"));
		topics = list(data.get("topics"));
		upgrade = (Map<String, Object>) data.get("upgrade");
	}

	/** The answer to one request of the API endpoint; pic is the uploaded avatar, if any. */
	synchronized Map<String, Object> answer(Map<String, String> p, byte[] pic) {
		if (pic != null) {
			return uploadAvatar(p, pic);
		}
		String action = str(p, "action");
		String method = str(p, "method");
		if ("newsAction".equals(action)) {
			if ("getNewsList".equals(method)) return newsList(p);
			if ("getTopNews".equals(method)) return topNews(p);
			if ("getTopicNews".equals(method)) return topicNews(p);
			if ("getNewsById".equals(method)) return newsById(p);
		} else if ("newsCommentAction".equals(action)) {
			if ("getHotOrNewComment".equals(method)) return commentList(p);
			if ("addNewComment".equals(method)) return addComment(p);
			if ("setCommentSupport".equals(method)) return support(p);
		} else if ("userAction".equals(action)) {
			if ("login".equals(method)) return snsLogin(p);
			if ("loginByName".equals(method)) return loginByName(p);
			if ("bound".equals(method)) return bound(p);
			if ("removeBound".equals(method)) return removeBound(p);
			if ("updateUser".equals(method)) return updateUser(p);
			if ("share".equals(method)) return share(p);
			if ("getInviteUsers".equals(method)) return inviteUsers(p);
			if ("sendInvite".equals(method)) return sendInvite(p);
			if ("getUserInfo".equals(method)) return relationship(p);
		} else if ("userInfoAction".equals(action)) {
			if ("getUserInfoById".equals(method)) return userById(p);
			if ("saveorupdateUserInfo".equals(method)) return register(p);
		} else if ("friendsAction".equals(action)) {
			if ("friendsList".equals(method)) return friendsList(p, false);
			if ("fansList".equals(method)) return friendsList(p, true);
			if ("add".equals(method)) return follow(p);
			if ("delete".equals(method)) return unfollow(p);
		} else if ("communityAction".equals(action)) {
			if ("recommendList".equals(method)) return recommendList(p);
			if ("snsRecommendList".equals(method)) return snsRecommendList(p);
			if ("getTrends".equals(method)) return trends(p, false);
			if ("getFriendsTrends".equals(method)) return trends(p, true);
		} else if ("applicationInfoAction".equals(action)) {
			if ("getNewApplicationInfos".equals(method)) return appList(p);
		} else if ("versionUpgradeAction".equals(action)) {
			if ("versionUpgrade".equals(method)) return versionUpgrade(p);
		} else if ("adsInfoAction".equals(action)) {
			if ("getAdsByLocationInfo".equals(method)) return adList();
		} else if ("newsFavAction".equals(action)) {
			if ("addFav".equals(method)) return addFav(p);
		} else if ("feedbackAction".equals(action)) {
			if ("addFeedback".equals(method)) return addFeedback(p);
		} else {
			return error("500", "unknown action");
		}
		return error("500", "unknown method");
	}

	// ---- news

	private Map<String, Object> newsList(Map<String, String> p) {
		long before = lng(p, "timestamp", 0);
		int size = pageSize(p, 20);
		List<Object> out = new ArrayList<Object>();
		Map<String, Object> c = categories.get(lng(p, "categoryId", 0));
		if (c != null) {
			List top = (List) c.get("top");
			for (Map<String, Object> n : list(c.get("news"))) {
				// the headlines come by getTopNews, not in the list
				if (out.size() < size && !top.contains(n.get("id")) && (before <= 0 || num(n.get("date")) < before)) {
					out.add(listItem(n));
				}
			}
		}
		Map<String, Object> answer = ok(map("news", out));
		answer.put("timestamp", System.currentTimeMillis());
		return answer;
	}

	private Map<String, Object> listItem(Map<String, Object> n) {
		return map("id", n.get("id"), "title", n.get("title"), "commentCount", commentCount(n), "content", "",
				"icon", icon(n), "intro", intro(n), "publishDate", n.get("date"), "auditDate", n.get("date"),
				"publisher", n.get("source"), "source", n.get("source"), "specId", 0, "type", 1);
	}

	/** A topic: its columns, each with its news in the list form. */
	private Map<String, Object> topicNews(Map<String, String> p) {
		long id = lng(p, "topicId", 0);
		for (Map<String, Object> topic : topics) {
			if (num(topic.get("id")) == id) {
				List<Object> columns = new ArrayList<Object>();
				for (Map<String, Object> c : list(topic.get("columns"))) {
					List<Object> items = new ArrayList<Object>();
					for (Object newsId : (List) c.get("news")) {
						items.add(listItem(news.get(num(newsId))));
					}
					columns.add(map("specId", c.get("specId"), "columnName", c.get("columnName"), "news", items));
				}
				return ok(map("topicId", id, "specName", topic.get("specName"), "columns", columns));
			}
		}
		return error("404", "topic not found");
	}

	private Map<String, Object> topNews(Map<String, String> p) {
		List<Object> out = new ArrayList<Object>();
		Map<String, Object> c = categories.get(lng(p, "categoryId", 0));
		if (c != null) {
			for (Object id : (List) c.get("top")) {
				Map<String, Object> n = news.get(num(id));
				out.add(map("id", n.get("id"), "title", n.get("title"), "commentCount", commentCount(n),
						"source", n.get("source"), "publishDate", n.get("date"), "icon", icon(n),
						"publisher", n.get("source")));
			}
		}
		return ok(out);
	}

	private Map<String, Object> newsById(Map<String, String> p) {
		Map<String, Object> n = news.get(lng(p, "id", 0));
		if (n == null) {
			return error("404", "news not found");
		}
		return ok(map("id", n.get("id"), "title", n.get("title"), "categoryId", n.get("categoryId"),
				"content", n.get("body"), "commentCount", commentCount(n), "source", n.get("source"),
				"icon", icon(n), "publishDate", n.get("date"), "url", root + "/news/" + n.get("id") + ".html",
				"publisher", n.get("source"), "auditDate", n.get("date")));
	}

	/** The HTML page that getNewsById names as the news' source url, or null. */
	synchronized String newsPage(long id) {
		Map<String, Object> n = news.get(id);
		if (n == null) {
			return null;
		}
		return "<html><head><meta charset=\"UTF-8\"><title>" + n.get("title") + "</title></head><body><h1>"
				+ n.get("title") + "</h1><p>" + n.get("source") + "</p>" + n.get("body") + "</body></html>";
	}

	// ---- comments

	private Map<String, Object> commentList(Map<String, String> p) {
		long newsId = lng(p, "newsId", 0);
		List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> c : comments) {
			if (num(c.get("newsId")) == newsId) {
				found.add(c);
			}
		}
		final boolean hot = lng(p, "flag", 2) == 1;
		Collections.sort(found, new Comparator<Map<String, Object>>() {
			public int compare(Map<String, Object> a, Map<String, Object> b) {
				if (hot && num(a.get("good")) != num(b.get("good"))) {
					return Long.compare(num(b.get("good")), num(a.get("good")));
				}
				return Long.compare(num(b.get("createDate")), num(a.get("createDate")));
			}
		});
		List<Object> out = new ArrayList<Object>();
		for (Map<String, Object> c : page(found, p, "pageNo", 20)) {
			out.add(map("id", c.get("id"), "userId", c.get("userId"), "userName", c.get("userName"),
					"faceIcon", c.get("faceIcon"), "commentContent", c.get("commentContent"),
					"newsTitle", c.get("newsTitle"), "good", c.get("good"), "createDate", c.get("createDate"),
					"newsId", c.get("newsId")));
		}
		return ok(out);
	}

	private Map<String, Object> addComment(Map<String, String> p) {
		Map<String, Object> n = news.get(lng(p, "newsId", 0));
		if (n == null) {
			return ok("新闻不存在");
		}
		if (str(p, "commentContent").trim().length() == 0) {
			return ok("评论内容不能为空");
		}
		Map<String, Object> u = users.get(lng(p, "userId", 0));
		Map<String, Object> c = map("id", nextId++, "newsId", n.get("id"),
				"newsTitle", str(p, "newsTitle").length() > 0 ? str(p, "newsTitle") : n.get("title"),
				"userId", u == null ? 0L : u.get("id"),
				"userName", str(p, "userName").length() > 0 ? str(p, "userName") : "Android客户端",
				"faceIcon", p.containsKey("faceIcon") || u == null ? str(p, "faceIcon") : u.get("faceIcon"),
				"commentContent", str(p, "commentContent"), "good", 0L,
				"createDate", System.currentTimeMillis(), "contentHead", str(p, "contentHead"),
				"sns", str(p, "sns"), "picUrl", str(p, "picUrl"));
		comments.add(c);
		addedComments.add(c);
		return ok("success");
	}

	private Map<String, Object> support(Map<String, String> p) {
		long id = lng(p, "id", 0);
		for (Map<String, Object> c : comments) {
			if (num(c.get("id")) == id) {
				c.put("good", num(c.get("good")) + 1);
				return ok(c.get("good"));
			}
		}
		return error("404", "comment not found");
	}

	// ---- users

	private Map<String, Object> snsLogin(Map<String, String> p) {
		int tag = (int) lng(p, "snsTag", 0);
		String uid = snsUid(str(p, "authorStr"));
		if ((tag != 1 && tag != 3) || uid.length() == 0) {
			return ok(map("id", 0L, "errorMsg", "授权信息无效"));
		}
		Map<String, Object> u = userBySns(tag, uid);
		if (u == null) {
			long id = nextUserId++;
			String face = "face-" + id + ".png";
			fileNames.add(face);
			Map<String, Object> sns = new LinkedHashMap<String, Object>();
			sns.put(String.valueOf(tag), uid);
			u = map("id", id, "loginName", "", "password", "", "nikeName", (tag == 1 ? "微博用户" : "腾讯微博用户") + uid,
					"faceIcon", filesUrl + face, "signature", "", "gender", "", "createDate",
					System.currentTimeMillis(), "snsTag", (long) tag, "sns", sns);
			users.put(id, u);
		}
		return ok(userInfo(u));
	}

	private Map<String, Object> loginByName(Map<String, String> p) {
		String name = str(p, "loginName");
		for (Map<String, Object> u : users.values()) {
			if (name.length() > 0 && name.equals(u.get("loginName"))) {
				if (!str(p, "password").equals(u.get("password"))) {
					return ok(map("id", 0L, "errorMsg", "密码错误"));
				}
				return ok(userInfo(u));
			}
		}
		return ok(map("id", 0L, "errorMsg", "用户名不存在"));
	}

	private Map<String, Object> register(Map<String, String> p) {
		String name = str(p, "loginName").trim();
		String password = str(p, "passWord");
		if (name.length() == 0 || password.length() == 0) {
			return ok(map("loginState", 3, "info", map()));
		}
		for (Map<String, Object> u : users.values()) {
			if (name.equals(u.get("loginName"))) {
				return ok(map("loginState", 2, "info", map()));
			}
		}
		long id = nextUserId++;
		String face = "face-" + id + ".png";
		fileNames.add(face);
		Map<String, Object> u = map("id", id, "loginName", name, "password", password, "nikeName", name,
				"faceIcon", filesUrl + face, "signature", "", "gender", "", "createDate",
				System.currentTimeMillis(), "snsTag", 0L, "sns", new LinkedHashMap<String, Object>());
		users.put(id, u);
		return ok(map("loginState", 1, "info", userInfo(u)));
	}

	private Map<String, Object> userById(Map<String, String> p) {
		Map<String, Object> u = users.get(lng(p, "userId", 0));
		return ok(u == null ? map("id", 0L, "errorMsg", "用户不存在") : userInfo(u));
	}

	private Map<String, Object> updateUser(Map<String, String> p) {
		Map<String, Object> u = users.get(lng(p, "id", 0));
		if (u == null) {
			return ok(map("errorMsg", "用户不存在"));
		}
		String nick = str(p, "nikeName").trim();
		String signature = str(p, "signature");
		for (Map<String, Object> other : users.values()) {
			if (other != u && nick.length() > 0 && nick.equals(other.get("nikeName"))) {
				return ok(map("errorMsg", "昵称重复"));
			}
		}
		// the app sends the field it did not edit as ""
		if (nick.length() > 0) {
			u.put("nikeName", nick);
		}
		if (signature.trim().length() > 0) {
			u.put("signature", signature);
		}
		userEdits.add(map("id", u.get("id"), "nikeName", str(p, "nikeName"), "signature", signature));
		return ok(map("userInfo", editInfo(u)));
	}

	private Map<String, Object> uploadAvatar(Map<String, String> p, byte[] pic) {
		Map<String, Object> u = users.get(lng(p, "id", 0));
		if (u == null) {
			return ok(map("errorMsg", "用户不存在"));
		}
		String name = "face-" + u.get("id") + "-" + (uploads.size() + 1) + ".jpg";
		uploadedFiles.put(name, pic);
		u.put("faceIcon", filesUrl + name);
		uploads.add(map("id", u.get("id"), "name", name, "url", filesUrl + name, "bytes", pic));
		return ok(map("userInfo", editInfo(u)));
	}

	private Map<String, Object> bound(Map<String, String> p) {
		Map<String, Object> u = users.get(lng(p, "userId", 0));
		int tag = (int) lng(p, "snsTag", 0);
		String uid = snsUid(str(p, "authorStr"));
		if (u == null || (tag != 1 && tag != 3) || uid.length() == 0) {
			return ok(2);
		}
		Map<String, Object> owner = userBySns(tag, uid);
		if (owner != null && owner != u) {
			// that account signs in another user
			return ok(2);
		}
		sns(u).put(String.valueOf(tag), uid);
		if (num(u.get("snsTag")) == 0) {
			// the profile's own account changed: the app fetches it again on 1
			u.put("snsTag", (long) tag);
			return ok(1);
		}
		return ok(0);
	}

	private Map<String, Object> removeBound(Map<String, String> p) {
		Map<String, Object> u = users.get(lng(p, "userId", 0));
		String tag = String.valueOf(lng(p, "snsTag", 0));
		if (u == null || sns(u).remove(tag) == null) {
			return ok(0);
		}
		if (tag.equals(String.valueOf(u.get("snsTag")))) {
			Iterator<String> rest = sns(u).keySet().iterator();
			u.put("snsTag", rest.hasNext() ? Long.parseLong(rest.next()) : 0L);
		}
		return ok(1);
	}

	private Map<String, Object> share(Map<String, String> p) {
		String sns = str(p, "sns").trim();
		if (!"1".equals(sns) && !"3".equals(sns)) {
			return ok(10);
		}
		Map<String, Object> u = users.get(lng(p, "userId", 0));
		if (u == null || !sns(u).containsKey(sns)) {
			// no account of that network to post with
			return ok(Integer.parseInt(sns));
		}
		shares.add(map("userId", u.get("id"), "sns", sns, "content", str(p, "content"), "picUrl", str(p, "picUrl")));
		return ok(0);
	}

	private Map<String, Object> inviteUsers(Map<String, String> p) {
		long tag = lng(p, "snsTag", 0);
		List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> f : snsFriends) {
			if (num(f.get("snsTag")) == tag && userBySns((int) tag, (String) f.get("snsId")) == null) {
				found.add(f);
			}
		}
		List<Object> out = new ArrayList<Object>();
		for (Map<String, Object> f : page(found, p, "currentPage", 0)) {
			out.add(map("faceIcon", f.get("faceIcon"), "screen_name", f.get("screen_name"), "snsId", f.get("snsId")));
		}
		return ok(map("inviteUsers", out));
	}

	private Map<String, Object> sendInvite(Map<String, String> p) {
		int tag = (int) lng(p, "snsTag", 0);
		if (tag != 1 && tag != 3) {
			return ok(10);
		}
		if (userBySns(tag, str(p, "snsId")) == null) {
			// no signed-in account of that network: its token counts as expired
			return ok(tag);
		}
		if (str(p, "content").trim().length() == 0) {
			return ok(10);
		}
		invites.add(map("snsId", str(p, "snsId"), "snsTag", (long) tag, "content", str(p, "content")));
		return ok(0);
	}

	private Map<String, Object> relationship(Map<String, String> p) {
		long me = lng(p, "userId", 0);
		Map<String, Object> u = users.get(lng(p, "viewUserId", 0));
		if (u == null) {
			return error("404", "user not found");
		}
		long them = num(u.get("id"));
		String isFriend = !follows(me, them) ? "3" : follows(them, me) ? "2" : "1";
		return ok(map("id", u.get("id"), "faceIcon", u.get("faceIcon"), "signature", u.get("signature"),
				"nikeName", u.get("nikeName"), "isFriend", isFriend));
	}

	// ---- friends and community

	private Map<String, Object> friendsList(Map<String, String> p, boolean fans) {
		long me = lng(p, "userId", 0);
		List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> f : follows) {
			long other = fans ? num(f.get("userId")) : num(f.get("friendId"));
			if ((fans ? num(f.get("friendId")) : num(f.get("userId"))) == me && users.containsKey(other)) {
				found.add(users.get(other));
			}
		}
		List<Object> out = new ArrayList<Object>();
		for (Map<String, Object> u : page(found, p, "pageNo", 10)) {
			List<Map<String, Object>> t = trendsOf(Collections.singleton(num(u.get("id"))));
			out.add(attentionRow("userId", u, follows(me, num(u.get("id"))) ? 1 : 0, t.isEmpty() ? null : t.get(0)));
		}
		return ok(out);
	}

	private Map<String, Object> follow(Map<String, String> p) {
		long me = lng(p, "userId", 0);
		long friend = lng(p, "friendId", 0);
		if (me == friend || !users.containsKey(me) || !users.containsKey(friend)) {
			return ok(0);
		}
		if (!follows(me, friend)) {
			follows.add(map("userId", me, "friendId", friend, "createDate", System.currentTimeMillis()));
		}
		return ok(follows(friend, me) ? 2 : 1);
	}

	private Map<String, Object> unfollow(Map<String, String> p) {
		long me = lng(p, "userId", 0);
		long friend = lng(p, "friendId", 0);
		for (Iterator<Map<String, Object>> it = follows.iterator(); it.hasNext();) {
			Map<String, Object> f = it.next();
			if (num(f.get("userId")) == me && num(f.get("friendId")) == friend) {
				it.remove();
				return ok(0);
			}
		}
		// there was no such follow
		return ok(-1);
	}

	private Map<String, Object> recommendList(Map<String, String> p) {
		long me = lng(p, "userId", 0);
		Set<Long> others = new TreeSet<Long>();
		for (Long id : users.keySet()) {
			if (id != me && !follows(me, id)) {
				others.add(id);
			}
		}
		List<Object> out = new ArrayList<Object>();
		for (Map<String, Object> t : page(trendsOf(others), p, "pageNo", 10)) {
			out.add(attentionRow("userId", users.get(num(t.get("userId"))), 0, t));
		}
		return ok(out);
	}

	private Map<String, Object> snsRecommendList(Map<String, String> p) {
		long me = lng(p, "userId", 0);
		String tag = String.valueOf(lng(p, "snsTag", 0));
		long num = lng(p, "num", 15);
		List<Object> out = new ArrayList<Object>();
		for (Map<String, Object> u : users.values()) {
			long id = num(u.get("id"));
			if (out.size() < num && id != me && !follows(me, id) && sns(u).containsKey(tag)) {
				List<Map<String, Object>> t = trendsOf(Collections.singleton(id));
				out.add(attentionRow("id", u, 0, t.isEmpty() ? null : t.get(0)));
			}
		}
		return ok(map("data", out));
	}

	private Map<String, Object> trends(Map<String, String> p, boolean friends) {
		long me = lng(p, "userId", 0);
		Set<Long> who = new TreeSet<Long>();
		if (friends) {
			for (Map<String, Object> f : follows) {
				if (num(f.get("userId")) == me) {
					who.add(num(f.get("friendId")));
				}
			}
		} else {
			who.add(me);
		}
		List<Object> out = new ArrayList<Object>();
		for (Map<String, Object> t : page(trendsOf(who), p, "pageNo", 10)) {
			Map<String, Object> u = users.get(num(t.get("userId")));
			Map<String, Object> n = news.get(num(t.get("newsId")));
			out.add(map("id", t.get("id"), "userId", u.get("id"), "userNickname", u.get("nikeName"),
					"userFaceIcon", u.get("faceIcon"), "businessId", t.get("businessId"), "type", t.get("type"),
					"commentCount", commentCount(n), "commentGood", t.get("good"), "trendsTime", t.get("time"),
					"trends", map("newsTitle", n.get("title"), "newsSource", n.get("source"),
							"commentContent", t.get("commentContent"), "newsId", n.get("id"))));
		}
		return ok(out);
	}

	/** Comments (type 1) and favourites (type 3) of the given users, newest first. */
	private List<Map<String, Object>> trendsOf(Set<Long> who) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> c : comments) {
			if (who.contains(num(c.get("userId"))) && users.containsKey(num(c.get("userId")))) {
				out.add(map("id", c.get("id"), "userId", c.get("userId"), "type", 1, "businessId",
						String.valueOf(c.get("id")), "newsId", c.get("newsId"), "commentContent",
						c.get("commentContent"), "good", c.get("good"), "time", c.get("createDate")));
			}
		}
		for (Map<String, Object> f : favs) {
			if (who.contains(num(f.get("userId"))) && users.containsKey(num(f.get("userId")))) {
				out.add(map("id", f.get("id"), "userId", f.get("userId"), "type", 3, "businessId",
						String.valueOf(f.get("newsId")), "newsId", f.get("newsId"), "commentContent", "",
						"good", 0L, "time", f.get("createDate")));
			}
		}
		Collections.sort(out, new Comparator<Map<String, Object>>() {
			public int compare(Map<String, Object> a, Map<String, Object> b) {
				return Long.compare(num(b.get("time")), num(a.get("time")));
			}
		});
		return out;
	}

	/** A row of the follow, fan and recommendation lists; idKey is "userId", or "id" in snsRecommendList. */
	private Map<String, Object> attentionRow(String idKey, Map<String, Object> u, int isFriend, Map<String, Object> t) {
		Map<String, Object> row = map(idKey, u.get("id"), "nickname", u.get("nikeName"), "faceIcon", u.get("faceIcon"),
				"isFriend", isFriend, "trendsId", 0L, "businessId", "", "type", 0, "trendsTime", 0L);
		if (t != null) {
			Map<String, Object> n = news.get(num(t.get("newsId")));
			row.put("trendsId", t.get("id"));
			row.put("businessId", t.get("businessId"));
			row.put("type", t.get("type"));
			row.put("trendsTime", t.get("time"));
			row.put("trends", map("newsTitle", n.get("title"), "newsId", n.get("id"), "commentContent",
					t.get("commentContent")));
		}
		return row;
	}

	// ---- apps, upgrade, ads, favourites, feedback

	private Map<String, Object> appList(Map<String, String> p) {
		List<Object> out = new ArrayList<Object>();
		for (Map<String, Object> a : page(apps, p, "pageNo", 20)) {
			out.add(map("appName", a.get("appName"), "description", a.get("description"), "iconPath", a.get("icon"),
					"downloadUrl", a.get("download")));
		}
		return ok(out);
	}

	private Map<String, Object> versionUpgrade(Map<String, String> p) {
		boolean newer = lng(p, "versionCode", 0) < num(upgrade.get("versionCode"));
		String file = (String) upgrade.get("file");
		return ok(map("description", upgrade.get("description"), "filePath", file,
				"fileSize", apk(file.substring(filesUrl.length())).length, "status", newer ? upgrade.get("status") : 0L,
				"versionCode", upgrade.get("versionCode"), "softVersion", upgrade.get("softVersion"),
				"updateDate", upgrade.get("updateDate"), "updateType", upgrade.get("updateType")));
	}

	private Map<String, Object> adList() {
		Map<Long, List<Object>> byLocation = new LinkedHashMap<Long, List<Object>>();
		for (Map<String, Object> a : ads) {
			Long location = num(a.get("locationId"));
			if (!byLocation.containsKey(location)) {
				byLocation.put(location, new ArrayList<Object>());
			}
			byLocation.get(location).add(map("id", a.get("id"), "name", a.get("name"), "locationId", location,
					"background", a.get("image"), "clickUrl", a.get("clickUrl"), "effectiveDate",
					a.get("effectiveDate"), "expireDate", a.get("expireDate"), "showtime", a.get("showtime"),
					"type", a.get("type"), "updateDate", a.get("updateDate"), "vaild", a.get("vaild"),
					"weight", a.get("weight")));
		}
		List<Object> out = new ArrayList<Object>();
		for (Map.Entry<Long, List<Object>> e : byLocation.entrySet()) {
			out.add(map("id", e.getKey(), "ads", e.getValue()));
		}
		Map<String, Object> answer = ok(out);
		// the app takes this as "now" for the ads' effective and expire dates
		answer.put("timestamp", System.currentTimeMillis());
		return answer;
	}

	private Map<String, Object> addFav(Map<String, String> p) {
		Map<String, Object> n = news.get(lng(p, "newsId", 0));
		if (n == null) {
			return error("404", "news not found");
		}
		Map<String, Object> f = map("id", nextId++, "userId", lng(p, "userId", 0), "nickname", str(p, "nickname"),
				"faceIcon", str(p, "faceIcon"), "newsId", n.get("id"), "createDate", System.currentTimeMillis());
		favs.add(f);
		addedFavourites.add(f);
		return ok("success");
	}

	private Map<String, Object> addFeedback(Map<String, String> p) {
		if (str(p, "content").trim().length() == 0) {
			return ok("反馈内容不能为空");
		}
		feedback.add(map("content", str(p, "content"), "osName", str(p, "osName"), "versionName",
				str(p, "versionName")));
		return ok("success");
	}

	// ---- files

	/** The bytes of a served file and its type, or null when no answer handed out that name. */
	synchronized Object[] file(String name) {
		if (uploadedFiles.containsKey(name)) {
			return new Object[] { uploadedFiles.get(name), "image/jpeg" };
		}
		if (!fileNames.contains(name)) {
			return null;
		}
		if (name.endsWith(".apk")) {
			return new Object[] { apk(name), "application/vnd.android.package-archive" };
		}
		return new Object[] { Png.solid(name), "image/png" };
	}

	/** A package's bytes: 64 KB made from its name (nothing installs them here). */
	private static byte[] apk(String name) {
		byte[] b = new byte[64 * 1024];
		int h = name.hashCode();
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) (h + i * 31);
		}
		b[0] = 'P';
		b[1] = 'K';
		return b;
	}

	// ---- state for tests

	synchronized List<Map<String, Object>> copy(List<Map<String, Object>> records) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> r : records) {
			out.add(new LinkedHashMap<String, Object>(r));
		}
		return out;
	}

	synchronized List<Map<String, Object>> follows() {
		return copy(follows);
	}

	synchronized Map<String, Object> user(long id) {
		Map<String, Object> u = users.get(id);
		return u == null ? null : userInfo(u);
	}

	// ---- helpers

	private int commentCount(Map<String, Object> n) {
		int count = 0;
		for (Map<String, Object> c : comments) {
			if (num(c.get("newsId")) == num(n.get("id"))) {
				count++;
			}
		}
		return count;
	}

	private static String icon(Map<String, Object> n) {
		Matcher m = IMG_SRC.matcher((String) n.get("body"));
		return m.find() ? m.group(1) : "";
	}

	private static String intro(Map<String, Object> n) {
		Matcher m = PARAGRAPH.matcher((String) n.get("body"));
		return m.find() ? m.group(1).replaceAll("<[^>]*>", "") : "";
	}

	private Map<String, Object> userInfo(Map<String, Object> u) {
		Object snsId = sns(u).get(String.valueOf(u.get("snsTag")));
		return map("id", u.get("id"), "faceIcon", u.get("faceIcon"), "signature", u.get("signature"),
				"snsId", snsId == null ? "" : snsId, "nikeName", u.get("nikeName"), "gender", u.get("gender"),
				"createDate", u.get("createDate"), "boundSNSTag", boundTags(u), "snsTag", u.get("snsTag"),
				"errorMsg", "");
	}

	private static Map<String, Object> editInfo(Map<String, Object> u) {
		return map("id", u.get("id"), "faceIcon", u.get("faceIcon"), "signature", u.get("signature"),
				"nikeName", u.get("nikeName"), "gender", u.get("gender"), "createDate", u.get("createDate"));
	}

	/** "1", "3" or "1,3": the networks the user has bound. */
	private static String boundTags(Map<String, Object> u) {
		StringBuilder sb = new StringBuilder();
		for (String tag : new TreeSet<String>(sns(u).keySet())) {
			sb.append(sb.length() > 0 ? "," : "").append(tag);
		}
		return sb.toString();
	}

	private static Map<String, Object> sns(Map<String, Object> u) {
		return (Map<String, Object>) u.get("sns");
	}

	private Map<String, Object> userBySns(int tag, String uid) {
		for (Map<String, Object> u : users.values()) {
			if (uid != null && uid.equals(sns(u).get(String.valueOf(tag)))) {
				return u;
			}
		}
		return null;
	}

	/** The account id in "access_token=..&uid=.." (Tencent's may name it openid). */
	private static String snsUid(String authorStr) {
		String uid = "";
		for (String pair : authorStr.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			if (eq > 0 && (key.equals("uid") || (key.equals("openid") && uid.length() == 0))) {
				uid = pair.substring(eq + 1).trim();
			}
		}
		return uid;
	}

	private boolean follows(long userId, long friendId) {
		for (Map<String, Object> f : follows) {
			if (num(f.get("userId")) == userId && num(f.get("friendId")) == friendId) {
				return true;
			}
		}
		return false;
	}

	/** Page pageKey (1-based) of pageSize items; no size or 0 means defaultSize, and 0 all. */
	private static <T> List<T> page(List<T> all, Map<String, String> p, String pageKey, int defaultSize) {
		int size = pageSize(p, defaultSize);
		if (size <= 0) {
			return all;
		}
		long from = (Math.max(1, lng(p, pageKey, 1)) - 1) * (long) size;
		if (from >= all.size()) {
			return new ArrayList<T>();
		}
		return all.subList((int) from, (int) Math.min(all.size(), from + size));
	}

	private static int pageSize(Map<String, String> p, int defaultSize) {
		long size = lng(p, "pageSize", 0);
		return size > 0 ? (int) size : defaultSize;
	}

	private static Map<String, Object> ok(Object results) {
		return map("state", "200", "results", results);
	}

	private static Map<String, Object> error(String state, String text) {
		return map("state", state, "results", text);
	}

	static Map<String, Object> map(Object... keysAndValues) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			m.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return m;
	}

	private static List<Map<String, Object>> list(Object o) {
		return (List<Map<String, Object>>) o;
	}

	private static long num(Object o) {
		return o instanceof Number ? ((Number) o).longValue() : Long.parseLong(String.valueOf(o));
	}

	private static String str(Map<String, String> p, String key) {
		String v = p.get(key);
		return v == null ? "" : v;
	}

	/** A number parameter; anything that does not read as one counts as def. */
	private static long lng(Map<String, String> p, String key, long def) {
		try {
			return (long) Double.parseDouble(str(p, key).trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}
}
