/*
 * Caches the user's ticket orders in Realm and picks out upcoming ones by showing start time.
 * deleteOrder and createOrderTicket replace the stored rows from a web service response.
 * getOrderTicket copies all rows into a plain list, and both selectors build on it.
 * getListOrderNearestEvent returns the earliest showing more than 16 minutes away plus others
 * starting within 15 minutes after it. lstOrderTicketInDay returns one order per event inside a
 * half-day window chosen by the current hour.
 */
package zalvotia.event.user.realmdata;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import zalvotia.event.user.model.OrderTicket;
import zalvotia.event.user.modelWebserviceResponse.OrdersResponse;
import zalvotia.event.user.utils.ISO8601;

public class RealmOrder {
    public static void deleteOrder(Context context) {
        RealmConfiguration config = new RealmConfiguration.Builder(context).deleteRealmIfMigrationNeeded().build();
        Realm realm = Realm.getInstance(config);
        RealmQuery<OrderTicket> query = realm.where(OrderTicket.class);
        RealmResults<OrderTicket> result = query.findAll();
        realm.beginTransaction();
        result.clear();
        realm.commitTransaction();
    }

    public static void createOrderTicket(Context context, OrdersResponse ordersResponse) {
        RealmConfiguration config = new RealmConfiguration.Builder(context).deleteRealmIfMigrationNeeded().build();
        Realm realm = Realm.getInstance(config);
        realm.beginTransaction();
        for (OrderTicket ord : ordersResponse.getLstETicket()) {
            try {
                // A failed copy is swallowed, so the remaining orders are still stored and
                // committed in the same transaction.
                realm.copyToRealm(ord);
            } catch (Exception e) {

            }

        }
        realm.commitTransaction();
    }

    public static OrderTicket getOrderTicketById(Context context, int oId) {
        RealmConfiguration config = new RealmConfiguration.Builder(context).deleteRealmIfMigrationNeeded().build();
        Realm realm = Realm.getInstance(config);
        RealmQuery<OrderTicket> query = realm.where(OrderTicket.class);
        query.equalTo("oid", oId);
        // Returns the first order whose oid equals oId.
        OrderTicket result = query.findFirst();
        return result;
    }

    public static List<OrderTicket> getOrderTicket(Context context) {
        RealmConfiguration config = new RealmConfiguration.Builder(context).deleteRealmIfMigrationNeeded().build();
        Realm realm = Realm.getInstance(config);
        RealmQuery<OrderTicket> query = realm.where(OrderTicket.class);
        RealmResults<OrderTicket> result = query.findAll();
        List<OrderTicket> orderTickets;
        if (result != null && result.size() > 0) {
            // Always returns a list, empty when nothing is stored, so callers can check size
            // without a null test.
            orderTickets = new ArrayList<>(result);
        } else {
            orderTickets = new ArrayList<>();
        }
        return orderTickets;
    }

    public static List<OrderTicket> getListOrderNearestEvent(Context context) {
        List<OrderTicket> orderTickets = getOrderTicket(context);
        List<OrderTicket> orderTicketsSort = new ArrayList<>();
        List<OrderTicket> orderTicketsNearest = new ArrayList<>();
        if (orderTickets.size() > 0) {
            Calendar calNow = Calendar.getInstance();
            // Only showings starting more than 16 minutes from now are candidates.
            calNow.add(Calendar.MINUTE, 16);
            Calendar calendarTmp = null;
            OrderTicket orderTicketTmp = null;
            for (OrderTicket ot : orderTickets) {
                try {
                    // Appending +00:00 makes the stored start time parse as UTC; an order whose
                    // time fails to parse is skipped.
                    Calendar startCal = ISO8601.toCalendar(ot.getShowing().getStartTime() + "+00:00");
                    if (startCal.after(calNow)) {
                        if (calendarTmp == null) {
                            calendarTmp = startCal;
                            orderTicketTmp = ot;
                        } else if (startCal.before(calendarTmp)) {
                            calendarTmp = startCal;
                            orderTicketTmp = ot;
                        }
                        // Collects every future candidate, in stored order rather than sorted.
                        orderTicketsSort.add(ot);
                    }
                } catch (Exception e) {

                }

            }
            if (orderTicketTmp != null) {
                // Collect the other orders starting within 15 minutes of the earliest one
                Calendar toCalendar = (Calendar) calendarTmp.clone();
                toCalendar.add(Calendar.MINUTE, 15);
                orderTicketsNearest.add(orderTicketTmp);
                for (OrderTicket ot : orderTicketsSort) {
                    try {
                        Calendar startCal = ISO8601.toCalendar(ot.getShowing().getStartTime() + "+00:00");
                        // Example: earliest at 18:00 gives a window of 18:00 to 18:15, so an order
                        // at 18:10 is added and one at 18:20 is not; the earliest itself is
                        // excluded by oid, having been added already.
                        if (ot.getOid() != orderTicketTmp.getOid() && startCal.getTimeInMillis() >= calendarTmp.getTimeInMillis() && startCal.getTimeInMillis() <= toCalendar.getTimeInMillis()) {
                            orderTicketsNearest.add(ot);
                        }
                    } catch (Exception e) {

                    }

                }
            }
        }
        return orderTicketsNearest;
    }

    public static List<OrderTicket> lstOrderTicketInDay(Context context) {
        // Hours of the day that pick which half-day window is searched.
        int FIRST_TIME = 10, SECOND_TIME = 20;
        List<OrderTicket> orderTickets = getOrderTicket(context);
        List<OrderTicket> orderTicketsSort = new ArrayList<>();
        if (orderTickets.size() > 0) {
            int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            Calendar fromCalendar = Calendar.getInstance();
            Calendar toCalendar = Calendar.getInstance();
            // From 10:00 to 19:59 the window is 12:00 today to midnight. Otherwise it runs from
            // the coming midnight to noon tomorrow, because the lenient Calendar rolls hour 24
            // into the next day. Minutes and seconds keep their current values.
            if (currentHour >= FIRST_TIME && currentHour < SECOND_TIME) {
                fromCalendar.set(Calendar.HOUR_OF_DAY, 12);
                toCalendar.set(Calendar.HOUR_OF_DAY, 24);
            } else {
                fromCalendar.set(Calendar.HOUR_OF_DAY, 24);
                toCalendar.set(Calendar.HOUR_OF_DAY, 12);
                toCalendar.add(Calendar.DATE, 1);
            }
            for (OrderTicket ot : orderTickets) {
                try {
                    Calendar startCal = ISO8601.toCalendar(ot.getShowing().getStartTime() + "+00:00");
                    // Both bounds are exclusive.
                    if (startCal.before(toCalendar) && startCal.after(fromCalendar)) {
                        // Keep only one order per event
                        int size = orderTicketsSort.size();
                        boolean isExist = false;
                        // A linear scan over the kept orders, so only the first order seen for
                        // each event id is added.
                        for (int i = 0; i < size; i++) {
                            if (orderTicketsSort.get(i).getEvent().getE_id() == ot.getEvent().getE_id()) {
                                isExist = true;
                                break;
                            }
                        }
                        if (!isExist)
                            orderTicketsSort.add(ot);
                    }
                } catch (Exception e) {
                    // The order is skipped and the stack trace printed.
                    e.printStackTrace();
                }

            }
        }
        return orderTicketsSort;
    }
}
