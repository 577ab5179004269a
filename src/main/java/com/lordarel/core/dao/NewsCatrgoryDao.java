/*
 * Static helpers that read and write the news_category table of a SQLite database the caller opens
 * and passes in; the class keeps no state of its own. Writers reset or set status, rename rows,
 * insert channels and swap sort positions, while readers run a query, copy chosen columns of each
 * cursor row into a NewsCategory, NewsCategoryDTO or NewsType, close the cursor and return a raw
 * ArrayList. Every value is bound through a placeholder, mostly as a string. Only
 * insertInitData2newsCategory opens its own transaction; all other calls run in whatever
 * transaction the caller has.
 */
package com.lordarel.core.dao;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import com.lordarel.bean.NewsCategory;
import com.lordarel.bean.NewsCategoryDTO;
import com.lordarel.bean.NewsType;
import com.lordarel.utils.Logger;

import java.util.ArrayList;

/**
 * Holds no fields; every method is static, so callers own the database handle and its lifecycle.
 */
public class NewsCatrgoryDao {

    /**
     * 初始化频道状态
     *
     * @param db
     */
    public static void initStatus(SQLiteDatabase db) {
        // Has no WHERE clause, so it touches every row; per-id writes such as
        // updateCategoryName(db, c, id) can afterwards set status again on chosen rows.
        db.execSQL("update news_category set status=0");
    }

    /**
     * 将指定频道的状态置为0
     *
     * @param db
     * @param id
     */
    public static void updateStatus(SQLiteDatabase db, long id) {
        // Only rows whose category_id matches are changed; an id with no row changes nothing and
        // raises no error.
        db.execSQL(
                "update news_category set status=0 where category_id=?",
                new String[]{String.valueOf(id)});
    }

    /**
     * 修改频道名称
     *
     * @param db
     * @param name
     * @param id
     */
    public static void updateCategoryName(SQLiteDatabase db, String name, long id) {
        // Changes the name alone and leaves sort, status, type and subscription as they were.
        db.execSQL(
                "update news_category set category_name=? where category_id=?",
                new String[]{name, String.valueOf(id)});
    }

    /**
     * Writes name, status and location_city from the DTO in one statement, but the row is picked
     * by the id argument, not by any id the DTO carries; sort, type and subscription are left
     * untouched.
     */
    public static void updateCategoryName(SQLiteDatabase db, NewsCategoryDTO c, long id) {
        Logger.d("NewsCatrgoryDao", "categoryId=" + id + ",newsCategoryDTO.getCategoryType()=" + c.getCategoryType());
        // String concatenation turns each getter result into text before binding, so a null
        // reference from getLocationCity would be stored as the text null rather than SQL NULL.
        db.execSQL(
                "update news_category set category_name=?,status=?,location_city=? where category_id=?",
                new String[]{c.getCategoryName(), c.getStatus() + "", c.getLocationCity() + "",  String.valueOf(id)});
    }

    /**
     * 初始化频道并保存到数据库申
     *
     * @param db
     */
    public static void insertInitData2newsCategory(SQLiteDatabase db) {

        // 热点频道
        NewsCategoryDTO news = new NewsCategoryDTO(1, "要闻", 2, 1, 1, "", "", 1, 0);
        // The eight default channels are built first, so their field values are fixed before the
        // transaction begins; addSingle later reads them back through the getters.
        NewsCategoryDTO guonei = new NewsCategoryDTO(11, "国内", 3, 1, 1, "", "", 1, 0);
        NewsCategoryDTO guoji = new NewsCategoryDTO(6, "国际", 4, 1, 1, "", "", 1, 0);
        NewsCategoryDTO yule = new NewsCategoryDTO(2, "娱乐", 9, 1, 1, "", "", 1, 0);
        NewsCategoryDTO cj = new NewsCategoryDTO(5, "财经", 5, 1, 1, "", "", 1, 0);
        NewsCategoryDTO tiyu = new NewsCategoryDTO(3, "体育", 6, 1, 1, "", "", 1, 0);// 体育
        NewsCategoryDTO sh = new NewsCategoryDTO(13, "社会", 7, 1, 1, "", "", 1, 0);
        NewsCategoryDTO keji = new NewsCategoryDTO(14, "科技", 8, 1, 1, "", "", 1, 0);
        try {
            // Grouping the eight inserts makes them commit together: if any insert throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back the rows already
            // inserted, so the table gets all eight channels or none of them.
            db.beginTransaction();
            addSingle(db, news);
            addSingle(db, guonei);
            addSingle(db, guoji);
            addSingle(db, yule);
            addSingle(db, cj);
            addSingle(db, tiyu);
            addSingle(db, sh);
            addSingle(db, keji);
            db.setTransactionSuccessful();
        } catch (Exception e) {

            // The exception is only printed, not rethrown, so the caller gets no signal that the
            // defaults were not written.
            e.printStackTrace();
        } finally {
            // Ends the transaction only when one is open, so a failure inside beginTransaction
            // itself does not lead to a second error from endTransaction.
            if (db.inTransaction())
                db.endTransaction();
        }
    }

    /**
     * subscribe_status is always written as 1 whatever the DTO holds, and pic_url and
     * parent_category_id are not set. Exceptions such as a constraint violation propagate to the
     * caller, which is what lets insertInitData2newsCategory roll back.
     */
    public static void addSingle(SQLiteDatabase db, NewsCategoryDTO newsCategoryDTO) {
        db.execSQL(
                "insert into news_category(category_id, category_name,sort,status,subscribe_status,category_type,location_city) values(?,?,?,?,?,?,?)",
                new String[]{
                        newsCategoryDTO.getCategoryId() + "", newsCategoryDTO.getCategoryName(), newsCategoryDTO.getSort() + "", newsCategoryDTO.getStatus() + "", 1 + "", newsCategoryDTO.getCategoryType() + "", newsCategoryDTO.getLocationCity() + ""
                });

    }

    //带图片地址和父频道id添加，主键冲突时只记录日志
    public static void addSingleWithUrl(SQLiteDatabase db, NewsCategoryDTO newsCategoryDTO, int parent_category_id) {
        // A constraint violation, for example inserting a category_id that already exists when
        // that column must be unique, is logged and swallowed, so adding the same channel twice
        // leaves the first row as it was. Other SQL errors still propagate.
        try {
            db.execSQL(
                    "insert into news_category(category_id, category_name,pic_url,sort,status,subscribe_status,category_type,location_city,parent_category_id) values(?,?,?,?,?,?,?,?,?)",
                    new String[]{
                            newsCategoryDTO.getCategoryId() + "", newsCategoryDTO.getCategoryName(), newsCategoryDTO.getPicUrl() + "",
                            newsCategoryDTO.getSort() + "", newsCategoryDTO.getStatus() + "", 1 + "",
                            newsCategoryDTO.getCategoryType() + "", newsCategoryDTO.getLocationCity() + "", String.valueOf(parent_category_id)
                    });
        } catch (SQLiteConstraintException e) {
            Logger.w("NewsCatrgoryDao", e.toString());
        }
    }

    /**
     * Returns every row in whatever order SQLite yields, since there is no ORDER BY; an empty
     * table gives an empty list. pic_url and parent_category_id are not copied into the
     * NewsCategory objects.
     */
    public static ArrayList findAll(SQLiteDatabase db) {
        Cursor cursor = db.rawQuery("select * from news_category", null);
        ArrayList list = new ArrayList();
        while (cursor.moveToNext()) {
            NewsCategory n = new NewsCategory();
            // getColumnIndex looks each column up by name, so the mapping keeps working if columns
            // are reordered but needs these exact column names.
            long category_id = cursor.getLong(cursor.getColumnIndex("category_id"));
            String category_name = cursor.getString(cursor
                    .getColumnIndex("category_name"));
            int sort = cursor.getInt(cursor.getColumnIndex("sort"));
            int status = cursor.getInt(cursor.getColumnIndex("status"));
            int subscribe_status = cursor.getInt(cursor.getColumnIndex("subscribe_status"));
            int category_type = cursor.getInt(cursor.getColumnIndex("category_type"));
            String location_city = cursor.getString(cursor.getColumnIndex("location_city"));
            n.setCategoryId(category_id);
            n.setCategoryName(category_name);
            n.setSort(sort);
            n.setStatus(status);
            n.setSubscribeStatus(subscribe_status);
            n.setCategoryType(category_type);
            n.setLocationCity(location_city);
            list.add(n);
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    /**
     * 查找所有订阅频道，且排序
     *
     * @param db
     * @param status
     * @param subscribe
     */
    public static ArrayList findAllByStatAndSubAndType(SQLiteDatabase db, int status, int subscribe) {
        // Keeps rows that match both arguments, have category_type 1 or 4 and valid=1, sorted by
        // ascending sort. For example, status=1 and subscribe=1 returns the subscribed type 1 and
        // type 4 channels in display order.
        Cursor cursor = db.rawQuery(
                "select * from news_category where status=? and subscribe_status=? and (category_type=4 or category_type=1) and valid=1 order by sort",
                new String[]{status + "", subscribe + ""});
        ArrayList list = new ArrayList();
        while (cursor.moveToNext()) {
            NewsCategory n = new NewsCategory();
            long category_id = cursor.getLong(cursor.getColumnIndex("category_id"));
            String category_name = cursor.getString(cursor
                    .getColumnIndex("category_name"));
            int sort = cursor.getInt(cursor.getColumnIndex("sort"));

            String location_city = cursor.getString(cursor.getColumnIndex("location_city"));
            int category_type = cursor.getInt(cursor.getColumnIndex("category_type"));
            n.setCategoryId(category_id);
            n.setCategoryName(category_name);
            n.setSort(sort);
            // Status and subscription are copied from the arguments instead of the cursor, which
            // is sound because the WHERE clause made them equal.
            n.setStatus(status);
            n.setSubscribeStatus(subscribe);
            n.setCategoryType(category_type);
            n.setLocationCity(location_city);
            list.add(n);
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    //传入category type
    public static ArrayList findAllByStatAndSubAndType(SQLiteDatabase db, int status, int subscribe, int categoryType) {
        // Same as the overload above, but narrowed to exactly one category_type, which is likewise
        // copied from the argument rather than read from the row.
        Cursor cursor = db.rawQuery(
                "select * from news_category where status=? and subscribe_status=? and category_type=? and valid=1 order by sort",
                new String[]{status + "", subscribe + "", String.valueOf(categoryType)});
        ArrayList list = new ArrayList();
        while (cursor.moveToNext()) {
            NewsCategory n = new NewsCategory();
            long category_id = cursor.getLong(cursor.getColumnIndex("category_id"));
            String category_name = cursor.getString(cursor
                    .getColumnIndex("category_name"));
            int sort = cursor.getInt(cursor.getColumnIndex("sort"));

            String location_city = cursor.getString(cursor.getColumnIndex("location_city"));

            n.setCategoryId(category_id);
            n.setCategoryName(category_name);
            n.setSort(sort);
            n.setStatus(status);
            n.setSubscribeStatus(subscribe);
            n.setCategoryType(categoryType);
            n.setLocationCity(location_city);
            list.add(n);
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    public static ArrayList findAllByStatus(SQLiteDatabase db) {
        Logger.d("NewsCatrgoryDao", "NewsCatrgoryDao     " + "确实进入了");
        // Only rows with status=1, with no ordering, and each row logs a debug line. Type,
        // subscription and city are still read from the row.
        Cursor cursor = db.rawQuery(
                "select * from news_category where status=1", null);
        ArrayList list = new ArrayList();
        while (cursor.moveToNext()) {
            Logger.d("NewsCatrgoryDao", "NewsCatrgoryDao     " + "数据库内有数据了");
            NewsCategory n = new NewsCategory();
            long category_id = cursor.getLong(cursor.getColumnIndex("category_id"));
            String category_name = cursor.getString(cursor
                    .getColumnIndex("category_name"));
            int sort = cursor.getInt(cursor.getColumnIndex("sort"));
            int status = cursor.getInt(cursor.getColumnIndex("status"));
            int subscribe_status = cursor.getInt(cursor.getColumnIndex("subscribe_status"));
            int category_type = cursor.getInt(cursor.getColumnIndex("category_type"));
            String location_city = cursor.getString(cursor.getColumnIndex("location_city"));
            n.setCategoryId(category_id);
            n.setCategoryName(category_name);
            n.setSort(sort);
            n.setStatus(status);
            n.setSubscribeStatus(subscribe_status);
            n.setCategoryType(category_type);
            n.setLocationCity(location_city);
            list.add(n);
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    public static ArrayList findAllByStatusAndCat(SQLiteDatabase db, int categoryType) {
        Logger.d("NewsCatrgoryDao", "NewsCatrgoryDao     " + "确实进入了");
        // Filters on category_type alone, so rows of every status come back. Unlike the overloads
        // around it, this one fills NewsCategoryDTO objects and never sets status on them.
        Cursor cursor = db.rawQuery(
                "select * from news_category where category_type=?",
                 new String[]{String.valueOf(categoryType)});
        ArrayList list = new ArrayList();
        while (cursor.moveToNext()) {
            NewsCategoryDTO n = new NewsCategoryDTO();
            long category_id = cursor.getLong(cursor.getColumnIndex("category_id"));
            String category_name = cursor.getString(cursor
                    .getColumnIndex("category_name"));
            int sort = cursor.getInt(cursor.getColumnIndex("sort"));
            int subscribe_status = cursor.getInt(cursor.getColumnIndex("subscribe_status"));
            String location_city = cursor.getString(cursor.getColumnIndex("location_city"));
            String pic_url = cursor.getString(cursor.getColumnIndex("pic_url"));
            // pic_url is copied only when the column is non-null, so a missing picture leaves
            // whatever default the DTO has.
            if (pic_url != null)
                n.setPicUrl(pic_url);
            n.setCategoryId(category_id);
            n.setCategoryName(category_name);
            n.setSort(sort);
            n.setSubscribeStatus(subscribe_status);
            n.setCategoryType(categoryType);
            n.setLocationCity(location_city);
            list.add(n);
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    /**
     * 按状态和频道类型查找
     *
     * @param db
     * @param status
     * @param categoryType
     */
    public static ArrayList findAllByStatusAndCat(SQLiteDatabase db, int status, int categoryType) {
        Logger.d("NewsCatrgoryDao", "NewsCatrgoryDao     " + "确实进入了");
        // Filters on both status and category_type and returns NewsCategory objects that include
        // pic_url; status and type are set from the arguments because the query already fixed
        // them.
        Cursor cursor = db.rawQuery(
                "select * from news_category where status=? and category_type=?",
                new String[]{String.valueOf(status), String.valueOf(categoryType)});
        ArrayList list = new ArrayList();
        while (cursor.moveToNext()) {
            Logger.d("NewsCatrgoryDao", "NewsCatrgoryDao     " + "数据库内有数据了");
            NewsCategory n = new NewsCategory();
            long category_id = cursor.getLong(cursor.getColumnIndex("category_id"));
            String category_name = cursor.getString(cursor
                    .getColumnIndex("category_name"));
            int sort = cursor.getInt(cursor.getColumnIndex("sort"));
            int subscribe_status = cursor.getInt(cursor.getColumnIndex("subscribe_status"));
            String location_city = cursor.getString(cursor.getColumnIndex("location_city"));
            String pic_url = cursor.getString(cursor.getColumnIndex("pic_url"));
            if (pic_url != null)
                n.setPicUrl(pic_url);
            n.setCategoryId(category_id);
            n.setCategoryName(category_name);
            n.setSort(sort);
            n.setStatus(status);
            n.setSubscribeStatus(subscribe_status);
            n.setCategoryType(categoryType);
            n.setLocationCity(location_city);
            list.add(n);
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    /**
     * 按栏目查找全部，并转化为类型 category->type
     *
     * @param context
     * @param db
     */
    public static ArrayList findAllCatalog(Activity context, SQLiteDatabase db) {
        // Only type 1 rows with status 1, in ascending sort order, are turned into NewsType
        // entries for the catalog.
        Cursor cursor = db.rawQuery("select * from news_category where category_type=1 and status=1 order by sort asc", null);
        ArrayList list = new ArrayList();
        while (cursor.moveToNext()) {
            String category_name = cursor.getString(cursor.getColumnIndex("category_name"));
            // Rows named 要闻 or 图片新闻 are skipped, so the 要闻 channel inserted by
            // insertInitData2newsCategory never appears in this list.
            if ("要闻".equals(category_name) || "图片新闻".equals(category_name)) {
            } else {
                int valid = cursor.getInt(cursor.getColumnIndex("valid"));
                NewsType type = new NewsType();
                type.setName(category_name);
                // Only a stored valid value of exactly 1 gives true; 0 or any other number gives
                // false.
                type.setValid(valid == 1);
                list.add(type);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        Logger.d("NewsCatrgoryDao", "size ===== " + list.size());
        return list;
    }

    /**
     * Returns null when no row has the id; otherwise the loop breaks after the first row. Category
     * type, city and picture are not loaded, so callers needing them must use another finder.
     */
    public static NewsCategory findById(SQLiteDatabase db, long id) {
        NewsCategory news = null;
        Cursor cursor = db.rawQuery(
                "select * from news_category where category_id=?",
                new String[]{String.valueOf(id)});
        while (cursor.moveToNext()) {
            news = new NewsCategory();
            String name = cursor.getString(cursor.getColumnIndex("category_name"));
            int sort = cursor.getInt(cursor.getColumnIndex("sort"));
            int status = cursor.getInt(cursor.getColumnIndex("status"));
            int subscribe_status = cursor.getInt(cursor.getColumnIndex("subscribe_status"));
            news.setCategoryId(id);
            news.setCategoryName(name);
            news.setSort(sort);
            news.setStatus(status);
            news.setSubscribeStatus(subscribe_status);
            break;
        }
        if (cursor != null) {
            cursor.close();
        }
        return news;
    }

    /**
     * Name matching is exact. With no ORDER BY, when several rows share a name, for example across
     * category types, which row comes back first is not fixed; findByNameAndNewsType narrows the
     * match to one type.
     */
    public static NewsCategory findByName(SQLiteDatabase db, String name) {
        NewsCategory news = null;
        Cursor cursor = db.rawQuery(
                "select * from news_category where category_name=?",
                new String[]{name});
        while (cursor.moveToNext()) {
            news = new NewsCategory();
            long category_id = cursor.getLong(cursor.getColumnIndex("category_id"));
            int sort = cursor.getInt(cursor.getColumnIndex("sort"));
            int status = cursor.getInt(cursor.getColumnIndex("status"));
            int subscribe_status = cursor.getInt(cursor.getColumnIndex("subscribe_status"));
            news.setCategoryId(category_id);
            news.setCategoryName(name);
            news.setSort(sort);
            news.setStatus(status);
            news.setSubscribeStatus(subscribe_status);
            break;
        }
        if (cursor != null) {
            cursor.close();
        }
        return news;
    }

    /**
     * Adds category_type to the match and returns the first row or null, filling type and city in
     * addition to what findByName sets.
     */
    public static NewsCategory findByNameAndNewsType(SQLiteDatabase db, String name, int categoryType) {
        NewsCategory news = null;
        Cursor cursor = db.rawQuery(
                "select * from news_category where category_name=? and category_type=?",
                new String[]{name, String.valueOf(categoryType)});
        while (cursor.moveToNext()) {
            news = new NewsCategory();
            long category_id = cursor.getLong(cursor.getColumnIndex("category_id"));
            int sort = cursor.getInt(cursor.getColumnIndex("sort"));
            int status = cursor.getInt(cursor.getColumnIndex("status"));
            int subscribe_status = cursor.getInt(cursor.getColumnIndex("subscribe_status"));
            String location_city = cursor.getString(cursor.getColumnIndex("location_city"));
            news.setCategoryId(category_id);
            news.setCategoryName(name);
            news.setSort(sort);
            news.setStatus(status);
            news.setSubscribeStatus(subscribe_status);
            news.setCategoryType(categoryType);
            news.setLocationCity(location_city);
            break;
        }
        if (cursor != null) {
            cursor.close();
        }
        return news;
    }


    /**
     * 改变sort
     *
     * @param db
     * @param n
     * @param n1
     */
    public static void swapSort(SQLiteDatabase db, NewsCategory n, NewsCategory n1) {
        // The two objects are swapped in memory before the writes, so the caller's instances
        // already show the new order. For example, n at sort 3 and n1 at sort 5 become 5 and 3,
        // and each row is then updated by its own category_id.
        int temp = n.getSort();
        n.setSort(n1.getSort());
        n1.setSort(temp);
        // Binding an Object[] keeps sort and id as numbers instead of strings. The two updates are
        // separate statements, so they commit together only when the caller wraps them in a
        // transaction.
        db.execSQL("update news_category set sort=? where category_id=?",
                new Object[]{n.getSort(), n.getCategoryId()});
        db.execSQL("update news_category set sort=? where category_id=?",
                new Object[]{n1.getSort(), n1.getCategoryId()});
        Logger.i("已交换");
    }

    /**
     * Returns the children of one parent in no fixed order. Every result has its category type
     * forced to 4 and its parent id set from the argument, whatever the row stores.
     */
    public static ArrayList findCategoryByParentId(SQLiteDatabase db, int parent_category_id) {
        Cursor cursor = db.rawQuery(
                "select * from news_category where parent_category_id=?",
                new String[]{String.valueOf(parent_category_id)});
        ArrayList list = new ArrayList();
        while (cursor.moveToNext()) {
            NewsCategoryDTO n = new NewsCategoryDTO();
            long category_id = cursor.getLong(cursor.getColumnIndex("category_id"));
            String category_name = cursor.getString(cursor
                    .getColumnIndex("category_name"));
            int sort = cursor.getInt(cursor.getColumnIndex("sort"));
            int status = cursor.getInt(cursor.getColumnIndex("status"));
            int subscribe_status = cursor.getInt(cursor.getColumnIndex("subscribe_status"));
            String location_city = cursor.getString(cursor.getColumnIndex("location_city"));
            n.setCategoryId(category_id);
            n.setCategoryName(category_name);
            n.setSort(sort);
            n.setStatus(status);
            n.setSubscribeStatus(subscribe_status);
            n.setCategoryType(4);
            n.setLocationCity(location_city);
            n.setParent_category_id(parent_category_id);
            list.add(n);
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }
}
