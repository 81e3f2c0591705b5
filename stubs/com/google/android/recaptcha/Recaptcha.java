// Stand-in for reCAPTCHA Enterprise (not served; Google's servers can't be reached): the client is made at once;
// its tokens are made on this device (URL-safe Base64 of site key, action, time and a random part), so only a
// backend that accepts locally made tokens (the stand-in server) takes them.
package com.google.android.recaptcha;

import android.app.Application;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.Charset;
import java.security.SecureRandom;

public final class Recaptcha {
    private Recaptcha() {
    }

    public static Task<RecaptchaTasksClient> getTasksClient(Application application, String siteKey, long timeout) {
        return Tasks.<RecaptchaTasksClient>forResult(new LocalClient(siteKey));
    }

    private static final class LocalClient implements RecaptchaTasksClient {
        private final String siteKey;
        private final SecureRandom random = new SecureRandom();

        LocalClient(String siteKey) {
            this.siteKey = siteKey;
        }

        @Override
        public Task<String> executeTask(RecaptchaAction action, long timeout) {
            byte[] nonce = new byte[16];
            random.nextBytes(nonce);
            String content = siteKey + "|" + action.getAction() + "|" + System.currentTimeMillis() + "|"
                    + Base64.encodeToString(nonce, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            return Tasks.forResult(Base64.encodeToString(content.getBytes(Charset.forName("UTF-8")),
                    Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
        }
    }
}
