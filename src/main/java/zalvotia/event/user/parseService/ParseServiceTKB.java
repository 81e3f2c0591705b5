/*
 * An empty class with no fields or methods, so it does nothing.
 */
package zalvotia.event.user.parseService;

public class ParseServiceTKB {
}
