package zalvotia.event.user.realmdata;

import android.content.Context;
import android.util.Log;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.Date;

import zalvotia.event.user.model.PushModel;
import zalvotia.event.user.utils.GeneralMethods;
import zalvotia.event.user.utils.ISO8601;

public class RealmPush {
    public static void deletePushModel(Context context) {
        RealmConfiguration config = new RealmConfiguration.Builder(context).deleteRealmIfMigrationNeeded().build();
        Realm realm = Realm.getInstance(config);
        RealmQuery<PushModel> query = realm.where(PushModel.class);
        // Remove pushes older than one month
        query.lessThan("pushDate", ISO8601.addMonth(new Date(), -1));
        RealmResults<PushModel> result = query.findAll();
        try {
            realm.beginTransaction();
            result.clear();
        } catch (Exception e) {
            Log.e("exec", "" + e.getMessage());
        }
        realm.commitTransaction();
    }

    public static void createPushModel(Context context, PushModel pushModel) {
        RealmConfiguration config = new RealmConfiguration.Builder(context).deleteRealmIfMigrationNeeded().build();
        Realm realm = Realm.getInstance(config);
        realm.beginTransaction();
        try {
            realm.copyToRealmOrUpdate(pushModel);
        } catch (Exception e) {
            Log.e("exec", "" + e.getMessage());
        }

        realm.commitTransaction();
    }

    public static void markAsRead(Context context, int id) {
        RealmConfiguration config = new RealmConfiguration.Builder(context).deleteRealmIfMigrationNeeded().build();
        Realm realm = Realm.getInstance(config);
        RealmQuery<PushModel> query = realm.where(PushModel.class);
        query.equalTo("id", id);
        RealmResults<PushModel> result = query.findAll();
        realm.beginTransaction();
        try {
            for (int i = 0; i < result.size(); i++) {
                result.get(i).setMarkAsRead(true);
                realm.copyToRealmOrUpdate(result.get(i));
            }
        } catch (Exception e) {
            Log.e("exec", e.getMessage());
        }
        realm.commitTransaction();
    }

    public static void markAllAsRead(Context context) {
        RealmConfiguration config = new RealmConfiguration.Builder(context).deleteRealmIfMigrationNeeded().build();
        Realm realm = Realm.getInstance(config);
        RealmQuery<PushModel> query = realm.where(PushModel.class);
        query.equalTo("markAsRead", false);
        RealmResults<PushModel> result = query.findAll();
        realm.beginTransaction();
        try {
            for (int i = 0; i < result.size(); i++) {
                result.get(i).setMarkAsRead(true);
                realm.copyToRealmOrUpdate(result.get(i));
            }
        } catch (Exception e) {
            Log.e("exec", e.getMessage());
        }
        realm.commitTransaction();
    }

    public static int countUnread(Context context) {
        int siteId = GeneralMethods.getIntSharedPreference(context, "siteId");
        RealmConfiguration config = new RealmConfiguration.Builder(context).deleteRealmIfMigrationNeeded().build();
        Realm realm = Realm.getInstance(config);
        RealmQuery<PushModel> query = realm.where(PushModel.class);
        query.equalTo("markAsRead", false);
        query.equalTo("siteId", siteId);
        RealmResults<PushModel> result = query.findAll();
        return result.size();
    }
}
