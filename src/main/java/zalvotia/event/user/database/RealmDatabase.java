package zalvotia.event.user.database;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * The app's local database (the offline copies of tickets and vouchers): set up once when the app starts, so that
 * {@link Realm#getDefaultInstance()} opens it.
 */
public final class RealmDatabase {

    private RealmDatabase() {
    }

    public static void setup(Context context) {
        RealmConfiguration configuration = new RealmConfiguration.Builder(context)
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(configuration);
    }
}
