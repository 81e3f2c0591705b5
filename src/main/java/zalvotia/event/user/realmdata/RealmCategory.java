/*
 * Stores and reads the cached Category list in a local Realm database. Each method opens Realm
 * with the same configuration, which deletes the database when its schema needs a migration.
 * clearAllCategory empties the table, createCategory copies a web service response in, and
 * getCategoryResult returns all rows.
 */
package zalvotia.event.user.realmdata;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import zalvotia.event.user.model.Category;
import zalvotia.event.user.modelWebserviceResponse.CategoryResponse;

public class RealmCategory {
    public static void clearAllCategory(Context context) {
        RealmConfiguration config = new RealmConfiguration.Builder(context).deleteRealmIfMigrationNeeded().build();
        Realm realm = Realm.getInstance(config);
        RealmQuery<Category> query = realm.where(Category.class);
        RealmResults<Category> result = query.findAll();
        // The delete must run inside a write transaction, which Realm requires for any change.
        realm.beginTransaction();
        result.clear();
        realm.commitTransaction();
    }

    public static void createCategory(Context context, CategoryResponse categoryResponse) {
        RealmConfiguration config = new RealmConfiguration.Builder(context).deleteRealmIfMigrationNeeded().build();
        Realm realm = Realm.getInstance(config);
        realm.beginTransaction();
        // All copies share one transaction, so they are committed together at commitTransaction.
        for (Category cat : categoryResponse.lstCategory) {
            realm.copyToRealm(cat);
        }
        realm.commitTransaction();
    }

    public static RealmResults<Category> getCategoryResult(Context context) {
        RealmConfiguration config = new RealmConfiguration.Builder(context).deleteRealmIfMigrationNeeded().build();
        Realm realm = Realm.getInstance(config);
        RealmQuery<Category> query = realm.where(Category.class);
        // The results are live Realm objects tied to this Realm instance, not a detached copy.
        RealmResults<Category> result = query.findAll();
        return result;
    }
}
