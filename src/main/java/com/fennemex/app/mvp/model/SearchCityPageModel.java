/*
 * Serves the city search page in two ways. It sends a hot-search-content request, with the user ID
 * read from the "LoginStatus" preferences, Gson-serialized, DES-encrypted and dispatched through
 * NetWorks. It also looks up local keyword suggestions in the SQLite "uzai_search_db". The
 * database helper and connection are opened lazily by getKeyWords, kept in fields across calls,
 * and released by closeKeyWordsDB.
 */
package com.fennemex.app.mvp.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.fennemex.app.db.DatabaseUzaiHelper;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.HotSearchContentRequest;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.bean.RequestDTO;
import com.fennemex.app.mvp.model.network.NetWorks;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchCityPageModel {

    /**
     * Created on the first getKeyWords call and reused afterwards.
     */
    private DatabaseUzaiHelper dbHelper = null;
    /**
     * Opened writable once by getKeyWords and closed only by closeKeyWordsDB.
     */
    private SQLiteDatabase db = null;

    /**
     * Unlike the other request methods, there is no connectivity check; a request is always
     * attempted.
     */
    public NetWorksSubscriber loadHotSearchContentListData(final Context context, final OnLoadHotSearchContentListener listener) {
        NetWorksSubscriber subscriber = null;
        SharedPreferences sharedPreferences = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
        HotSearchContentRequest hotSearchContentRequest = new HotSearchContentRequest();
        CommonRequestField commonRequestField = CommonRequestUtil.buildCommonRequestField(context);
        hotSearchContentRequest.setClientSource(commonRequestField.getClientSource());
        hotSearchContentRequest.setPhoneID(commonRequestField.getPhoneID());
        hotSearchContentRequest.setPhoneType(commonRequestField.getPhoneType());
        hotSearchContentRequest.setPhoneVersion(commonRequestField.getPhoneVersion());
        hotSearchContentRequest.setStartCity(commonRequestField.getStartCity());
        // A missing "uzaiId" defaults to "0", so logged-out users are sent as user "0".
        String user = sharedPreferences.getString("uzaiId", "0");
        if (user.equals("0")) {
            hotSearchContentRequest.setUserID("0");
        } else {
            // This rereads the same key; since it already exists here, the "" default is not used
            // and the stored ID is sent.
            user = ("" + sharedPreferences.getString("uzaiId", ""));
            hotSearchContentRequest.setUserID(user);
        }

        Gson gson = new Gson();
        String jsonString = gson.toJson(hotSearchContentRequest);
        LogUtil.i(context, "REQUEST JSONSting =>>" + jsonString);
        // Encryption, request building and dispatch all sit inside one try, so any exception from
        // them goes to listener.onError and null is returned instead of a subscriber.
        try {
            jsonString = DesCipher.desEncrypt(jsonString.getBytes("UTF-8"), "YOUR_KEY");
            //生成请求体
            RequestDTO requestDTO = new RequestDTO();
            requestDTO.setContent(jsonString);
            subscriber = getSubscriber(listener);
            NetWorks.getHotSearchContent(requestDTO, subscriber);
        } catch (Exception e) {
            listener.onError(e);
            subscriber = null;
        }
        return subscriber;
    }

    private NetWorksSubscriber getSubscriber(final OnLoadHotSearchContentListener listener){
        return new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                listener.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onError(e);
            }

            @Override
            public void onNext(ReceiveDTO receiveDTO) {
                super.onNext(receiveDTO);
                listener.onNext(receiveDTO);
            }
        };
    }

    public List<String> getKeyWords(CharSequence s, Context context){
        if (dbHelper == null) {
            // Database name "uzai_search_db", schema version 1.
            dbHelper = new DatabaseUzaiHelper(context, "uzai_search_db", 1);
        }
        if (db == null) {
            db = dbHelper.getWritableDatabase();
        }
        Cursor cursor = null;
        List<String> keyWordList = new ArrayList<>();
        try {
            // The typed text becomes a prefix pattern on three columns, and matches with the
            // highest Num come first. For example, s = "be" gives "be%", so "beijing" in any of
            // KeyWordPre, KeyWordAll or KeyWord matches. A % or _ typed by the user acts as a LIKE
            // wildcard.
            cursor = db.rawQuery("select KeyWord from book where KeyWordPre like ? or KeyWordAll like ? or KeyWord like ? order by Num desc;",new String[]{s + "%", s + "%", s + "%"});
            String keyWord = null;
            while (cursor.moveToNext()) {
                keyWord = cursor.getString(cursor.getColumnIndex("KeyWord"));
                // Because rows arrive ordered by Num, a keyword found through several columns
                // keeps the position of its highest-ranked row.
                if (!keyWordList.contains(keyWord)) {
                    keyWordList.add(keyWord);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return keyWordList;
    }

    /**
     * Closes the connection before its helper.
     */
    public void closeKeyWordsDB() {
        if (db != null) {
            db.close();
        }
        if (dbHelper != null) {
            dbHelper.close();
        }
    }

    /**
     * Callbacks for the hot-search request, forwarded by getSubscriber after NetWorksSubscriber's
     * own handling; SearchFragmentModel also uses this interface.
     */
    public interface  OnLoadHotSearchContentListener{
        void onCompleted();

        void onError(Throwable e);

        void onNext(ReceiveDTO receiveDTO);
    }
}
