/*
 * Holds event search filters in public fields and turns them into a URL query string. Callers set
 * the fields and then call getQuery, which appends each filter that is set as key=value. The first
 * pair starts with ? and the rest are joined with &. resetValue clears most filters between
 * searches.
 */
package zalvotia.event.user.queryUtils;

import java.util.ArrayList;
import java.util.List;

public class EventQuery {
    public String q;
    public String recommended;
    public String location = "none";
    public List<String> category;
    /**
     * A value of -1 marks limit or offset as unset, so getQuery leaves it out of the string.
     */
    public int limit = -1, offset = -1;
    public String sortBy, from, to, price;
    public String ids;


    /**
     * Neither limit, sortBy nor ids is reset here, so they carry over into the next getQuery call.
     */
    public void resetValue() {
        q = "";
        recommended = "";
        location = "none";
        category = new ArrayList<String>();
        from = "";
        to = "";
        price = "";
        offset = -1;

    }

    public String getQuery() {
        String result = "";
        if (recommended != null && recommended.length() > 0) {

        }
        if (q != null && q.length() > 0) {
            // Spaces become %20 and the field itself is overwritten, so a later call sees the
            // already encoded text; e.g. q="rock show" with limit=10 gives
            // "?q=rock%20show&limit=10".
            q = q.replace(" ", "%20");
            result += prefix(result) + "q=" + q;
        }
        if (!location.equals("none") && !location.equals("null") && !location.equals("otherLocation")) {
            result += prefix(result) + "location=" + location;
        } else if (location.equals("otherLocation")) {
            result += prefix(result) + "otherLocation=true";
        }
        if (category != null && category.size() > 0) {
            String categoryTmp = "";

            // Joins the ids with commas and no spaces; ["3","7"] gives "categories=3,7".
            for (String id : category) {
                if (categoryTmp.length() > 0)
                    categoryTmp += "," + id;
                else
                    categoryTmp = id;
            }
            result += prefix(result) + "categories=" + categoryTmp;
        }

        if (from != null && from.length() > 0) {
            result += prefix(result) + "from=" + from;
        }
        if (to != null && to.length() > 0) {
            result += prefix(result) + "to=" + to;
        }

        if (price != null && price.length() > 0) {
            result += prefix(result) + "price=" + price;
        }
        if (limit != -1) {
            result += prefix(result) + "limit=" + limit;
        }
        if (offset != -1) {
            result += prefix(result) + "offset=" + offset;
        }
        if (ids != null && ids.length() > 0) {
            // Spaces are stripped in place, so "1, 2" is sent as "ids=1,2".
            ids = ids.replace(" ", "");
            result += prefix(result) + "ids=" + ids;
        }


        return result;
    }

    /**
     * Returns "?" for the first pair and "&" for every later one.
     */
    private String prefix(String result) {
        return result.length() > 0 ? "&" : "?";
    }
}
