/*
 * Holds the page style config that Gson parses from a UTF-8 JSON asset. init fills it, getConfig
 * returns it, and isInitialized tells whether a bean is held.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.tuya.smart.mistbase.bean.MistConfigBean;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * The template style of the app's pages, read once from a JSON file in the assets.
 */
public final class MistConfigManager {
    private static final MistConfigManager INSTANCE = new MistConfigManager();

    private MistConfigBean config;

    public static MistConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean isInitialized() {
        return config != null;
    }

    public void init(Context context, String assetName) {
        // The reader is closed by try-with-resources; an asset that cannot be opened is only
        // logged, and any earlier config stays in place.
        try (Reader reader = new InputStreamReader(context.getAssets().open(assetName), "UTF-8")) {
            config = new Gson().fromJson(reader, MistConfigBean.class);
        } catch (IOException e) {
            LogUtil.error("MistConfigManager", "style config not readable: " + assetName);
        }
    }

    public MistConfigBean getConfig() {
        return config;
    }
}
