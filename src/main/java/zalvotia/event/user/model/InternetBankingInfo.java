/*
 * Has no fields, so parsing JSON into it keeps nothing.
 */
package zalvotia.event.user.model;

public class InternetBankingInfo {
}
