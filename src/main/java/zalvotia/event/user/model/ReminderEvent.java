/*
 * Declares a class with no fields or methods, so only its type and identity carry meaning.
 */
package zalvotia.event.user.model;

public class ReminderEvent {
}
