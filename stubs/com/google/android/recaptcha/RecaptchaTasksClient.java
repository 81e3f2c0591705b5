// Stand-in for reCAPTCHA Enterprise (not served; Google's servers can't be reached): gives a token for an action.
package com.google.android.recaptcha;

import com.google.android.gms.tasks.Task;

public interface RecaptchaTasksClient {
    Task<String> executeTask(RecaptchaAction action, long timeout);
}
