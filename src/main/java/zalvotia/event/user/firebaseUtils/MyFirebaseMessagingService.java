/*
 * Receives Firebase data messages and turns each one into a stored push record and, when allowed,
 * a system notification. The JSON under the "message" key is parsed into a PushModel. A
 * notification is posted only if the user's "notification" preference is on and the push's site
 * matches the stored site; the push is stored through RealmPush and an analytics event is logged
 * whether or not it was shown. Display goes through sendNotificationBig, which picks a big-text or
 * big-picture notification depending on the small image URL and its download. Tapping either kind
 * opens HubParseTKBActivity with the raw JSON in the "push" extra.
 */
package zalvotia.event.user.firebaseUtils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;
import android.util.Log;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.Date;
import java.util.Map;

import zalvotia.event.user.HubParseTKBActivity;
import zalvotia.event.user.R;
import zalvotia.event.user.model.PushModel;
import zalvotia.event.user.realmdata.RealmPush;
import zalvotia.event.user.utils.ConstantUtils;
import zalvotia.event.user.utils.GeneralMethods;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Used as the notification id by both posting methods, so each new push replaces the one on
     * screen; sendNotification also uses it as its PendingIntent request code.
     */
    private static final int codeIntent = 1001;
    public String TAG = MyFirebaseMessagingService.class.getSimpleName();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        // If the key is absent, pushJson is null and Gson returns a null model. Its first use then
        // throws into the catch below, so nothing is shown or stored.
        String pushJson = data.get("message");
        try {
            Gson gsonWithoutExpose = GeneralMethods.getGson();
            PushModel pushModel = gsonWithoutExpose.fromJson(pushJson, PushModel.class);
            // Preference
            SharedPreferences sharedPref = this.getSharedPreferences(this.getString(R.string.preferences_key), Context.MODE_PRIVATE);
            // Defaults to true, so notifications are shown until the user turns the preference
            // off.
            boolean allow = sharedPref.getBoolean("notification", true);
            if (allow) {
                int siteId = GeneralMethods.getIntSharedPreference(this, "siteId");
                if (siteId == -2) siteId = ConstantUtils.VIETNAM; // no site chosen yet: the default site, as RealmLocation
                // Example: with no stored site, siteId becomes ConstantUtils.VIETNAM. A push for
                // any other site skips the notification but still reaches the storage step below.
                if (pushModel.getSiteId() == siteId) {
                    // send notification
                    sendNotificationBig(this, pushModel, pushJson);
                }
            }

            // The push date is the device's receive time. It is set after the notification
            // decision and before the model is stored.
            pushModel.setPushDate(new Date());
            RealmPush.createPushModel(this, pushModel);

            Bundle bundle = new Bundle();
            // The numeric id is turned into a string by concatenation to fill the "item_id"
            // parameter.
            bundle.putString("item_id", "" + pushModel.getId());
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(MyFirebaseMessagingService.this);
            firebaseAnalytics.logEvent("TKBNotification_Receive", bundle);

        } catch (Exception e) {
            // Any failure in parsing, preference reading, storage or analytics is only logged; the
            // message is otherwise dropped.
            Log.e(TAG, e.getMessage());
        }
    }


    /**
     * An empty small image URL posts the text notification at once. Otherwise the image is loaded
     * asynchronously, and the parameters are final because the listener uses them later. A
     * completed load posts the picture notification; a failed or cancelled load falls back to the
     * text notification.
     */
    public static void sendNotificationBig(final Context ctx, final PushModel pushModel, final String pushJson) {
        if (pushModel.getSmallImageUrl().isEmpty()) {
            sendNotification(ctx, pushModel, R.drawable.icon, pushJson);
        } else {
            ImageLoader.getInstance().loadImage(pushModel.getSmallImageUrl(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    sendNotification(ctx, pushModel, R.drawable.status_bar_2, pushJson);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    sendNotificationBigWithImage(ctx, pushModel, loadedImage, pushJson);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    sendNotification(ctx, pushModel, R.drawable.status_bar_2, pushJson);
                }
            });
        }
    }

    /**
     * Builds a big-text notification whose title is the push title and whose text is the short
     * notification, both collapsed and expanded. FLAG_UPDATE_CURRENT with the fixed request code
     * makes a later push overwrite the "push" extra of the existing pending intent.
     */
    public static void sendNotification(Context ctx, PushModel pushModel, int largeIcon, String pushJson) {
        Intent notificationIntent = new Intent(ctx.getApplicationContext(), HubParseTKBActivity.class);
        notificationIntent.putExtra("push", pushJson);

        PendingIntent notificationPendingIntent = PendingIntent.getActivity(ctx.getApplicationContext(), codeIntent,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle()
                .setBigContentTitle(pushModel.getTitle())
                .bigText(pushModel.getShortNotification());
        // Create Notification Builder
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(ctx);

        // Set Notification SmallIcon
        notificationBuilder
                .setSmallIcon(getNotificationIcon())
                .setContentTitle(pushModel.getTitle())
                .setContentText(pushModel.getShortNotification())
                .setContentIntent(notificationPendingIntent);
        notificationBuilder.setStyle(bigStyle);
        // Dismiss Notification
        notificationBuilder.setAutoCancel(true);
        // Accent colour used by both notification kinds.
        notificationBuilder.setColor(Color.parseColor("#a1c639"));

        // Get Notification Manager
        NotificationManager mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // Post a notification
        mNotificationManager.notify(codeIntent, notificationBuilder.build());
    }


    /**
     * The collapsed view shows the short description; the expanded view shows the image, with the
     * short notification as its summary. The pending intent comes from a TaskStackBuilder with
     * request code 0, unlike the 1001 used in sendNotification. FLAG_UPDATE_CURRENT lets repeat
     * pushes on this path replace the "push" extra.
     */
    public static void sendNotificationBigWithImage(final Context ctx, final PushModel pushInfo, final Bitmap img,
                                                    final String pushJson) {
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(ctx)
                        .setAutoCancel(true)
                        .setContentTitle(pushInfo.getTitle())
                        .setSmallIcon(getNotificationIcon())
                        .setContentText(pushInfo.getShortDescription());
        mBuilder.setColor(Color.parseColor("#a1c639"));
        NotificationCompat.BigPictureStyle bigPicStyle = new NotificationCompat.BigPictureStyle();
        bigPicStyle.bigPicture(img);
        bigPicStyle.setBigContentTitle(pushInfo.getTitle());
        bigPicStyle.setSummaryText(pushInfo.getShortNotification());
        mBuilder.setStyle(bigPicStyle);
        // Creates an explicit intent for an Activity in your app
        Intent resultIntent = new Intent(ctx, HubParseTKBActivity.class);
        resultIntent.putExtra("push", pushJson);
        // The stack builder object will contain an artificial back stack for the started Activity.
        // This ensures that navigating backward from the Activity leads out of your app to the Home screen.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(ctx);
        // Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntent(resultIntent);
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
        mBuilder.setContentIntent(resultPendingIntent);
        mBuilder.setAutoCancel(true);
        NotificationManager mNotificationManager =
                (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(codeIntent, mBuilder.build());
    }

    /**
     * From API 21 (Lollipop) the status_bar_2 drawable is the small icon; older versions use the
     * full app icon.
     */
    private static int getNotificationIcon() {
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.status_bar_2 : R.drawable.icon;
    }
}
