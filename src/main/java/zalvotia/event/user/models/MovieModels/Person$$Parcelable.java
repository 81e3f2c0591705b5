/*
 * Writes a Person into an Android Parcel and rebuilds it, moving four strings and then three lists
 * by reflection: occupations, directors and actors. The static write and read carry one
 * IdentityCollection through the whole graph. They hand it to Movie$$Parcelable for each director
 * entry and to MoviePerson$$Parcelable for each actor entry, so an object met twice in one pass is
 * written once and afterwards referenced by key. writeToParcel and CREATOR each start with an
 * empty collection, and read must consume exactly the sequence write produced, since the parcel
 * carries no field names.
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

public class Person$$Parcelable
    implements Parcelable, ParcelWrapper<Person>
{

    public Person$$Parcelable(Person person)
    {
        this.person = person;
    }

    public int describeContents()
    {
        return 0;
    }

    public Person getParcel()
    {
        return person;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(person, parcel, i, new IdentityCollection());
    }

    public static void write(Person person, Parcel parcel, int i, IdentityCollection identityCollection)
    {
        // getKey gives -1 for a person not yet written in this pass; any other key means a
        // back-reference, so only the key is written.
        int key = identityCollection.getKey(person);
        if(key != -1)
        {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identityCollection.put(person));
        parcel.writeString(InjectionUtil.getField(String.class, Person.class, person, "id"));
        parcel.writeString(InjectionUtil.getField(String.class, Person.class, person, "name"));
        parcel.writeString(InjectionUtil.getField(String.class, Person.class, person, "thumbnailUrl"));
        parcel.writeString(InjectionUtil.getField(String.class, Person.class, person, "description"));
        // Each list is written as its size followed by its elements, or as -1 alone when null. For
        // example, occupations holding two strings writes 2 and then both strings, and an empty
        // list writes only 0.
        if(InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), Person.class, person, "occupations") == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), Person.class, person, "occupations").size());
            // Occupations are plain strings, written inline with no identity keys.
            for(Iterator occupationsIterator = InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), Person.class, person, "occupations").iterator(); occupationsIterator.hasNext(); parcel.writeString((String)occupationsIterator.next()));
        }
        if(InjectionUtil.getField(new InjectionUtil.GenericType<List<Movie>>(), Person.class, person, "directors") == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<Movie>>(), Person.class, person, "directors").size());
            // Each directors entry is a Movie written with the shared collection, so a movie
            // already written earlier in this pass appears only as its key.
            for(Iterator directorsIterator = InjectionUtil.getField(new InjectionUtil.GenericType<List<Movie>>(), Person.class, person, "directors").iterator(); directorsIterator.hasNext(); Movie$$Parcelable.write((Movie)directorsIterator.next(), parcel, i, identityCollection));
        }
        if(InjectionUtil.getField(new InjectionUtil.GenericType<List<MoviePerson>>(), Person.class, person, "actors") == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<MoviePerson>>(), Person.class, person, "actors").size());
            // Actor entries are MoviePerson records, handled the same way as directors.
            for(Iterator actorsIterator = InjectionUtil.getField(new InjectionUtil.GenericType<List<MoviePerson>>(), Person.class, person, "actors").iterator(); actorsIterator.hasNext(); MoviePerson$$Parcelable.write((MoviePerson)actorsIterator.next(), parcel, i, identityCollection));
        }
    }

    public static Person read(Parcel parcel, IdentityCollection identityCollection)
    {
        int identity = parcel.readInt();
        if(identityCollection.containsKey(identity))
        {
            if(identityCollection.isReserved(identity))
            {
                // A reserved key names an object still being built further up this read; returning
                // it would hand out an unfinished instance, so reading stops.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (Person)identityCollection.get(identity);
            }
        }
        // The empty person is registered under a reserved key before its fields are read, so
        // nested records that refer back to it receive this same instance.
        int reservation = identityCollection.reserve();
        Person person = new Person();
        identityCollection.put(reservation, person);
        InjectionUtil.setField(Person.class, person, "id", parcel.readString());
        InjectionUtil.setField(Person.class, person, "name", parcel.readString());
        InjectionUtil.setField(Person.class, person, "thumbnailUrl", parcel.readString());
        InjectionUtil.setField(Person.class, person, "description", parcel.readString());
        List occupations;
        // A negative size restores a null list, zero yields an empty list, and otherwise exactly
        // that many elements are read.
        int occupationsSize = parcel.readInt();
        if(occupationsSize < 0)
        {
            occupations = null;
        } else
        {
            occupations = new ArrayList(occupationsSize);
            for(int occupationsIndex = 0; occupationsIndex < occupationsSize; occupationsIndex++)
            {
                occupations.add(parcel.readString());
            }

        }
        InjectionUtil.setField(Person.class, person, "occupations", occupations);
        List directors;
        int directorsSize = parcel.readInt();
        if(directorsSize < 0)
        {
            directors = null;
        } else
        {
            directors = new ArrayList(directorsSize);
            for(int directorsIndex = 0; directorsIndex < directorsSize; directorsIndex++)
            {
                // Directors are read through Movie$$Parcelable with the shared collection,
                // mirroring write.
                directors.add(Movie$$Parcelable.read(parcel, identityCollection));
            }

        }
        InjectionUtil.setField(Person.class, person, "directors", directors);
        List actors;
        int actorsSize = parcel.readInt();
        if(actorsSize < 0)
        {
            actors = null;
        } else
        {
            actors = new ArrayList(actorsSize);
            for(int actorsIndex = 0; actorsIndex < actorsSize; actorsIndex++)
            {
                actors.add(MoviePerson$$Parcelable.read(parcel, identityCollection));
            }

        }
        InjectionUtil.setField(Person.class, person, "actors", actors);
        // Maps the key taken from the parcel to the finished person so later back-references
        // resolve to it.
        identityCollection.put(identity, person);
        return person;
    }

    public static final Parcelable.Creator<Person$$Parcelable> CREATOR = new Parcelable.Creator<Person$$Parcelable>() {

        public Person$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Person$$Parcelable(Person$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Person$$Parcelable[] newArray(int i)
        {
            return new Person$$Parcelable[i];
        }

    };
    private Person person;

}
