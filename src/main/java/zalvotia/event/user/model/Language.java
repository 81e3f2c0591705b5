/*
 * Language choice held only in memory. It has no Gson names and isn't a Realm object, and isCheck
 * marks the selected entry.
 */
package zalvotia.event.user.model;

public class Language {
    private String id;

    private String code;

    private String name;

    private boolean isCheck;

    /**
     * Every field is set here; the setters exist only to change values later.
     */
    public Language(String id, String code, String name, boolean isCheck) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.isCheck = isCheck;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
