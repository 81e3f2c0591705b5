/*
 * Mutable holder of an integer id, a date string and a checked flag; the empty constructor leaves
 * them 0, null and false.
 */
package zalvotia.event.user.model;

public class DateDialog {
    public int d_id;
    public String date;
    public boolean isCheck;
    public DateDialog() {
    }
    public DateDialog(int d_id,String date,boolean isCheck) {
        this.d_id=d_id;
        this.date=date;
        this.isCheck=isCheck;
    }
}
