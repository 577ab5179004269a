/*
 * Builds and posts form requests to a single backend endpoint that chooses its handler from an
 * "action" and "method" parameter pair. Each public method is static, creates its own
 * AsyncHttpClient and RequestParams, sets the action/method pair and the call's own fields, then
 * posts to IFUtils.HOST_LOCAL. The caller's handler is passed through unchanged, so results reach
 * the caller only through it; no method returns anything. No client or parameter object is reused
 * between calls. The only shared inputs are logTag and reads of the global Global.USER and
 * Global.SOFT objects.
 */
package com.lordarel.utils;

import com.lordarel.Global;
import com.lordarel.bean.NewsCommentDTO;
import com.lordarel.bean.UserInfo;
import com.lordarel.core.http.AsyncHttpClient;
import com.lordarel.core.http.AsyncHttpResponseHandler;
import com.lordarel.core.http.RequestParams;

import java.util.Map;

public class GetDataFromNetUtils {
    
    /**
     * Prefix for the Logger.d calls in getCommentByNewsId and getNearestNewsFromNet; it holds the
     * simple class name.
     */
    private static final String logTag = GetDataFromNetUtils.class.getSimpleName();
    
    /**
     * Every method is static, so an instance carries no state and is never needed to send a
     * request.
     */
    public GetDataFromNetUtils(){
      
    }
    
    /**
     * 添加关注
     * @param userId 用户ID
     * @param nickName 用户昵称
     * @param faceIcon 用户头像
     * @param friendId 被关注用户ID
     * @param friendNickName 被关注用户昵称
     * @param friendFaceIcon 被关注用户头像
     * @param handler
     */
    public static void addAttention(long userId, String nickName, String faceIcon, long friendId,
            String friendNickName, String friendFaceIcon, AsyncHttpResponseHandler handler) {
        // Posts friendsAction/add with the id, nickname and face icon of both the follower and the
        // followed user. The follower's nickname goes under the key "nickname" and the followed
        // user's fields are prefixed with "f".
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("action", "friendsAction");
        params.put("method", "add");
        params.put("userId", userId);
        params.put("nickname", nickName);
        params.put("faceIcon", faceIcon);
        params.put("friendId", friendId);
        params.put("fNickname", friendNickName);
        params.put("fFaceIcon", friendFaceIcon);
        client.post(IFUtils.HOST_LOCAL, params, handler);
    }
    
    /**
     * 评论顶
     * @param newsCommentId 评论id
     */
    public static void commentDing(long newsCommentId) {
        // Passes null instead of a handler, so the caller has no way to see the server's answer to
        // this request.
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("action", "newsCommentAction");
        params.put("method", "setCommentSupport");
        params.put("id",newsCommentId);
        client.post(IFUtils.HOST_LOCAL, params, null);
    }
    
    public static void getApp(int pageNo,AsyncHttpResponseHandler httpResponseHandler){
        // Only pageNo varies here: client type, OS name, the fixed osVersion value and a page size
        // of 20 are always sent as written.
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("action","applicationInfoAction");
        params.put("method", "getNewApplicationInfos");
        params.put("clientType", "mobile");
        params.put("osName", "android");
        params.put("osVersion", 7);
        params.put("pageNo", pageNo);
        params.put("pageSize", 20);
        client.post(IFUtils.HOST_LOCAL, params, httpResponseHandler);
        
    }

    
    /**
     * 
     * Method：getCommentByNewsId 根据新闻ID获取评论列表 <br>
     * <p>
     * <br>
     *
     * @param newsId
     * @param pageCurrent
     * @param pageSize
     * @param asyncHttpResponseHandler
     *            <br>
     */

    public static void getCommentByNewsId(Long newsId, Integer pageCurrent, Integer pageSize,
            AsyncHttpResponseHandler asyncHttpResponseHandler) {
        // Takes boxed arguments so callers may pass null; each null is sent as 0 instead. For
        // example, (null, 2, null) sends newsId=0, pageNo=2 and pageSize=0. The log line is
        // written before this mapping, so it shows "null" rather than 0.
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        Logger.d(logTag, logTag + " getCommentByNewsId() newsId=" + newsId + ",pageNo=" + pageCurrent + ",pageSize" + pageSize);
        params.put("action", "newsCommentAction");
        params.put("method", "getAllNewsComment");
        params.put("newsId", newsId == null ? 0 : newsId);
        params.put("pageNo", pageCurrent == null ? 0 : pageCurrent);
        params.put("pageSize", pageSize == null ? 0 : pageSize);
        client.post(IFUtils.HOST_LOCAL, params, asyncHttpResponseHandler);
    }

    public static void getCommmentContent(int pullFlag, int pageNo, int pageSize, long newsId,
            AsyncHttpResponseHandler httpResponseHandler) {
        // Unlike getCommentByNewsId, the arguments are primitives, so no null mapping is needed.
        // pullFlag is sent unchanged under the key "flag", and the server uses it to pick what
        // getHotOrNewComment returns.
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("action", "newsCommentAction");
        params.put("method", "getHotOrNewComment");
        params.put("flag", pullFlag);
        params.put("newsId", newsId);
        params.put("pageNo", pageNo);// 当前页
        params.put("pageSize", pageSize);
        client.post(IFUtils.HOST_LOCAL, params, httpResponseHandler);
    }

    /**
     * 
     * Method：getFriendRelationship  获得好友关系 <br>
     * <p>
     * <br>
     *
     * @param userId 用户ID
     * @param viewUserId    查看用户ID
     * @param asyncHttpResponseHandler   <br>
     */
    
   public static void getFriendRelationship(long userId,long viewUserId,AsyncHttpResponseHandler asyncHttpResponseHandler){
       // Sends both the viewing user's id and the viewed user's id to userAction/getUserInfo,
       // leaving the server to work out the relationship between the two accounts.
       AsyncHttpClient client = new AsyncHttpClient();
       RequestParams params = new RequestParams();
       params.put("action","userAction");
       params.put("method","getUserInfo");
       params.put("userId",userId);
       params.put("viewUserId",viewUserId);
       client.post(IFUtils.HOST_LOCAL, params, asyncHttpResponseHandler);
   }

    /**
     * 
     * Method：getInsideRecommendTrendsFromNet 获得推荐的站内动态 <br>
     * <p>
     * <br>
     *
     * @param userId
     * @param pageNo
     * @param pageSize
     * @param handler
     * @see GetDataFromNetUtils#getInsideRecommendTrendsFromNet(long,int,int,AsyncHttpResponseHandler)
     * <br>
     */

    public static void getInsideRecommendTrendsFromNet(long userId, int pageNo, int pageSize, AsyncHttpResponseHandler handler) {
        // Same action as getUserTrendsFromNet, but with the method fixed to recommendList.
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("action", "communityAction");
        params.put("method", "recommendList");
        params.put("userId", userId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        // This is the only method in the class that calls setCurrentThread(true) on its client;
        // every other request uses the client's default setting.
        asyncHttpClient.setCurrentThread(true);
        asyncHttpClient.post(IFUtils.HOST_LOCAL, params, handler);
    }

    /**
     * 
     * Method：getInviteFriendList 获取可邀请好友信息 <br>
     * <p>
     * <br>
     *
     * @param userInfo
     * @param currentPage
     * @param pageSize
     * <br>
     */

    public static void getInviteFriendList(UserInfo userInfo, int currentPage, int pageSize, AsyncHttpResponseHandler httpResponseHandler) {
        // Pages with the key "currentPage" instead of the "pageNo" used by the other list
        // requests.
        AsyncHttpClient httpClient = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("action", "userAction");
        params.put("method", "getInviteUsers");
        // These defaults are sent when userInfo is null, so the request is still posted with
        // userId=0, an empty snsId and snsTag=0.
        long userId = 0;
        String snsId = "";
        int snsTag = 0;
        if (userInfo != null) {
            userId = userInfo.getId();
            snsId = userInfo.getSnsId();
            snsTag = userInfo.getSnsTag();
        }
        params.put("userId", userId);
        params.put("snsId", snsId);
        params.put("snsTag", snsTag);
        params.put("pageSize", pageSize);
        params.put("currentPage", currentPage);
        
        httpClient.post(IFUtils.HOST_LOCAL, params, httpResponseHandler);
    }

    /**
     * 
     * Method：getMoreNewsFromNet <br>
     * <p>
     * 下拉刷新获取网络方法<br>
     * </>
     *
     * @param categoryId
     *            频道ID
     * @param endTime
     *            下拉载最后一条新闻的入库时间
     * @see GetDataFromNetUtils#getMoreNewsFromNet(long,long,AsyncHttpResponseHandler)
     *      <br>
     */

    public static void getMoreNewsFromNet(long categoryId, long endTime, AsyncHttpResponseHandler handler) {
        // endTime is sent under the key "timestamp", with page 0, page size 20 and order "1".
        // getNearestNewsFromNet uses the opposite arrangement, with timestamp 0 and the time under
        // "endTime", so the two differ only in which key carries the time.
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("categoryId", categoryId);
        params.put("timestamp", endTime);
        params.put("pageNo", 0);
        params.put("pageSize", 20);
        params.put("order", "1");
        params.put("action", "newsAction");
        params.put("method", "getNewsList");
        asyncHttpClient.post(IFUtils.HOST_LOCAL, params, handler);
    }

    /**
     * 
     * Method：getMorePicNewsFromNet <br>
     * <p>
     * 加载更多频道id<br>
     * </>
     *
     * @param categoryId
     *            频道ID
     * @param endTime
     *            下拉载最后一条新闻的入库时间
     * @see GetDataFromNetUtils#getMorePicNewsFromNet(long,long,AsyncHttpResponseHandler)
     *      <br>
     */

    public static void getMorePicNewsFromNet(long categoryId, long endTime, AsyncHttpResponseHandler handler) {
        // Same request as getMoreNewsFromNet, plus a fixed startDate of 0.
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("categoryId", categoryId);
        params.put("timestamp", endTime);
        params.put("startDate", 0);
        params.put("pageNo", 0);
        params.put("pageSize", 20);
        params.put("order", "1");
        params.put("action", "newsAction");
        params.put("method", "getNewsList");
        asyncHttpClient.post(IFUtils.HOST_LOCAL, params, handler);
    }

    /**
     * 
     * Method：getNearestNewsFromNet 获取当前频道最新新闻的方法(新闻的数量是有限制的，如果不够，则新闻的数量全部返回)
     * <br>
     * <p>
     * <br>
     *
     * @param categoryId
     * @param endTime
     * @param handler
     *      <br>
     */

    public static void getNearestNewsFromNet(long categoryId, long endTime, AsyncHttpResponseHandler handler) {
        // Sends timestamp 0 and puts the caller's time under "endTime". For example, endTime=0
        // posts both keys as 0, with page 0 and size 20.
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("categoryId", categoryId);
        params.put("timestamp", 0);
        params.put("endTime", endTime);
        params.put("pageNo", 0);
        params.put("pageSize", 20);
        params.put("order", "1");
        params.put("action", "newsAction");
        params.put("method", "getNewsList");
        asyncHttpClient.post(IFUtils.HOST_LOCAL, params, handler);
        // The time is taken after post() returns, so it records when the request was handed to the
        // client, not when a response arrived.
        long t = System.currentTimeMillis();
        Logger.d(logTag, t + "");
    }

    /**
     * 
     * Method：getNearestPicNewsFromNet 获取当前频道最新新闻的方法(新闻的数量是有限制的，如果不够，则新闻的数量全部返回)
     * <br>
     * <p>
     * <br>
     *
     * @param categoryId
     * @param handler
     *      <br>
     */

    public static void getNearestPicNewsFromNet(long categoryId, AsyncHttpResponseHandler handler) {
        // Takes no time argument: timestamp and startDate are both fixed at 0, with the same page
        // 0, size 20 and order "1" as the other news-list calls.
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("categoryId", categoryId);
        params.put("timestamp", 0);
        params.put("startDate", 0);
        params.put("pageNo", 0);
        params.put("pageSize", 20);
        params.put("order", "1");
        params.put("action", "newsAction");
        params.put("method", "getNewsList");
        asyncHttpClient.post(IFUtils.HOST_LOCAL, params, handler);
    }

    /**
     * 专题新闻：专题的各个栏目及其新闻
     * @param topicId 专题ID
     * @param timestamp 0 取最新
     * @param handler
     */
    public static void getSubjectNewsFromNet(long topicId, long timestamp, AsyncHttpResponseHandler handler) {
        // Sends no paging keys; only topicId and timestamp select what newsAction/getTopicNews
        // returns.
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("action", "newsAction");
        params.put("method", "getTopicNews");
        params.put("topicId", topicId);
        params.put("timestamp", timestamp);
        client.post(IFUtils.HOST_LOCAL, params, handler);
    }

    /**
     * 
     * Method：getUserAttentionFromNet 获取用户关注或粉丝列表 <br>
     * <p>
     * <br>
     * 
     * @param userId
     * @param pageNo
     * @param pageSize
     * @param handler
     * @param method
     *      <br>
     */

    public static void getUserAttentionFromNet(long userId, int pageNo, int pageSize, AsyncHttpResponseHandler handler, String method) {
        // The caller's method string is sent verbatim under friendsAction. This lets one helper
        // fetch either the follow list or the fan list, depending on the method name passed in.
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("action", "friendsAction");
        params.put("method", method);
        params.put("userId", userId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        asyncHttpClient.post(IFUtils.HOST_LOCAL, params, handler);
    }

    /**
     * 
     * Method：getUserInfoById 根据用户ID获取指定用户的详细信息<br>
     * <p>
     * <br>
     *
     * @param id
     * @param httpResponseHandler
     * <br>
     */
    
    public static void getUserInfoById(long id ,AsyncHttpResponseHandler httpResponseHandler){
        // Uses userInfoAction, not the userAction used by getFriendRelationship, and sends only
        // the one user id.
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("userId",id);
        params.put("action","userInfoAction");
        params.put("method","getUserInfoById");
        client.post(IFUtils.HOST_LOCAL,params,httpResponseHandler);
    }

    /**
     * 
     * Method：getUserTrendsFromNet 向服务器端发送请求以获取用户绑定站内登陆的动态信息 <br>
     * <p>
     * <br>
     *
     * @param userId
     * @param pageNo
     * @param pageSize
     * @param handler
     * @param action
     *         <br>
     */

    public static void getUserTrendsFromNet(long userId, int pageNo, int pageSize, AsyncHttpResponseHandler handler, String action) {
        // The parameter called action is sent as the method value, while the action key is always
        // communityAction.
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("action", "communityAction");
        params.put("method", action);
        params.put("userId", userId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        asyncHttpClient.post(IFUtils.HOST_LOCAL, params, handler);
    }

    /**
     * 
     * Method：getWeiboRecommendTrendsFromNet 获取推荐的微博动态 <br>
     * <p>
     * <br>
     *
     * @param userInfo
     * @param handler
     *      <br>
     */

    public static void getWeiboRecommendTrendsFromNet(UserInfo userInfo, AsyncHttpResponseHandler handler) {
        // userInfo must not be null, because its getters are called directly with no default. The
        // number of items requested is fixed at 15.
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("action", "communityAction");
        params.put("method", "snsRecommendList");
        params.put("userId", userInfo.getId());
        params.put("snsTag", userInfo.getSnsTag());
        params.put("snsId", userInfo.getSnsId());
        params.put("num", 15);
        asyncHttpClient.post(IFUtils.HOST_LOCAL, params, handler);
    }

    /**
     * 邀请好友
     * @param snsTag sns标示 详细见 Global
     * @param content 分享的内容
     * @param handler 返回的执行方法
     */
    public static void inviteFriend( String snsId,int snsTag, String content ,AsyncHttpResponseHandler handler) {
        // Sends no user id; the server gets only the SNS id, the SNS tag and the invitation text.
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("action", "userAction");
        params.put("method", "sendInvite");
        params.put("content", content);
        params.put("snsId", snsId);
        params.put("snsTag", snsTag);
        asyncHttpClient.post(IFUtils.HOST_LOCAL, params, handler);
    
    }
    
    /**
     * 取消关注
     * @param userId  如果是粉丝列表， 则此Id为系统用户ID
     * @param friendId  如果是粉丝列表， 则此Id为操作用户的字段Id
     * @param handler
     */

    public static void removeAttention(long userId ,long friendId,  AsyncHttpResponseHandler handler){
        // Sends only the two ids to friendsAction/delete; the javadoc explains what each id means
        // for a fan list.
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("action","friendsAction");
        params.put("method","delete");
        params.put("userId",userId);
        params.put("friendId",friendId);
        client.post(IFUtils.HOST_LOCAL,params,handler);
    }
    
    /**
     * 发送收藏内容到服务器
     * @param userId 如果收藏的是新闻  则传系统ID
     * @param nickName
     * @param faceIcon
     * @param collectId  新闻Id 或其他Id
     */

    public static void sendCollectInfoToNet(long userId,String nickName,String faceIcon,long collectId,  AsyncHttpResponseHandler handler){
        // collectId is sent under the key "newsId", whatever kind of item is being collected. The
        // nickname and face icon travel with it.
        AsyncHttpClient client  = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        
        params.put("action","newsFavAction");
        params.put("method","addFav");
        params.put("userId",userId);
        params.put("nickname",nickName);
        params.put("faceIcon",faceIcon);
        params.put("newsId",collectId);
        client.post(IFUtils.HOST_LOCAL,params,handler);

    }
    
    /**
     * 上送评论的数量
     * @param trendsId 动态id
     * @param commentCount 评论数量
     * @param handler 返回值
     */

    public static void sendCommentCountToNet(long trendsId,long commentCount,AsyncHttpResponseHandler handler){
        // Reports a comment count for a trend id to communityAction/updateCommentCount; the caller
        // supplies the count it has.
        AsyncHttpClient client =  new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("action","communityAction");
        params.put("method","updateCommentCount");
        params.put("trendsId",trendsId);
        params.put("commentCount",commentCount);
        client.post(IFUtils.HOST_LOCAL,params,handler);
    }
    
    /**
     * 发送客户提交的建议到 服务器
     * @param context
     * @param handler
     */

    public static void sendMsg(String context,AsyncHttpResponseHandler handler){
        // The parameter named context is the feedback text and is sent as "content". Global.SOFT
        // is read without a null check, so it must be set before this method is called; its
        // version code is sent under the key "versionName".
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("action", "feedbackAction");
        params.put("method", "addFeedback");
        params.put("content",context);
        params.put("osName", "android");
        params.put("versionName", Global.SOFT.getVersionCode());
        client.post(IFUtils.HOST_LOCAL,params,handler);
    }
    
    /**
     * 发送分享到服务器
     * @param context 分享的内容
     * @param sns  分享到的SNS ID
     * @param picUrl 图片的URL
     */

    public static void shareContentToWeibo(String context,String sns,String picUrl,AsyncHttpResponseHandler handler){
        // When no user is logged in (Global.USER is null), userId is sent as 0 and the share is
        // still posted.
        AsyncHttpClient client =  new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("action","userAction");
        params.put("method","share");
        params.put("content",context);
        params.put("picUrl",picUrl);
        params.put("sns",sns);
        params.put("userId", Global.USER == null ? 0 : Global.USER.getId());
        client.post(IFUtils.HOST_LOCAL, params, handler);
    
    
    }
    
    /**
     * 上传评论到服务器
     * @param simpleNewsInfo 图片的URL
     * @param newsCommentDTO 评论基本信息
     * @param bindSnsId 绑定的snsId
     */
    
    public static void submitCommentToNet(String simpleNewsInfo,NewsCommentDTO newsCommentDTO ,AsyncHttpResponseHandler hander,String bindSnsId,String contentHead){
        // Gathers the comment fields from the DTO and the user fields from Global.USER. Either
        // source may be null, and the defaults below are used in its place.
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        Long newsId =null;
        String commentContent = null;
        String newsTitel =null;
        long userId = 0;
        String userName=null;
        String faceIcon=null;
        if(newsCommentDTO!=null){
            newsId = newsCommentDTO.getNewsId();
            newsTitel =newsCommentDTO.getNewsTitle();
            commentContent = newsCommentDTO.getCommentContent();
        }
        if(Global.USER!=null){
            userId = Global.USER.getId();
            userName = Global.USER.getUserNickName();
            faceIcon =Global.USER.getFaceIcon();
        }
        
        params.put("action","newsCommentAction");
        params.put("method","addNewComment");
        // The defaults are a newsId of 0, an empty title, and the literal "Android客户端" as the user
        // name when no nickname is known.
        params.put("newsId",newsId == null ? 0 : newsId);
        params.put("newsTitle",newsTitel == null ? "" : newsTitel);
        params.put("userId",userId);
        params.put("userName",userName == null ? "Android客户端" : userName);
        // faceIcon gets no default, unlike the fields around it, and is sent as whatever
        // Global.USER supplied, which may be null.
        params.put("faceIcon",faceIcon);
        // The head is always prefixed with "//"; for example "abc" becomes "//abc", and by string
        // concatenation a null head becomes "//null".
        params.put("contentHead","//"+contentHead);
        // sns and isSendFlag=1 are added only for a non-empty bindSnsId; with null or "" neither
        // key is sent.
        if(bindSnsId != null && !"".equalsIgnoreCase(bindSnsId)){
            params.put("sns",bindSnsId);
            params.put("isSendFlag",1);
        }
        
        params.put("commentContent",commentContent== null ? "" : commentContent);
        // simpleNewsInfo is sent under the key "picUrl".
        params.put("picUrl",simpleNewsInfo);
        client.post(IFUtils.HOST_LOCAL,params,hander);
    
        
    }
    
    /**
     * 从客户端提交修改的昵称信息到服务器
     * @param map
     * @param handler
     */

    public static void submitUserInfoToServer(Map map,AsyncHttpResponseHandler handler){
        AsyncHttpClient client  = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // The map must not be null, and its "nickName" and "sinature" values must be Strings or
        // the casts throw ClassCastException. Blank values are replaced with "". The outgoing keys
        // are "nikeName" and "signature", and the "id" value is passed through without conversion.
        String nickName =  (String) map.get("nickName");
        String sinature = (String) map.get("sinature");
        nickName = StringUtils.isBlank(nickName) ? "" : nickName;
        sinature = StringUtils.isBlank(sinature) ? "" : sinature;
        params.put("method","updateUser");
        params.put("action","userAction");
        params.put("nikeName",nickName);
        params.put("signature",sinature);
        params.put("id",map.get("id"));
        client.post(IFUtils.HOST_LOCAL, params, handler);
    }
    
    /**
     * 
     * Method：userBindAccount 绑定账号<br>
     * <p>
     * <br>
     *
     * @param snsTag 社交标识
     * @param userId 用户ID
     * @param authorStr 第三方的信息
     *  <br>
     */
    
    public static void userBindAccount(int snsTag, long userId, String authorStr, AsyncHttpResponseHandler handler) {
        // Links a third-party account, given by snsTag and authorStr, to an existing user id
        // through userAction/bound.
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("action", "userAction");
        params.put("method", "bound");
        params.put("snsTag", snsTag);
        params.put("userId", userId);
        params.put("authorStr", authorStr);
        asyncHttpClient.post(IFUtils.HOST_LOCAL, params, handler);
    }

    /**
     * 异步登录
     * 
     * @param snsTag
     * @param handler
     * @param authorStr
     */

    public static void userLogin(int snsTag, String authorStr, AsyncHttpResponseHandler handler) {
        // Logs in with only the third-party tag and authorization string; no local user id is
        // sent.
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("action", "userAction");
        params.put("method", "login");
        params.put("snsTag", snsTag);
        params.put("authorStr", authorStr);
        asyncHttpClient.post(IFUtils.HOST_LOCAL, params, handler);
    }

    /**
     * 
     * Method：userLoginUtil 提交登录信息方法 <br>
     * <p>
     * <br>
     *
     * @param handler
     * @param loginName 登录名
     * @param password 密码
     * @see GetDataFromNetUtils#userLoginUtil(String,String,AsyncHttpResponseHandler)
     *       <br>
     */

    public static void userLoginUtil(String loginName, String password, AsyncHttpResponseHandler handler) {
        // Sends the login name and password as form fields to userAction/loginByName.
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("action", "userAction");
        params.put("method", "loginByName");
        params.put("loginName",loginName);
        params.put("password",password);
        asyncHttpClient.post(IFUtils.HOST_LOCAL, params, handler);
    }
    
    /**
     * 
     * Method：userRegisterUtil 提交注册信息<br>
     * <p>
     * <br>
     *
     * @param loginName 登录名
     * @param passWord  登录密码
     *  <br>
     */
    
    public static void userRegisterUtil(String loginName,String passWord,AsyncHttpResponseHandler handler){
        // Sends the password under the key "passWord" to userInfoAction/saveorupdateUserInfo.
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("action","userInfoAction");
        params.put("action", "userInfoAction");
        params.put("method","saveorupdateUserInfo");
        params.put("loginName",loginName);
        params.put("passWord",passWord);
        asyncHttpClient.post(IFUtils.HOST_LOCAL, params, handler);
    }

    /**
     * 
     * Method：userUnBindAccount 解除绑定账号 <br>
     * <p>
     * <br>
     *
     * @param snsTag 社交标识
     * @param userId 用户Id
     * <br>
     */

    public static void userUnBindAccount(int snsTag, long userId, AsyncHttpResponseHandler handler) {
        // Reverses userBindAccount by sending the same snsTag and userId to
        // userAction/removeBound.
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("action", "userAction");
        params.put("method", "removeBound");
        params.put("snsTag", snsTag);
        params.put("userId", userId);
        asyncHttpClient.post(IFUtils.HOST_LOCAL, params, handler);
    }

}
