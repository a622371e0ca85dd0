package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/**
 * A route request: the target, its parameters and a request code. "scheme://target?k=v" and
 * "target?k=v" both name the target; query parameters become string extras; a web address goes to
 * the "tuyaweb" page with the address under "Uri".
 */
public class UrlBuilder {
    final Context context;
    final String target;
    final Bundle params = new Bundle();
    int requestCode = -1;

    public UrlBuilder(Context context, String url) {
        this.context = context;
        Uri uri = Uri.parse(url);
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            target = "tuyaweb";
            params.putString("Uri", url);
            return;
        }
        String path = url.contains("://") ? url.substring(url.indexOf("://") + 3) : url;
        int query = path.indexOf('?');
        target = query < 0 ? path : path.substring(0, query);
        if (query >= 0) {
            Uri parsed = Uri.parse("x://x" + path.substring(query));
            for (String key : parsed.getQueryParameterNames()) {
                params.putString(key, parsed.getQueryParameter(key));
            }
        }
    }

    public UrlBuilder putString(String key, String value) {
        params.putString(key, value);
        return this;
    }

    public UrlBuilder putExtras(Bundle extras) {
        if (extras != null) {
            params.putAll(extras);
        }
        return this;
    }

    public UrlBuilder setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }
}
