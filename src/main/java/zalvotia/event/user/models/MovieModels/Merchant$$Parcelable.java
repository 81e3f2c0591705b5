/*
 * Carries a Merchant and its list of cinemas through a Parcel with Parceler. write emits an
 * identity key, five strings (id, name, code, iconUrl, description), then the cinema list as a
 * count followed by each Cinema through Cinema$$Parcelable, using the same IdentityCollection.
 * read consumes exactly that sequence, so the two field orders must stay in step. Sharing the
 * collection means a Cinema or Merchant met twice in one parcel is written once and read back as
 * one shared instance. writeToParcel and CREATOR each start a fresh collection.
 */
package zalvotia.event.user.models.MovieModels;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Merchant$$Parcelable
    implements Parcelable, ParcelWrapper<Merchant>
{

    public Merchant$$Parcelable(Merchant merchant)
    {
        this.merchant = merchant;
    }

    public int describeContents()
    {
        return 0;
    }

    public Merchant getParcel()
    {
        return merchant;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(merchant, parcel, i, new IdentityCollection());
    }

    public static void write(Merchant merchant, Parcel parcel, int i, IdentityCollection identityCollection)
    {
        int key = identityCollection.getKey(merchant);
        // -1 means this merchant has not been written with this collection; otherwise its key
        // alone is written.
        if(key != -1)
        {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identityCollection.put(merchant));
        parcel.writeString(InjectionUtil.getField(String.class, Merchant.class, merchant, "id"));
        parcel.writeString(InjectionUtil.getField(String.class, Merchant.class, merchant, "name"));
        parcel.writeString(InjectionUtil.getField(String.class, Merchant.class, merchant, "code"));
        parcel.writeString(InjectionUtil.getField(String.class, Merchant.class, merchant, "iconUrl"));
        parcel.writeString(InjectionUtil.getField(String.class, Merchant.class, merchant, "description"));
        // A null cinema list is written as the count -1, which read turns back into null.
        if(InjectionUtil.getField(new InjectionUtil.GenericType<List<Cinema>>(), Merchant.class, merchant, "cinemas") == null)
        {
            parcel.writeInt(-1);
        } else
        {
            // The count goes first so read knows how many Cinema records follow; for two cinemas
            // the parcel holds 2 and then two Cinema entries, or a key for any cinema already
            // written.
            parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<Cinema>>(), Merchant.class, merchant, "cinemas").size());
            // The loop has an empty body: each cinema is written in the update clause, passing
            // along the shared identity collection.
            for(Iterator cinemasIterator = InjectionUtil.getField(new InjectionUtil.GenericType<List<Cinema>>(), Merchant.class, merchant, "cinemas").iterator(); cinemasIterator.hasNext(); Cinema$$Parcelable.write((Cinema)cinemasIterator.next(), parcel, i, identityCollection));
        }
    }

    public static Merchant read(Parcel parcel, IdentityCollection identityCollection)
    {
        int identity = parcel.readInt();
        if(identityCollection.containsKey(identity))
        {
            if(identityCollection.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (Merchant)identityCollection.get(identity);
            }
        }
        // The merchant is held under a reserved slot while its fields and cinemas are read; if a
        // reserved key is met during that read, the exception above is thrown instead of
        // recursing.
        int reservation = identityCollection.reserve();
        Merchant merchant = new Merchant();
        identityCollection.put(reservation, merchant);
        InjectionUtil.setField(Merchant.class, merchant, "id", parcel.readString());
        InjectionUtil.setField(Merchant.class, merchant, "name", parcel.readString());
        InjectionUtil.setField(Merchant.class, merchant, "code", parcel.readString());
        InjectionUtil.setField(Merchant.class, merchant, "iconUrl", parcel.readString());
        InjectionUtil.setField(Merchant.class, merchant, "description", parcel.readString());
        List cinemas;
        int cinemasSize = parcel.readInt();
        // Any negative count restores null, while 0 gives an empty ArrayList, so null and empty
        // lists each survive the trip unchanged.
        if(cinemasSize < 0)
        {
            cinemas = null;
        } else
        {
            cinemas = new ArrayList(cinemasSize);
            for(int cinemasIndex = 0; cinemasIndex < cinemasSize; cinemasIndex++)
            {
                // Each cinema is read with the same identity collection, so a cinema written
                // earlier as a key resolves to the instance already built.
                cinemas.add(Cinema$$Parcelable.read(parcel, identityCollection));
            }

        }
        InjectionUtil.setField(Merchant.class, merchant, "cinemas", cinemas);
        // Stored under the stream key only after the cinema list is set, so back-references see a
        // complete merchant.
        identityCollection.put(identity, merchant);
        return merchant;
    }

    public static final Parcelable.Creator<Merchant$$Parcelable> CREATOR = new Parcelable.Creator<Merchant$$Parcelable>() {

        public Merchant$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Merchant$$Parcelable(Merchant$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Merchant$$Parcelable[] newArray(int i)
        {
            return new Merchant$$Parcelable[i];
        }

    };
    /**
     * The wrapped Merchant, set in the constructor and returned by getParcel.
     */
    private Merchant merchant;

}
