/*
 * Holds one user's profile as strings plus a boxed numeric id, and builds instances from server
 * responses. Three static parsers walk an XML pull stream. In each, a root element ('user',
 * 'userinfo' or 'friend') creates the object, and each later start tag whose name matches a field
 * key fills that field. The friend-list parser also collects each finished 'friend' element into a
 * list. Two JSON helpers read a 'state' code and a 'results' object: one returns a filled User and
 * the other returns a login state. The byte-array XML parser and the registration helper share
 * state through Global.USER, the first reading its id and the second writing it.
 */
package com.lordarel.bean;

import android.util.Xml;

import com.lordarel.Global;
import com.lordarel.utils.DateUtils;
import com.lordarel.utils.Logger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 
 * @Description: 此类用于解析和获取用户登录或注册接口返回的数据
 * 
 */
public class User implements Serializable {
    /**
     * Every field starts as an empty string or 0, so getters return non-null values unless a
     * setter stores null. uuid is written only through setUUID; no parser here reads it.
     */
    private String uuid = "";
    private Long userId = 0L;
    private String userName = "";
    private String loginName = "";
    /**
     * No parser in this class fills passWord; only setPassWord writes it.
     */
    private String passWord = "";
    private String nickName = "";
    private String signature = "";
    private String email = "";
    private String phoneNumber = "";
    private String gender = "";
    private String birthday = "";
    private String integral = "";
    private String comment = "";
    private String provinceName = "";
    private String cityName = "";
    private String createDate = "";
    private String modifyDate = "";
    private String faceIcon = "";

    /**
     * These are tag names the XML parsers compare case-insensitively, so <UserName> and <username>
     * both match KEY_USER_NAME.
     */
    public static final String KEY_CREATEDATE = "createDate";
    public static final String KEY_MODIFYDATE = "modifyDate";
    public static final String KEY_BIRTHDAY = "birthday";
    public static final String KEY_COMMENT = "comment";
    public static final String KEY_CITY = "cityName";
    public static final String KEY_PROVINCE = "provinceName";
    public static final String KEY_INTEGRAL = "integral";
    public static final String KEY_GENDER = "gender";
    public static final String KEY_SIGNATURE = "signature";
    public static final String KEY_NICK_NAME = "nickName";
    public static final String KEY_PHONE_NUMBER = "phoneNumber";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_LOGIN_NAME = "loginName";
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_USER_NAME = "userName";
    public static final String KEY_PASSWORD = "passWord";
    public static final String KEY_FACE_ICON = "faceIcon";
    /**
     * Log tag for the debug messages of the JSON parsers.
     */
    public static final String TAG = "USER";

    /**
     * Parses a stream in which a 'user' element starts a new User, and each matching child tag's
     * text is stored through its setter. Returns null when the stream is null or holds no 'user'
     * tag. A field tag must not come before the 'user' tag, since the setters act on the object
     * that tag creates. If 'user' appears twice, the later object replaces the first, so only the
     * last user is returned.
     */
    public static User getUserFromXml(InputStream inputStream) throws IOException, XmlPullParserException {
        User user = null;
        XmlPullParser parser = Xml.newPullParser();

        if (inputStream == null) {
            System.out.println("User xml is null");
        } else {
            // The bytes are decoded as UTF-8, so text in another encoding would come out garbled.
            parser.setInput(inputStream, "utf-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    // Only start tags are acted on; text and end tags fall through to
                    // parser.next().
                    case XmlPullParser.START_TAG:
                        if (parser.getName().equalsIgnoreCase("user")) {
                            user = new User();
                        } else if (parser.getName().equalsIgnoreCase(KEY_USER_NAME)) {
                            // nextText() returns the element's text and leaves the parser on its
                            // end tag, which the next() call below steps past. An empty element
                            // yields an empty string.
                            user.setUserName(parser.nextText());
                        } else if (parser.getName().equalsIgnoreCase(KEY_LOGIN_NAME)) {
                            user.setLoginName(parser.nextText());
                        } else if (parser.getName().equalsIgnoreCase(KEY_NICK_NAME)) {
                            user.setNickName(parser.nextText());
                        } else if (parser.getName().equalsIgnoreCase(KEY_SIGNATURE)) {
                            user.setSignature(parser.nextText());
                        } else if (parser.getName().equalsIgnoreCase(KEY_EMAIL)) {
                            user.setEmail(parser.nextText());
                        } else if (parser.getName().equalsIgnoreCase(KEY_PHONE_NUMBER)) {
                            user.setPhoneNumber(parser.nextText());
                        } else if (parser.getName().equalsIgnoreCase(KEY_GENDER)) {
                            user.setGender(parser.nextText());
                        } else if (parser.getName().equalsIgnoreCase(KEY_USER_NAME)) {
                            user.setUserName(parser.nextText());
                        } else if (parser.getName().equalsIgnoreCase(KEY_BIRTHDAY)) {
                            user.setBirthday(parser.nextText());
                        } else if (parser.getName().equalsIgnoreCase(KEY_INTEGRAL)) {
                            user.setIntegral(parser.nextText());
                        } else if (parser.getName().equalsIgnoreCase(KEY_COMMENT)) {
                            user.setComment(parser.nextText());
                        } else if (parser.getName().equalsIgnoreCase(KEY_PROVINCE)) {
                            user.setProvinceName(parser.nextText());
                        } else if (parser.getName().equalsIgnoreCase(KEY_CITY)) {
                            user.setCityName(parser.nextText());
                        } else if (parser.getName().equalsIgnoreCase(KEY_CREATEDATE)) {
                            user.setCreateDate(parser.nextText());
                        } else if (parser.getName().equalsIgnoreCase(KEY_MODIFYDATE)) {
                            user.setModifyDate(parser.nextText());
                        }
                        break;
                }
                eventType = parser.next();
            }
        }

        return user;
    }

    /**
     * Same walk as the stream version, but over a byte array and with 'userinfo' as the root tag.
     * Null or empty input prints a message and returns null. The id is not read from the XML; it
     * is copied from Global.USER when the root tag opens, so the current user must be set before
     * this runs.
     */
    public static User getUserFromXml(byte[] bytes) throws IOException, XmlPullParserException {
        User user = null;
        if (bytes != null && bytes.length > 0) {
            // Logs the whole raw XML, decoded with the platform default charset, before parsing
            // starts.
            Logger.d("Test", "解析用户网络xml" + new String(bytes));
            XmlPullParser parser = Xml.newPullParser();
            ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
            parser.setInput(inputStream, "utf-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if (parser.getName().equalsIgnoreCase("userinfo")) {
                            user = new User();
                            user.setUserId(Global.USER.getUserId());
                        } else
                            if (parser.getName().equalsIgnoreCase(KEY_USER_NAME)) {
                                user.setUserName(parser.nextText());
                            } else
                                if (parser.getName().equalsIgnoreCase(KEY_LOGIN_NAME)) {
                                    user.setLoginName(parser.nextText());
                                } else
                                    if (parser.getName().equalsIgnoreCase("nikeName")) {
                                        user.setNickName(parser.nextText());
                                    } else
                                        if (parser.getName().equalsIgnoreCase(KEY_SIGNATURE)) {
                                            user.setSignature(parser.nextText());
                                        } else
                                            if (parser.getName().equalsIgnoreCase(KEY_EMAIL)) {
                                                user.setEmail(parser.nextText());
                                            } else
                                                if (parser.getName().equalsIgnoreCase(KEY_PHONE_NUMBER)) {
                                                    user.setPhoneNumber(parser.nextText());
                                                } else
                                                    if (parser.getName().equalsIgnoreCase(KEY_GENDER)) {
                                                        user.setGender(parser.nextText());
                                                    } else
                                                        if (parser.getName().equalsIgnoreCase(KEY_USER_NAME)) {
                                                            user.setUserName(parser.nextText());
                                                        } else
                                                            if (parser.getName().equalsIgnoreCase(
                                                                    KEY_BIRTHDAY)) {
                                                                // Birthday text goes through DateUtils.parseDate and
                                                                // then formatDate before it is stored, rather than
                                                                // being kept as the server sent it.
                                                                user.setBirthday(DateUtils
                                                                        .formatDate(DateUtils
                                                                                .parseDate(parser
                                                                                        .nextText())));
                                                            } else
                                                                if (parser.getName()
                                                                        .equalsIgnoreCase(
                                                                                KEY_INTEGRAL)) {
                                                                    user.setIntegral(parser
                                                                            .nextText());
                                                                } else
                                                                    if (parser
                                                                            .getName()
                                                                            .equalsIgnoreCase(
                                                                                    KEY_COMMENT)) {
                                                                        user.setComment(parser
                                                                                .nextText());
                                                                    } else
                                                                        if (parser
                                                                                .getName()
                                                                                .equalsIgnoreCase(
                                                                                        KEY_PROVINCE)) {
                                                                            user.setProvinceName(parser
                                                                                    .nextText());
                                                                        } else
                                                                            if (parser
                                                                                    .getName()
                                                                                    .equalsIgnoreCase(
                                                                                            KEY_CITY)) {
                                                                                user.setCityName(parser
                                                                                        .nextText());
                                                                            } else
                                                                                if (parser
                                                                                        .getName()
                                                                                        .equalsIgnoreCase(
                                                                                                KEY_CREATEDATE)) {
                                                                                    user.setCreateDate(parser
                                                                                            .nextText());
                                                                                } else if (parser
                                                                                        .getName()
                                                                                        .equalsIgnoreCase(
                                                                                                KEY_MODIFYDATE)) {
                                                                                    user.setModifyDate(parser
                                                                                            .nextText());
                                                                                } else if (parser
                                                                                        .getName()
                                                                                        .equalsIgnoreCase(
                                                                                                "faceIcon")){
                                                                                    // Of the three XML parsers, only this one reads
                                                                                    // faceIcon; parseJson also fills it.
                                                                                    user.setFaceIcon(parser.nextText());
                                                                                }
                        break;
                }
                eventType = parser.next();
            }
        } else {
            System.out.println("User xml is null");
        }

        return user;
    }

    /**
     * Builds a list with one User per 'friend' element. The start tag creates the object, child
     * tags such as 'id', loginName and gender fill it, and the closing 'friend' tag adds it. Null
     * or empty input returns null rather than an empty list. Input with no 'friend' element
     * returns an empty list. The list is raw-typed, so callers must cast its items to User.
     */
    public static ArrayList getUserList(byte[] bytes) throws IOException, XmlPullParserException {
        ArrayList<User> userList = new ArrayList<User>();
        User user = null;

        if (bytes != null && bytes.length > 0) {
            XmlPullParser parser = Xml.newPullParser();
            ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
            parser.setInput(inputStream, "utf-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if (parser.getName().equalsIgnoreCase("friend")) {
                            user = new User();
                        } else if (parser.getName().equalsIgnoreCase("id")) {
                            // The 'id' text is parsed with Long.valueOf. An empty or non-numeric
                            // value throws NumberFormatException, which this method does not
                            // catch.
                            user.setUserId(Long.valueOf(parser.nextText()));
                        } else if (parser.getName().equalsIgnoreCase(KEY_LOGIN_NAME)) {
                            user.setLoginName(parser.nextText());
                        } else if (parser.getName().equalsIgnoreCase(KEY_NICK_NAME)) {
                            user.setNickName(parser.nextText());
                        } else if (parser.getName().equalsIgnoreCase(KEY_SIGNATURE)) {
                            user.setSignature(parser.nextText());
                        } else if (parser.getName().equalsIgnoreCase(KEY_GENDER)) {
                            user.setGender(parser.nextText());
                        } else if(parser.getName().equalsIgnoreCase(KEY_PROVINCE)){
                            user.setProvinceName(parser.nextText());
                        } else if(parser.getName().equalsIgnoreCase(KEY_CITY)){
                            user.setCityName(parser.nextText());
                        }
                        break;
                    // End tags of child fields never reach this case, because nextText() already
                    // consumed them and next() moved past them; only end tags of unread elements
                    // such as 'friend' arrive. Example: <friend><id>7</id></friend> creates a User
                    // at <friend>, stores 7, and adds the User at </friend>.
                    case XmlPullParser.END_TAG:
                        if (parser.getName().equalsIgnoreCase("friend")) {
                            userList.add(user);
                        }
                        break;
                }
                eventType = parser.next();
            }
        } else {
            System.out.println("xml null");
            return null;
        }

        return userList;
    }

    /**
     * 解析服务器返回的标准用户数据json
     */
    public static User parseJson(String jsonData) {
        // Returns null for null or blank input, for a state other than 200, and for any JSON
        // error, including a missing key in 'results'. Every listed field must therefore be
        // present for a User to come back. Example: state 200 with results id 5 gives a User whose
        // userId is 5.
        User user = null;
        if (jsonData != null && !"".equals(jsonData.trim())) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                // getLong accepts a number or a numeric string, so both 200 and "200" pass the
                // check below. A missing state throws, and the method then returns null.
                long state = jsonObject.getLong("state");
                if (state == 200) {
                    Logger.d(TAG, "开始解析");
                    user = new User();
                    JSONObject properties = jsonObject.getJSONObject("results");
                    user.setUserId(properties.getLong("id"));
                    user.setIntegral(properties.getString("integral"));
                    user.setLoginName(properties.getString("loginName"));
                    // The server field is spelled 'nikeName'; its value fills nickName.
                    user.setNickName(properties.getString("nikeName"));
                    user.setSignature(properties.getString("signature"));
                    user.setGender(properties.getString("gender"));
                    user.setBirthday(properties.getString("birthday"));
                    user.setProvinceName(properties.getString("provinceName"));
                    user.setCityName(properties.getString("cityName"));
                    user.setFaceIcon(properties.getString("faceIcon"));
                } else {
                    Logger.d(TAG, "服务器返回错误状态+state=" + state);
                    return user;
                }
            } catch (JSONException e) {
                Logger.d(TAG, "出异常了" + e.getMessage());
                return null;
            }
            // Reached only on success; the log shows the fields that toString prints.
            Logger.d(TAG, "解析成功:user=" + user);
        }
        return user;
    }

    /**
     * 解析后台返回的json数据，返回loginState，失败return -1
     */
    public static int registerParseResult(String jsonString) {
        // Returns the loginState from 'results', or -1 when the state does not match or the JSON
        // is malformed. state is compared with the string "200" through equals, so a numeric 200
        // in the JSON does not match. Example: state "200", loginState 1 and info id 42 store 42
        // into Global.USER and return 1.
        int result = -1;
        try {
            JSONObject json = new JSONObject(jsonString);
            if ("200".equals(json.get("state"))) {
                JSONObject resultJson = json.getJSONObject("results");
                // result is assigned before 'info' is read. If 'info' is absent, the exception is
                // caught and the loginState is still returned instead of -1.
                result = resultJson.getInt("loginState");
                JSONObject info = resultJson.getJSONObject("info");
                // Only loginState 1 or 4 writes the id into the shared Global.USER; any other
                // state leaves it unchanged.
                if (4 == result || 1 == result) {
                    Global.USER.setUserId(info.getLong("id"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCityName() {
        return cityName;
    }

    public String getComment() {
        return comment;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getEmail() {
        return email;
    }

    public String getFaceIcon() {
        return faceIcon;
    }

    public String getGender() {
        return gender;
    }

    public String getIntegral() {
        return integral;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPassWord() {
        return passWord;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getSignature() {
        return signature;
    }

    /**
     * Returns what setUUID stored, or an empty string if it was never called.
     */
    public String getUUID() {
        return uuid;
    }

    /**
     * Returns a boxed Long: 0 by default, and null only if setUserId(null) was called.
     */
    public Long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFaceIcon(String faceIcon) {
        this.faceIcon = faceIcon;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUUID(String string) {
        this.uuid = string;
    }

    /**
     * Accepts null, which getUserId then returns as is.
     */
    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Lists only uuid, userId, userName, loginName, birthday and gender; other fields,
        // passWord among them, are left out.
        return "UUID=" + this.uuid + ",userId="
                + this.userId + ",userName=" + this.userName + ",loginName=" + this.loginName + ",birthday=" + this.birthday
                + ",gender = " + this.gender;
    }

}
