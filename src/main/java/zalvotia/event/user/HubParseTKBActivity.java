package zalvotia.event.user;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;

import zalvotia.event.user.model.PushModel;
import zalvotia.event.user.webservice.BaseHubParseActivity;

/**
 * Opened by tapping a push notification: reads the push ("push" extra, its JSON) and goes where its action says.
 */
public class HubParseTKBActivity extends BaseHubParseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        canFinished = true;
        String pushJson = getIntent().getStringExtra("push");
        PushModel pushModel = null;
        if (!TextUtils.isEmpty(pushJson)) {
            try {
                pushModel = new Gson().fromJson(pushJson, PushModel.class);
            } catch (RuntimeException ignored) {
                // not a push of this app
            }
        }
        if (pushModel == null) {
            finish();
            return;
        }
        actionHandle(pushModel);
    }
}
