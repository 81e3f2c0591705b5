/*
 * Caches Location rows in a local Realm database and queries them. Each method opens Realm with a
 * configuration that deletes the database when a schema migration is needed. clearAllLocation and
 * createLocations replace the stored rows from a web service response. The getters return live
 * results: all rows, rows for the current site read from shared preferences, or rows matching a
 * slug.
 */
package zalvotia.event.user.realmdata;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import zalvotia.event.user.model.Location;
import zalvotia.event.user.modelWebserviceResponse.LocationResponse;
import zalvotia.event.user.utils.ConstantUtils;
import zalvotia.event.user.utils.GeneralMethods;

public class RealmLocation {
    public static void clearAllLocation(Context context) {
        RealmConfiguration config = new RealmConfiguration.Builder(context).deleteRealmIfMigrationNeeded().build();
        Realm realm = Realm.getInstance(config);
        RealmQuery<Location> query = realm.where(Location.class);
        RealmResults<Location> result = query.findAll();
        // Realm only allows deletes inside a write transaction.
        realm.beginTransaction();
        result.clear();
        realm.commitTransaction();
    }

    public static void createLocations(Context context, LocationResponse locationResponse) {
        RealmConfiguration config = new RealmConfiguration.Builder(context).deleteRealmIfMigrationNeeded().build();
        Realm realm = Realm.getInstance(config);
        realm.beginTransaction();
        // Every location is copied within a single transaction and committed together.
        for (Location lo : locationResponse.lstLocation) {
            realm.copyToRealm(lo);
        }
        realm.commitTransaction();
    }

    public static RealmResults<Location> getLocationResult(Context context) {
        int siteId = GeneralMethods.getIntSharedPreference(context, "siteId");
        RealmConfiguration config = new RealmConfiguration.Builder(context).deleteRealmIfMigrationNeeded().build();
        Realm realm = Realm.getInstance(config);
        RealmQuery<Location> query = realm.where(Location.class);
        // No site stored yet: fall back to the default site
        if (siteId == -2) {
            // This call filters with site 1, while the saved preference is ConstantUtils.VIETNAM,
            // which later calls read instead of -2.
            siteId = 1;
            GeneralMethods.saveIntSharedPreference(context, "siteId", ConstantUtils.VIETNAM);
        }
        // Only locations whose siteId matches the stored or fallback site are returned.
        query.equalTo("siteId", siteId);
        RealmResults<Location> result = query.findAll();
        return result;
    }

    public static RealmResults<Location> getAllLocationResult(Context context) {
        RealmConfiguration config = new RealmConfiguration.Builder(context).deleteRealmIfMigrationNeeded().build();
        Realm realm = Realm.getInstance(config);
        RealmQuery<Location> query = realm.where(Location.class);
        // Returns locations for every site, with no siteId filter.
        RealmResults<Location> result = query.findAll();
        return result;
    }


    public static RealmResults<Location> getLocationResultBySlug(Context context, String slug) {
        RealmConfiguration config = new RealmConfiguration.Builder(context).deleteRealmIfMigrationNeeded().build();
        Realm realm = Realm.getInstance(config);
        // The match is on slug alone, so the result may hold several rows or be empty.
        RealmResults<Location> result = realm.where(Location.class).equalTo("slug", slug).findAll();
        return result;
    }
}
