package com.telbenex.launcher.theme.base.result.cache;

import com.elvotec.elvotec.u2c9u2071;
import com.telbenex.launcher.cmbase.utils.PolicyUtils;
import com.telbenex.launcher.theme.base.result.ThemeItem;
import com.telbenex.launcher.theme.base.result.volley.request.ThemeListRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The theme server's lists and details. Key "DATA_HOT" is the theme list and key "" the themes
 * recommended for this package; a response is {"themes":[{"id","name","cover","download",
 * "package"}, ...]}, and a detail is the same with one theme.
 */
public class ResultCache extends BaseDataManager {

    private static final String KEY_HOT = "DATA_HOT";
    private static final String KEY_RECOMMEND = "";

    private static final String REQUEST_TAG = "ResultCache";

    private static ResultCache instance;

    public static synchronized ResultCache getInstance() {
        if (instance == null) {
            instance = new ResultCache();
            instance.initRequestQueueWithCache(PolicyUtils.getContext(), null);
        }
        return instance;
    }

    /**
     * Asks for one theme's detail; the callback gets a DataHolder holding that theme.
     */
    public void load(String themeId, DataCallback callback) {
        ThemeListRequest request = new ThemeListRequest(ThemeListRequest.DETAIL_PATH);
        request.setThemeId(themeId);
        fetchData(request.getUrl(), callback);
    }

    @Override
    public DataHolder createDataHolder() {
        return new DataHolder();
    }

    @Override
    protected DataHolder parseResponse(String key, String url, JSONObject obj) throws JSONException {
        JSONArray themes = obj.getJSONArray("themes");
        DataHolder holder = createDataHolder();
        for (int i = 0; i < themes.length(); i++) {
            JSONObject theme = themes.getJSONObject(i);
            holder.getItems().add(new ThemeItem(theme.getString("id"), theme.getString("name"),
                    theme.getString("cover"), theme.getString("download"), theme.getString("package")));
        }
        return holder;
    }

    @Override
    protected String getRequestTag() {
        return REQUEST_TAG;
    }

    /**
     * Page 1 starts at offset 0; a later page starts after the items already held for the key.
     */
    @Override
    protected String buildUrl(String key, LoadType loadingType, int pageId, JSONObject obj) {
        DataHolder holder = pageId > 1 ? (DataHolder) cachedResults.get(key) : null;
        String offset = String.valueOf(holder == null ? 0 : holder.getItems().size());
        ThemeListRequest request;
        if (KEY_HOT.equals(key)) {
            request = new ThemeListRequest(ThemeListRequest.TLIST_PATH);
            request.setupFirstPage(ThemeListRequest.CODE_100, offset);
        } else if (KEY_RECOMMEND.equals(key)) {
            request = new ThemeListRequest(ThemeListRequest.RECOMMEND_PATH);
            request.setupPackagePage(ThemeListRequest.CODE_101, offset);
        } else {
            return null;
        }
        return request.getUrl();
    }

    @Override
    public void handleResult(u2c9u2071 response) {
        // Nothing hands this manager such a response: its lists arrive through loadData.
    }
}
