/*
 * Reads and writes ad rows in the adv_msg SQLite table, keyed mainly by location_id; adv_id is
 * used only by the statistics updates. Rows carry a status flag: addSingle and update write 0,
 * signClearTab sets 1 on rows older than a given update_date, findList and findByTag read by that
 * flag, and clear deletes the rows marked 1, so marking must come before clearing. Most methods
 * are synchronized static and so serialise on the AdDao class; findShowTime, findList4map and
 * updateAdv are not. Several methods log and swallow SQL errors, so a failed write is invisible to
 * the caller.
 */
package com.lordarel.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lordarel.bean.AdDTO;
import com.lordarel.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stateless; every method takes the open database from the caller and neither opens nor closes it.
 */
public class AdDao {
    /**
     * 
     * 单个插入广告数据
     */
    public synchronized static void addSingle(SQLiteDatabase db, AdDTO dto) {
        // A null dto or any error from the insert is only logged, so a caller cannot tell whether
        // the row was stored.
        try {

            // Seventeen columns and seventeen placeholders; binding is positional, so the data
            // array below must list its values in exactly this column order.
            String insert = "insert into adv_msg(adv_id,name,create_date,effective_date,expire_date,update_date,"
                    + "background,show_time,display_time,weight,type,content,vaild,location_id,click_url,status,is_download)"
                    + " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

            // Each value is turned into a string by concatenation, so a null field is stored as
            // the text "null" rather than SQL NULL. Status is always written as 0, which makes a
            // new row visible to findList and not eligible for clear.
            String[] data = new String[] {
                    dto.getId() + "",
                    dto.getName() + "",
                    dto.getCreateDate() + "",
                    dto.getEffectiveDate() + "",
                    dto.getExpireDate() + "",
                    dto.getUpdateDate() + ""
                    , dto.getBackground() + "",
                    dto.getShowtime() + "",
                    dto.getDisplayTime() + "",
                    dto.getWeight() + "",
                    dto.getType() + "",
                    dto.getContent() + "",
                    dto.getVaild() + ""
                    , dto.getLocationId() + "",
                    dto.getClickUrl() + "",
                    0 + "", dto.getIsDownload() + ""
            };
            db.execSQL(insert, data);

        } catch (Exception e) {
            Logger.d("AdDao", "插入广告数据异常： " + e.getMessage());
        }

    }

    /**
     * 清零
     * 
     * @param db
     */
    public synchronized static void clear(SQLiteDatabase db) {
        // Removes only rows marked 1, which signClearTab sets; rows with status 0 stay. Unlike
        // most methods here, errors are not caught and reach the caller.
        String sql = "delete from adv_msg where status = ?";
        // 状态为删除标记的数据
        String[] data = new String[] { 1 + "" };
        db.execSQL(sql, data);
    }

    /**
     * Collects every row at the location into a list that is empty, not null, when nothing
     * matches. If a read fails part way, the rows already built are still returned, because the
     * exception is only logged.
     */
    public synchronized static ArrayList findAdDtosByLocationId(SQLiteDatabase db, Integer locationId) {
        ArrayList dtos = new ArrayList();
        String sql = "select * from adv_msg where location_id=?";
        Cursor cursor = null;
        try {
            // String.valueOf on a null locationId yields the text "null", which is then used as
            // the bound value.
            cursor = db.rawQuery(sql, new String[] { String.valueOf(locationId) });
            if (cursor == null) {
                return dtos;
            }
            // moveToNext starts before the first row, so the loop visits each result row once and
            // ends at once on an empty result.
            while (cursor.moveToNext()) {
                AdDTO dto = new AdDTO();
                Long id = cursor.getLong(cursor.getColumnIndex("adv_id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                Long createDate = cursor.getLong(cursor.getColumnIndex("create_date"));
                Long effectiveDate = cursor.getLong(cursor.getColumnIndex("effective_date"));
                Long expireDate = cursor.getLong(cursor.getColumnIndex("expire_date"));
                Long updateDate = cursor.getLong(cursor.getColumnIndex("update_date"));
                String background = cursor.getString(cursor.getColumnIndex("background"));
                Long showtime = cursor.getLong(cursor.getColumnIndex("show_time"));
                String displayTime = cursor.getString(cursor.getColumnIndex("display_time"));
                Integer weight = cursor.getInt(cursor.getColumnIndex("weight"));
                Integer type = cursor.getInt(cursor.getColumnIndex("type"));
                String content = cursor.getString(cursor.getColumnIndex("content"));
                Integer vaild = cursor.getInt(cursor.getColumnIndex("vaild"));
                String clickUrl = cursor.getString(cursor.getColumnIndex("click_url"));
                Integer status = cursor.getInt(cursor.getColumnIndex("status"));
                Integer isDownload = cursor.getInt(cursor.getColumnIndex("is_download"));
                // show, click and valid_click are not written by addSingle or update; only
                // updateAdv and upDateAdvStatistics fill them.
                Integer show = cursor.getInt(cursor.getColumnIndex("show"));
                Integer click = cursor.getInt(cursor.getColumnIndex("click"));
                Integer validClick = cursor.getInt(cursor.getColumnIndex("valid_click"));

                dto.setId(id);
                dto.setName(name);
                dto.setCreateDate(createDate);
                dto.setEffectiveDate(effectiveDate);
                dto.setExpireDate(expireDate);
                dto.setUpdateDate(updateDate);
                dto.setBackground(background);
                dto.setShowtime(showtime);
                dto.setDisplayTime(displayTime);
                dto.setWeight(weight);
                dto.setType(type);
                dto.setContent(content);
                dto.setVaild(vaild);
                dto.setClickUrl(clickUrl);
                dto.setStatus(status);
                dto.setIsDownload(isDownload);
                dto.setShow(show);
                dto.setClick(click);
                dto.setValidClick(validClick);
                // The location comes from the argument rather than the row, since every returned
                // row matched it.
                dto.setLocationId(locationId);

                dtos.add(dto);
            }
        } catch (Exception e) {
            Logger.d("AdDao", "  update(SQLiteDatabase db ,AdDTO dto) 异常");
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return dtos;
    }

    /**
     * 通过位置ID查找广告数据
     * 
     * @param db
     * @param locationId
     *            广告位置ID
     * @return
     */
    public synchronized static AdDTO findById(SQLiteDatabase db, Integer locationId) {
        // Despite its name, this looks up by location_id and takes the first row the query
        // returns, with no ordering, so when a location has several rows the chosen one is not
        // defined; null means no row matched.
        AdDTO dto = null;
        String sql = "select * from adv_msg where location_id=?";
        // Not wrapped in try, so a query or column error propagates to the caller.
        Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(locationId) });
        // A single moveToNext moves to the first row, so only one row is ever read even if more
        // match.
        if (cursor.moveToNext()) {
            dto = new AdDTO();
            Long id = cursor.getLong(cursor.getColumnIndex("adv_id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            Long createDate = cursor.getLong(cursor.getColumnIndex("create_date"));
            Long effectiveDate = cursor.getLong(cursor.getColumnIndex("effective_date"));
            Long expireDate = cursor.getLong(cursor.getColumnIndex("expire_date"));
            Long updateDate = cursor.getLong(cursor.getColumnIndex("update_date"));
            String background = cursor.getString(cursor.getColumnIndex("background"));
            Long showtime = cursor.getLong(cursor.getColumnIndex("show_time"));
            String displayTime = cursor.getString(cursor.getColumnIndex("display_time"));
            Integer weight = cursor.getInt(cursor.getColumnIndex("weight"));
            Integer type = cursor.getInt(cursor.getColumnIndex("type"));
            String content = cursor.getString(cursor.getColumnIndex("content"));
            Integer vaild = cursor.getInt(cursor.getColumnIndex("vaild"));
            String clickUrl = cursor.getString(cursor.getColumnIndex("click_url"));
            Integer status = cursor.getInt(cursor.getColumnIndex("status"));
            Integer isDownload = cursor.getInt(cursor.getColumnIndex("is_download"));
            Integer show = cursor.getInt(cursor.getColumnIndex("show"));
            Integer click = cursor.getInt(cursor.getColumnIndex("click"));
            Integer validClick = cursor.getInt(cursor.getColumnIndex("valid_click"));
            // Unlike findByLocationId, the location is read back from the row itself.
            Integer id_ = cursor.getInt(cursor.getColumnIndex("location_id"));

            dto.setId(id);
            dto.setName(name);
            dto.setCreateDate(createDate);
            dto.setEffectiveDate(effectiveDate);
            dto.setExpireDate(expireDate);
            dto.setUpdateDate(updateDate);
            dto.setBackground(background);
            dto.setShowtime(showtime);
            dto.setDisplayTime(displayTime);
            dto.setWeight(weight);
            dto.setType(type);
            dto.setContent(content);
            dto.setVaild(vaild);
            dto.setClickUrl(clickUrl);
            dto.setStatus(status);
            dto.setIsDownload(isDownload);
            dto.setShow(show);
            dto.setClick(click);
            dto.setValidClick(validClick);
            dto.setLocationId(id_);

            Logger.d("AdDao", "findById=" + dto);
        } else {
            Logger.d("AdDao", "无");
        }
        if (cursor != null) {
            cursor.close();
        }
        return dto;
    }

    /**
     * 通过位置ID 查询
     * 
     * @param db
     * @param locationId
     * @return
     */
    public synchronized static AdDTO findByLocationId(SQLiteDatabase db, Integer locationId) {
        // Picks the single row with the largest update_date for the location: for rows with
        // update_date 100 and 200 it returns the 200 one. Returns null when the location has no
        // row.
        AdDTO dto = null;
        String sql = "select * from adv_msg where location_id=? order by update_date desc limit 1";
        Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(locationId) });
        if (cursor.moveToNext()) {
            dto = new AdDTO();
            Long id = cursor.getLong(cursor.getColumnIndex("adv_id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            Long createDate = cursor.getLong(cursor.getColumnIndex("create_date"));
            Long effectiveDate = cursor.getLong(cursor.getColumnIndex("effective_date"));
            Long expireDate = cursor.getLong(cursor.getColumnIndex("expire_date"));
            Long updateDate = cursor.getLong(cursor.getColumnIndex("update_date"));
            String background = cursor.getString(cursor.getColumnIndex("background"));
            Long showtime = cursor.getLong(cursor.getColumnIndex("show_time"));
            String displayTime = cursor.getString(cursor.getColumnIndex("display_time"));
            Integer weight = cursor.getInt(cursor.getColumnIndex("weight"));
            Integer type = cursor.getInt(cursor.getColumnIndex("type"));
            String content = cursor.getString(cursor.getColumnIndex("content"));
            Integer vaild = cursor.getInt(cursor.getColumnIndex("vaild"));
            String clickUrl = cursor.getString(cursor.getColumnIndex("click_url"));
            Integer status = cursor.getInt(cursor.getColumnIndex("status"));
            Integer isDownload = cursor.getInt(cursor.getColumnIndex("is_download"));
            Integer show = cursor.getInt(cursor.getColumnIndex("show"));
            Integer click = cursor.getInt(cursor.getColumnIndex("click"));
            Integer validClick = cursor.getInt(cursor.getColumnIndex("valid_click"));

            dto.setId(id);
            dto.setName(name);
            dto.setCreateDate(createDate);
            dto.setEffectiveDate(effectiveDate);
            dto.setExpireDate(expireDate);
            dto.setUpdateDate(updateDate);
            dto.setBackground(background);
            dto.setShowtime(showtime);
            dto.setDisplayTime(displayTime);
            dto.setWeight(weight);
            dto.setType(type);
            dto.setContent(content);
            dto.setVaild(vaild);
            dto.setClickUrl(clickUrl);
            dto.setStatus(status);
            dto.setIsDownload(isDownload);
            dto.setShow(show);
            dto.setClick(click);
            dto.setValidClick(validClick);
            dto.setLocationId(locationId);

            Logger.d("AdDao", "findByLocationId()=" + dto);
        }
        if (cursor != null) {
            cursor.close();
        }
        return dto;
    }

    /**
     * 通过删除标记查询数据，默认为删除标记为1 的数据
     * 
     * @param db
     * @return
     */
    public synchronized static List findByTag(SQLiteDatabase db) {
        return findByTag(db, 1);
    }

    /**
     * 通过删除标记查询数据
     * 
     * @param db
     * @param status
     *            0 = 未删除数据,1 = 已删除数据
     * @return
     */
    public synchronized static List findByTag(SQLiteDatabase db, int status) {
        // Returns an empty list when no row has the status, but null when the query or a read
        // throws, so callers must handle both.
        String sql = "select * from adv_msg where status = ?";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, new String[] { String.valueOf(status) });

            ArrayList dtos = new ArrayList();
            while (cursor.moveToNext()) {
                AdDTO dto = new AdDTO();
                Long id = cursor.getLong(cursor.getColumnIndex("adv_id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                Long createDate = cursor.getLong(cursor.getColumnIndex("create_date"));
                Long effectiveDate = cursor.getLong(cursor.getColumnIndex("effective_date"));
                Long expireDate = cursor.getLong(cursor.getColumnIndex("expire_date"));
                Long updateDate = cursor.getLong(cursor.getColumnIndex("update_date"));
                String background = cursor.getString(cursor.getColumnIndex("background"));
                Long showtime = cursor.getLong(cursor.getColumnIndex("show_time"));
                String displayTime = cursor.getString(cursor.getColumnIndex("display_time"));
                Integer weight = cursor.getInt(cursor.getColumnIndex("weight"));
                Integer type = cursor.getInt(cursor.getColumnIndex("type"));
                String content = cursor.getString(cursor.getColumnIndex("content"));
                Integer vaild = cursor.getInt(cursor.getColumnIndex("vaild"));
                String clickUrl = cursor.getString(cursor.getColumnIndex("click_url"));
                Integer status_ = cursor.getInt(cursor.getColumnIndex("status"));
                Integer isDownload = cursor.getInt(cursor.getColumnIndex("is_download"));
                Integer show = cursor.getInt(cursor.getColumnIndex("show"));
                Integer click = cursor.getInt(cursor.getColumnIndex("click"));
                Integer validClick = cursor.getInt(cursor.getColumnIndex("valid_click"));
                Integer locationId = cursor.getInt(cursor.getColumnIndex("location_id"));

                dto.setId(id);
                dto.setName(name);
                dto.setCreateDate(createDate);
                dto.setEffectiveDate(effectiveDate);
                dto.setExpireDate(expireDate);
                dto.setUpdateDate(updateDate);
                dto.setBackground(background);
                dto.setShowtime(showtime);
                dto.setDisplayTime(displayTime);
                dto.setWeight(weight);
                dto.setType(type);
                dto.setContent(content);
                dto.setVaild(vaild);
                dto.setClickUrl(clickUrl);
                dto.setStatus(status_);
                dto.setIsDownload(isDownload);
                dto.setShow(show);
                dto.setClick(click);
                dto.setValidClick(validClick);
                dto.setLocationId(locationId);

                dtos.add(dto);
            }
            // The finally block still closes the cursor after this return value is computed.
            return dtos;
        } catch (Exception e) {
            Logger.d("AdDao", " find(String location) 异常");
        } finally {

            if (cursor != null) {
                cursor.close();
            }

        }
        // Reached only after an exception, since the try block returns the list on success.
        return null;
    }

    /**
     * 查询未经删除标注的广告数据表
     * 
     * @param db
     * @return
     */
    public synchronized static List findList(SQLiteDatabase db) {
        // Status 0 rows are those written by addSingle or update and not yet marked by
        // signClearTab.
        return findByTag(db, 0);
    }

    /**
     * 查询出某个location_id 的广告显示时间
     * 
     * @param db
     * @param locationId
     * @return
     */
    public static long findShowTime(SQLiteDatabase db, long locationId) {
        // Not synchronized, so it can run alongside the synchronized methods. Only the first
        // matching row is read, in unspecified order. 0 is returned when there is no row or the
        // query fails, which cannot be told apart from a stored 0.
        long showTime = 0;
        String sql = "select show_time from adv_msg where location_id=?";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, new String[] { String.valueOf(locationId) });
            if (cursor.moveToNext()) {
                showTime = cursor.getLong(cursor.getColumnIndex("show_time"));
            }

        } catch (Exception e) {
            Logger.d("AdDao", "  select show_time()广告 异常");
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return showTime;
    }

    /**
     * 未实现，始终返回 null
     * 
     * @return
     */
    public static HashMap findList4map(SQLiteDatabase db) {
        return null;
    }

    /**
     * 标记待删除的数据
     * 
     * @param db
     */
    public synchronized static void signClearTab(SQLiteDatabase db, Long updateDate, Integer locationId) {
        Logger.d("AdDao", "signClearTab");

        // Marks rows at the location whose update_date is strictly older than the given one. With
        // rows at 100 and 200 and updateDate 200, only the 100 row gets status 1, so the newest
        // data survives a later clear. Errors are not caught.
        String sql = "update adv_msg set status=1 where update_date<? and location_id = ?";
        db.execSQL(sql, new String[] { String.valueOf(updateDate), String.valueOf(locationId) });
    }

    /**
     * This overload takes Integer values and changes the download flag; the other upDate takes a
     * Long locationId and changes dates instead.
     */
    public synchronized static void upDate(SQLiteDatabase db, Integer locationId, Integer is_download) {
        // Sets the flag on every row at the location, not on a single ad; the values are bound as
        // Integer objects rather than strings.
        String sql = "update adv_msg set is_download=? where location_id=?";
        try {
            db.execSQL(sql, new Object[] { is_download, locationId });

        } catch (Exception e) {
            Logger.d("AdDao", "  updata(Long advId,Integer status) 异常");
        }
    }

    /**
     * 根据广告位置ID更新当前广告数据状态，将广告有效时间和广告过期时间都置为-1.
     * @param db
     * @param locationId 广告位置ID
     */
    public synchronized static void upDate(SQLiteDatabase db, Long 
    		locationId) {
    	
    	// Writes -1 into both the effective and expire dates of every row at the location, leaving
    	// the rest of each row unchanged.
    	String sql = "update adv_msg set effective_date =?,expire_date=? where location_id=?";
        try {
        	// -1 is passed as an Integer, so it is bound as a number, not as text.
        	db.execSQL(sql, new Object[] { -1,-1, locationId });

        } catch (Exception e) {
            Logger.d("AdDao", "  updata(Long advId,Integer status) 异常");
        }
    	
    }
    /**
     * 更新广告
     * 
     * @param db
     * @param dto
     */
    public synchronized static void update(SQLiteDatabase db, AdDTO dto) {
        // Matches on location_id, so every row at that location is overwritten with the same
        // values, adv_id included; if no row exists, nothing is inserted.
        String sql = "update adv_msg set " +
                "name=?," +
                "create_date=?," + "effective_date=?," +
                "expire_date=?," +
                "update_date=?," +
                "background=?," +
                "show_time=?," +
                "display_time=?," +
                "weight=?," +
                "type=?,"
                +
                "content=?,"
                +
                "vaild=?,"
                +
                "adv_id=?,"
                +
                "click_url=?,"
                + "status=?,is_download=?" + " where location_id=?" + "";
        // Order must follow the SET list above with location_id last: sixteen set values, then the
        // key, seventeen in all. Status is reset to 0, which also clears a mark left by
        // signClearTab.
        String[] data = new String[] {
                "" + dto.getName(),
                "" + dto.getCreateDate(),
                "" + dto.getEffectiveDate(),
                "" + dto.getExpireDate(),
                "" + dto.getUpdateDate(),
                "" + dto.getBackground(),
                "" + dto.getShowtime(),
                "" + dto.getDisplayTime(),
                "" + dto.getWeight(),
                "" + dto.getType(),
                "" + dto.getContent(),
                "" + dto.getVaild()
                , "" + dto.getId(),
                "" + dto.getClickUrl(),
                0 + "", dto.getIsDownload() + "",
                dto.getLocationId() + ""

        };
        try {
            // A failure is only logged, so the caller cannot tell whether any row changed.
            db.execSQL(sql, data);

        } catch (Exception e) {
            Logger.d("AdDao", "  update(SQLiteDatabase db ,AdDTO dto) 异常");
        }
    }

    /**
     * 
     * 更新广告的展示、点击和有效点击统计
     * 
     */
    public static void updateAdv(SQLiteDatabase db, AdDTO dto) {
        // Keyed by adv_id rather than location_id, and not synchronized, unlike
        // upDateAdvStatistics, which runs the same statement.
        String sql3 = "update adv_msg set show=?,click=?,valid_click=? where adv_id=?";
        try {
            // Fields are concatenated into strings, so a null count is bound as the text "null".
            db.execSQL(sql3, new String[] { dto.getShow() + "", dto.getClick() + "", dto.getValidClick() + "",
                    dto.getId() + "" });

        } catch (Exception e) {
            Logger.d("AdDao", "  updateAdv() 异常");
        }
    }

    public synchronized static void upDateAdvStatistics(SQLiteDatabase db, int show, int click, int validClick,
            int advId) {
        // Same update as updateAdv but from separate int counts; the values replace the stored
        // counts rather than adding to them.
        String sql = "update adv_msg set show=?,click=?,valid_click=? where adv_id=?";
        try {
            db.execSQL(sql, new String[] { "" + show, "" + click, "" + validClick, "" + advId });

        } catch (Exception e) {
            Logger.d("AdDao", "  updata()广告 异常");
        }
    }

}
