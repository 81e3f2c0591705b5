/*
 * Notice model whose read state is stored as the int read, 1 or 0, and exposed as a boolean
 * through isRead and setRead.
 */
package zalvotia.event.user.models;

import androidx.annotation.IntDef;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class Notice {
    @SerializedName("id_notice")
    private int idNotice;
    private int kind;
    private int icon;
    private int read;
    private String date;
    private String title;
    private String desc;

    public boolean isRead() {
        // Only exactly 1 counts as read; any other stored value, such as 2, reports unread.
        return read == TypeReadNotice.TYPE_READ;
    }

    public void setRead(boolean isRead) {
        read = isRead ? TypeReadNotice.TYPE_READ : TypeReadNotice.TYPE_UN_READ;
    }

    /**
     * Limits annotated ints to these two values for lint checks.
     */
    @IntDef({TypeReadNotice.TYPE_READ, TypeReadNotice.TYPE_UN_READ})
    public @interface TypeReadNotice {
        int TYPE_READ = 1;
        int TYPE_UN_READ = 0;
    }
}
