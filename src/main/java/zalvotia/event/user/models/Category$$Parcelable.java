/*
 * Moves a Category through an Android Parcel using Parceler's identity-key scheme. write records
 * each instance in an IdentityCollection and, when it meets an instance again, writes only its
 * key. read does the reverse and returns the instance it has already built for a known key.
 * InjectionUtil reads and sets fields by their string names, so the six values must be written and
 * read in the same order, and the names must match the fields in Category.
 */
package zalvotia.event.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Category$$Parcelable implements Parcelable, ParcelWrapper<Category>{

    private Category category$$0;

    public Category$$Parcelable(Category category$$0) { this.category$$0 = category$$0; }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(category$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Category category, Parcel parcel$$0, int flags, IdentityCollection identity$$0)
    {
        // getKey gives -1 for an instance this collection has not seen. Example: if one Category
        // is written twice with the same collection, the first write puts out its key plus six
        // fields, and the second puts out only the key.
        int identityKey = identity$$0 .getKey(category);
        if(identityKey != -1) {
            parcel$$0.writeInt(identityKey);
        } else {
            identityKey = identity$$0 .put(category);
            parcel$$0.writeInt(identityKey);
            parcel$$0.writeString((String)InjectionUtil.getField(java.lang.String.class,Category.class, category, "name"));
            parcel$$0.writeString((String)InjectionUtil.getField(java.lang.String.class,Category.class, category, "id"));
            parcel$$0.writeString((String)InjectionUtil.getField(java.lang.String.class,Category.class, category, "imageCategory"));
            // The boolean is written as an int, 1 for true and 0 for false. read turns only 1 back
            // into true.
            parcel$$0.writeInt(((Boolean)InjectionUtil.getField(boolean.class,Category.class, category, "isChoose")).booleanValue() ? 1 : 0);
            parcel$$0.writeString((String)InjectionUtil.getField(java.lang.String.class,Category.class, category, "url"));
            parcel$$0.writeString((String)InjectionUtil.getField(java.lang.String.class,Category.class, category, "slug"));
        }
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public Category getParcel() { return category$$0; }

    public static final Parcelable.Creator<Category$$Parcelable> CREATOR = new Parcelable.Creator<Category$$Parcelable>() {
        @Override 	public Category$$Parcelable createFromParcel(android.os.Parcel parcel$$0) { return new Category$$Parcelable(read(parcel$$0, new IdentityCollection())); }
        @Override 	public Category$$Parcelable[] newArray(int size) { return new Category$$Parcelable[size]; }
    };

    public static Category read(Parcel parcel$$0, IdentityCollection identity$$0)
    {
        int identity = parcel$$0.readInt();
        // A known key that is still reserved points to an instance being built higher up in this
        // same read. A complete object cannot be returned for it.
        if(identity$$0.containsKey(identity))
        {
            if(identity$$0.isReserved(identity)) {throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");}
            return (Category)identity$$0.get(identity);
        } else
        {
            // The new instance is stored under a freshly reserved key before its fields are read.
            // Once it is filled, it is stored again under the key read from the parcel.
            int key = identity$$0.reserve();
            Category category;
            category = new Category();
            identity$$0.put(key, category);
            InjectionUtil.setField(Category.class, category, "name", (String)parcel$$0.readString());
            InjectionUtil.setField(Category.class, category, "id", (String)parcel$$0.readString());
            InjectionUtil.setField(Category.class, category, "imageCategory", (String)parcel$$0.readString());
            InjectionUtil.setField(Category.class, category, "isChoose", parcel$$0.readInt()==1);
            InjectionUtil.setField(Category.class, category, "url", (String)parcel$$0.readString());
            InjectionUtil.setField(Category.class, category, "slug", (String)parcel$$0.readString());
            identity$$0.put(identity, category);
            return category;
        }
    }
}
